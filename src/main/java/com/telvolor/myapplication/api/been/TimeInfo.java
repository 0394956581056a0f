package com.telvolor.myapplication.api.been;

/**
 * A half-hour slot: time is the label shown ("01:30 PM"), timeVale the value sent ("13:30"),
 * id the slot as hour.minutes (13.3) for comparing with the current time.
 */
public class TimeInfo {
    private String time;
    private String timeVale;
    private float id;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeVale() {
        return timeVale;
    }

    public void setTimeVale(String timeVale) {
        this.timeVale = timeVale;
    }

    public float getId() {
        return id;
    }

    public void setId(float id) {
        this.id = id;
    }
}
