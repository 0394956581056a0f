/*
 * Pairs a route text with a time text in two public fields.
 */
package com.telvolor.myapplication.model;

public class RouteBookingModel {
    public String route;
    public String time;

    public RouteBookingModel(String route, String time) {
        this.route = route;
        this.time = time;
    }
}
