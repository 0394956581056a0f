/*
 * Choice between a toggle mode and an increment/decrement mode.
 */
package com.telvolor.myapplication.utils;

public enum DisplayMode {
    TOGGLE,
    INC_DEC
}
