package com.telvolor.myapplication.drawer;

/**
 * One child row of the drawer: an icon and its label.
 */
public class DrawerModel {
    private int imgId;
    private String text;

    public DrawerModel(int imgId, String text) {
        this.imgId = imgId;
        this.text = text;
    }

    public int getImgId() {
        return imgId;
    }

    public String getText() {
        return text;
    }
}
