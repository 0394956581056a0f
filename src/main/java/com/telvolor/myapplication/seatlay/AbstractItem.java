package com.telvolor.myapplication.seatlay;

/**
 * One cell of the seat map: its label and, through getType, its kind (0 centre, 1 edge, 2 empty).
 */
public abstract class AbstractItem {
    private String label;

    public AbstractItem(String label) {
        this.label = label;
    }

    public abstract int getType();
}
