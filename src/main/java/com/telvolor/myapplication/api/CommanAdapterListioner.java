/*
 * Single-method callback reporting deletion of the item at position pos.
 */
package com.telvolor.myapplication.api;

public interface CommanAdapterListioner {
    public void onDeleteItem(int pos);
}
