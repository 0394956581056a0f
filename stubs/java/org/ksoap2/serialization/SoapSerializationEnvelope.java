// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, written for this project from its callers.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the request SoapObject: its element in the caller's namespace, each property a child
 * element (unqualified, or in that namespace when dotNet is set), KvmSerializable and SoapObject
 * values as elements with their own properties as children, null as a nil element. Reads the
 * answer into SoapObject / SoapPrimitive, ignoring namespaces.
 *
 * No xsi:type is written: every caller that registers a mapping also sets implicitTypes, and the
 * answers are read as SoapObject whatever their type, so mappings, implicitTypes and the adornments
 * switch change nothing here.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void setAddAdornments(boolean addAdornments) {
    }

    public void addMapping(String namespace, String name, Class clazz) {
    }

    /**
     * The response element's only child, or a Vector of its children when there are several, or
     * null when it has none. A Fault answer is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject response = (SoapObject) bodyIn;
        if (response.getPropertyCount() == 0) {
            return null;
        }
        if (response.getPropertyCount() == 1) {
            return response.getProperty(0);
        }
        Vector<Object> results = new Vector<>();
        for (int i = 0; i < response.getPropertyCount(); i++) {
            results.add(response.getProperty(i));
        }
        return results;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("n0", request.namespace);
        writer.startTag(request.namespace, request.name);
        for (PropertyInfo attribute : request.attributes) {
            writer.attribute("", attribute.name, String.valueOf(attribute.value));
        }
        writeProperties(writer, request, dotNet ? request.namespace : "");
        writer.endTag(request.namespace, request.name);
    }

    private void writeProperties(XmlSerializer writer, Object value, String namespace) throws IOException {
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            for (PropertyInfo info : object.properties) {
                writeElement(writer, namespace, info.name, info.value);
            }
        } else {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, null, info);
                writeElement(writer, namespace, info.name, object.getProperty(i));
            }
        }
    }

    private void writeElement(XmlSerializer writer, String namespace, String name, Object value) throws IOException {
        writer.startTag(namespace, name);
        if (value == null) {
            writer.attribute(XSI, "nil", "true");
        } else if (value instanceof SoapObject || value instanceof KvmSerializable) {
            writeProperties(writer, value, namespace);
        } else {
            writer.text(value.toString());
        }
        writer.endTag(namespace, name);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return read(parser);
    }

    /**
     * An element with child elements, or an empty one, becomes a SoapObject; one with text only a
     * SoapPrimitive; a nil one null. Answer elements carry no type, so their objects are named
     * anyType (an empty one prints as "anyType{}").
     */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, "anyType");
                }
                String childName = parser.getName();
                object.addProperty(childName, read(parser));
            } else {
                text.append(parser.getText());
            }
        }
        if (nil) {
            return null;
        }
        if (object != null) {
            return object;
        }
        if (text.length() == 0) {
            return new SoapObject(namespace, "anyType");
        }
        return new SoapPrimitive(namespace, name, text.toString());
    }
}
