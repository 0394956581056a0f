/*
 * Seat layout item whose getType reports 1; the constructor passes its value to AbstractItem.
 */
package com.telvolor.myapplication.seatlay;

public class EdgeItem extends AbstractItem {

    public EdgeItem(String value) {
        super(value);
    }

    @Override
    public int getType() {
        return 1;
    }
}
