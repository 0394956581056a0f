// Stand-in for the apptik MultiSlider widget (io.apptik.widget.MultiSlider), written for this project from its callers.
package io.apptik.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range slider with two thumbs over min..max (0..100 until set). Setting the range puts the
 * first thumb on min and the second on max. Each thumb stays between its neighbour and the range
 * ends; a changed value is reported to the listener. Dragging moves the thumb nearest the touch.
 */
public class MultiSlider extends View {

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {
        int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            int index = thumbs.indexOf(this);
            int low = index > 0 ? thumbs.get(index - 1).value : min;
            int high = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
            value = Math.max(low, Math.min(high, value));
            if (value == this.value) {
                return;
            }
            this.value = value;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(MultiSlider.this, this, index, value);
            }
        }
    }

    private int min = 0;
    private int max = 100;
    private final List<Thumb> thumbs = new ArrayList<>();
    private OnThumbValueChangeListener listener;
    private Thumb dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * Always creates two thumbs and reads none of the widget's own XML attributes from attrs. The
     * library's MultiSlider can take its thumb count, range and drawables from those attributes.
     */
    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbs.add(new Thumb());
        thumbs.add(new Thumb());
        spread();
    }

    public void setMin(int min) {
        this.min = min;
        max = Math.max(min, max);
        spread();
    }

    public void setMax(int max) {
        this.max = max;
        min = Math.min(min, max);
        spread();
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    private void spread() {
        thumbs.get(0).value = min;
        thumbs.get(thumbs.size() - 1).value = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(x(thumbs.get(0)), y, x(thumbs.get(thumbs.size() - 1)), y, paint);
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(x(thumb), y, radius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                float best = Float.MAX_VALUE;
                for (Thumb thumb : thumbs) {
                    float distance = Math.abs(event.getX() - x(thumb));
                    // Between thumbs on the same spot, a touch right of them takes the later one.
                    if (distance < best || (distance == best && event.getX() > x(thumb))) {
                        best = distance;
                        dragged = thumb;
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                float fraction = (event.getX() - left()) / (right() - left());
                dragged.setValue(min + Math.round(fraction * (max - min)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
        }
        return false;
    }

    private float radius() {
        return 10 * density;
    }

    private float left() {
        return getPaddingLeft() + radius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - radius();
    }

    private float x(Thumb thumb) {
        if (max == min) {
            return left();
        }
        return left() + (right() - left()) * (thumb.value - min) / (max - min);
    }
}
