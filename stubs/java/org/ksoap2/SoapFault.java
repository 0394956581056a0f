// Stand-in for ksoap2's org.ksoap2.SoapFault, written for this project from its callers.
package org.ksoap2;

import java.io.IOException;

/**
 * A soap:Fault answer; getMessage() gives its faultstring.
 */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
