package com.telvolor.myapplication.model;

/**
 * One bus class offered in the filter: its code, its description and its class id.
 */
public class BusType {
    String classCode;
    String classDescription;
    String classID;

    public BusType(String classCode, String classDescription, String classID) {
        this.classCode = classCode;
        this.classDescription = classDescription;
        this.classID = classID;
    }
}
