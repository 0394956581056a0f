/*
 * Mutable holder pairing a Calendar with an int view id; getCalendar hands back the stored
 * Calendar object itself.
 */
package com.telvolor.myapplication.hscroll_custom;

import java.util.Calendar;

public class DateInfo {

    private Calendar calendar;
    private int viewId;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
