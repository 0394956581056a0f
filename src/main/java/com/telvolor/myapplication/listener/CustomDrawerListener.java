/*
 * Callback for a drawer item click, given its position, image id and label text.
 */
package com.telvolor.myapplication.listener;

public interface CustomDrawerListener {

    public void onDrawerItemClickListener(int position, int imgId, String text);
}
