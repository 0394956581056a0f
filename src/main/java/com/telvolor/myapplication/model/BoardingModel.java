package com.telvolor.myapplication.model;

/**
 * One boarding or dropping point of a service: its name, its time there and its id.
 */
public class BoardingModel {
    String boardingname;
    String time;
    boolean selected;
    String id;

    public BoardingModel(String boardingname, String time, boolean selected, String id) {
        this.boardingname = boardingname;
        this.time = time;
        this.selected = selected;
        this.id = id;
    }

    public String getBoardingname() {
        return boardingname;
    }

    public String getTime() {
        return time;
    }

    public String getId() {
        return id;
    }
}
