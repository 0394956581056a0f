package com.telvolor.myapplication.model;

/**
 * Argument of GetPlaceList: the same web-service user record as GetWSUser, sent as arg0 itself.
 */
public class CityList extends GetWSUser {
}
