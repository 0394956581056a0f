/*
 * Checked exception the scroll view's fill step throws when it has no child container.
 */
package com.telvolor.myapplication.hscroll_custom;

public class ZeroChildException extends Exception {
    private static final long serialVersionUID = 1L;

    public ZeroChildException() {
    }

    public ZeroChildException(String detailMessage) {
        super(detailMessage);
    }
}
