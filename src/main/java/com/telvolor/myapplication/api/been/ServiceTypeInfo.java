/*
 * Pairs a numeric service type id with its display name as a plain bean; both are set and read
 * back unchanged, and the id is 0 until set.
 */
package com.telvolor.myapplication.api.been;

/**
 * A bus service type (ordinary, express ...).
 */
public class ServiceTypeInfo {
    private int typeId;
    private String serviceName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
