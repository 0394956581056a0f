/*
 * Callback that receives the position of a seat when that seat is selected.
 */
package com.telvolor.myapplication.seatlay;

public interface OnSeatSelected {
    public void onSeatSelected(int pos);
}
