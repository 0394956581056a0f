/*
 * Holds one row of a seat layout: seat numbers for up to six columns, the layout ID, the row
 * number and a status. All are strings set once in the constructor and read through getters.
 */
package com.telvolor.myapplication.model;

public class SelectSeat {

    String col1SeatNo;
    String col2SeatNo;
    String col3SeatNo;
    String col4SeatNo;
    String col5SeatNo;
    String col6SeatNo;
    String layoutID;
    String rowNumber;
    String status;

    /**
     * Parameters follow column order 1 to 6, then layoutID, rowNumber and status. There are no
     * setters, so a row's values change only by building a new instance or by same-package code
     * writing the fields.
     */
    public SelectSeat(String col1SeatNo, String col2SeatNo, String col3SeatNo, String col4SeatNo, String col5SeatNo, String col6SeatNo, String layoutID, String rowNumber, String status) {
        this.col1SeatNo = col1SeatNo;
        this.col2SeatNo = col2SeatNo;
        this.col3SeatNo = col3SeatNo;
        this.col4SeatNo = col4SeatNo;
        this.col5SeatNo = col5SeatNo;
        this.col6SeatNo = col6SeatNo;
        this.layoutID = layoutID;
        this.rowNumber = rowNumber;
        this.status = status;
    }

    public String getCol1SeatNo() {
        return col1SeatNo;
    }

    public String getCol2SeatNo() {
        return col2SeatNo;
    }

    public String getCol3SeatNo() {
        return col3SeatNo;
    }

    public String getCol4SeatNo() {
        return col4SeatNo;
    }

    public String getCol5SeatNo() {
        return col5SeatNo;
    }

    public String getCol6SeatNo() {
        return col6SeatNo;
    }

    public String getLayoutID() {
        return layoutID;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public String getStatus() {
        return status;
    }

}
