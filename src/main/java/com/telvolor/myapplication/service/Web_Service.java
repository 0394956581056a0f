/*
 * Sends one SOAP 1.1 call through ksoap2 with three string parameters and returns the response as
 * text. The caller supplies the endpoint URL, the method name and the SOAPAction. HttpTransportSE
 * blocks on the network, so callers should run this off the UI thread.
 */
package com.telvolor.myapplication.service;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Web_Service {

    /**
     * The request element is created in this namespace, so it must match the service's target
     * namespace.
     */
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

    public String GetETAFromServer(String LocationID,String ServiceDate,String TripCode,String URL,String MethodName,String SOAPAction) throws Exception {
        try {
            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, MethodName);
            PropertyInfo locationid = new PropertyInfo();
            // Parameter names must match the service's parameter names exactly. They are sent in
            // the order they are added.
            locationid.setName("LocationId");
            locationid.setValue(LocationID);
            locationid.setType(String.class);
            request.addProperty(locationid);
            PropertyInfo scheduledate = new PropertyInfo();
            scheduledate.setName("ScheduleDate");
            scheduledate.setValue(ServiceDate);
            scheduledate.setType(String.class);
            request.addProperty(scheduledate);
            PropertyInfo tripcode = new PropertyInfo();
            tripcode.setName("TripCode");
            tripcode.setValue(TripCode);
            tripcode.setType(String.class);
            request.addProperty(tripcode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The dotNet flag makes ksoap2 write the parameters in the form .NET services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL);
            Object response = null;
            try {
                transport.call(SOAPAction, envelope);
                // getResponse gives the response value parsed from the envelope.
                response = envelope.getResponse();
            } catch (Exception exception) {
                // A transport or SOAP fault is thrown on to the caller rather than returned as
                // response text.
                throw exception;
            }
            return response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures, including transport and SOAP faults or a null response, reach here. They
            // are logged and then rethrown.
            throw e;
        }

    }

}
