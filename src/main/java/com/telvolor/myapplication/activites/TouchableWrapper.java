/*
 * Wraps child views in a FrameLayout that watches each touch before passing it on unchanged to
 * them, and reports touches to the hosting MapActivity3. A press-down always calls onTouchMap. A
 * release more than 200 ms after the press also calls onUpdateMapAfterUserInterection, so quick
 * taps do not trigger that update.
 */
package com.telvolor.myapplication.activites;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

    private static final long SCROLL_TIME=200L;
    private long lastTouched=0L;
    private UpdateMapAfterUserInterection updateMapAfterUserInterection;

    public TouchableWrapper(Context context) {
        super(context);
        try{
            // The context must be a MapActivity3; any other context fails the cast and is rethrown
            // as a ClassCastException naming the context.
            updateMapAfterUserInterection=(MapActivity3)context;

        }catch (ClassCastException castException){
            throw new ClassCastException(context.toString()+" must implement UpdateMapAfterUserInterection");

        }
    }

    public interface UpdateMapAfterUserInterection{
        void onUpdateMapAfterUserInterection();
        void onTouchMap();


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouched = SystemClock.uptimeMillis();
                updateMapAfterUserInterection.onTouchMap();
                break;
            case MotionEvent.ACTION_UP:
                // uptimeMillis is measured from the same clock as the press time: a press held 150
                // ms gives no update, while one held 250 ms gives one.
                if (SystemClock.uptimeMillis() - lastTouched > SCROLL_TIME) {
                    updateMapAfterUserInterection.onUpdateMapAfterUserInterection();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
