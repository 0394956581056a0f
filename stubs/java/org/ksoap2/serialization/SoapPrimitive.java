// Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive, written for this project from its callers.
package org.ksoap2.serialization;

/**
 * An answer element that holds only text; toString() gives the text.
 */
public class SoapPrimitive {
    String namespace;
    String name;
    String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
