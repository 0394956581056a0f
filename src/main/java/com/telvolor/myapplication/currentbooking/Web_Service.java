/*
 * Sends one SOAP 1.1 request that carries a single StationName string to the given URL and SOAP
 * action under the tempuri namespace. It retries failed calls and returns the response's string
 * form.
 */
package com.telvolor.myapplication.currentbooking;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Web_Service {
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

    public String Check_Login(String wsdlurl, String METHOD_NAME, String sOAP_ACTION, int timeout, int max_retry, String strStationName) throws Exception {
        try {
            SoapObject request = new SoapObject(this.WSDL_TARGET_NAMESPACE, METHOD_NAME);
            PropertyInfo stationName = new PropertyInfo();
            stationName.setName("StationName");
            stationName.setValue(strStationName);
            stationName.setType(String.class);
            request.addProperty(stationName);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Sets ksoap2's .NET-style encoding of the envelope.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // The timeout is passed straight to the transport, which takes it in milliseconds.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(wsdlurl, timeout);
            Object response;
            int attempt = 0;
            while (true) {
                try {
                    androidHttpTransport.call(sOAP_ACTION, envelope);
                    response = envelope.getResponse();
                    break;
                } catch (Exception exception) {
                    // A call that still fails after the retries is thrown on to the caller
                    if (++attempt > max_retry) {
                        throw exception;
                    }
                }
            }
            return response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and then rethrown, so the caller still receives it.
            throw e;
        }
    }
}
