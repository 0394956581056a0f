/*
 * Constants for location tracking. The fastest interval is derived as half the update interval, so
 * changing the first changes both. It also holds the intent action and data names, a 100 m
 * accuracy limit and a permission request code.
 */
package com.telvolor.myapplication.service;

public interface ILocationConstants {
    /**
     * 10 sec
     */
    long UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 10;
    /**
     * 5 sec
     */
    long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Location action
     */
    String LOACTION_ACTION = "com.technosavy.showmedistance.LOCATION_ACTION";
    /**
     * 100 meter
     */
    int ACCURACY_THRESHOLD = 100;
    /**
     * Location message name
     */
    String LOCATION_MESSAGE = "com.technosavy.showmedistance.LOCATION_DATA";
    /**
     * Permission access request code
     */
    int PERMISSION_ACCESS_LOCATION_CODE = 99;

}
