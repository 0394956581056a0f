/*
 * Seat layout item whose getType reports 2; the constructor passes its value to AbstractItem.
 */
package com.telvolor.myapplication.seatlay;

public class EmptyItem extends AbstractItem {

    public EmptyItem(String value) {
        super(value);
    }

    @Override
    public int getType() {
        return 2;
    }
}
