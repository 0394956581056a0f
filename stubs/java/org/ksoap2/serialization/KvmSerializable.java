// Stand-in for ksoap2's org.ksoap2.serialization.KvmSerializable, written for this project from its callers.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * A request argument written as an element whose children are its properties, in index order,
 * each named by getPropertyInfo.
 */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
