/*
 * Seat layout item whose getType reports 0; the constructor passes its value to AbstractItem.
 */
package com.telvolor.myapplication.seatlay;

public class CenterItem extends AbstractItem {

    public CenterItem(String value) {
        super(value);
    }
    @Override
    public int getType() {
        return 0;
    }
}
