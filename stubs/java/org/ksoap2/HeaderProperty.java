// Stand-in for ksoap2's org.ksoap2.HeaderProperty, written for this project from its callers.
package org.ksoap2;

/**
 * One HTTP request header sent with a SOAP call.
 */
public class HeaderProperty {
    private String key;
    private String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
