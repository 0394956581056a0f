package com.telvolor.myapplication.db;

/**
 * One suggestion of the city search: the name shown.
 */
public class MyObject {
    public String objectName;

    public MyObject(String objectName) {
        this.objectName = objectName;
    }
}
