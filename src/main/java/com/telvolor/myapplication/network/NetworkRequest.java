/*
 * Describes one web call, built in steps: a Builder collects the url, api, method and form params,
 * and build hands them to the private constructor, which keeps the Builder's own params map.
 */
package com.telvolor.myapplication.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to a web api: url + api is the address, params are sent as form fields.
 */
public class NetworkRequest {
    private String url;
    private String api;
    private RequestMethod method;
    private Map<String, String> params;

    private NetworkRequest(Builder builder) {
        this.url = builder.url;
        this.api = builder.api;
        this.method = builder.method;
        // The map is kept, not copied, so calling addParam on the same Builder after build also
        // changes this request's params.
        this.params = builder.params;
    }

    public String getUrl() {
        return url;
    }

    public String getApi() {
        return api;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private String url;
        private String api;
        /**
         * There is no default method: left unset it stays null, which NetworkManager sends as
         * POST.
         */
        private RequestMethod method;
        /**
         * A LinkedHashMap keeps the form fields in the order they were added. Adding a key twice
         * keeps the last value at the key's first position.
         */
        private Map<String, String> params = new LinkedHashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setApi(String api) {
            this.api = api;
            return this;
        }

        public Builder setMethod(RequestMethod method) {
            this.method = method;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public NetworkRequest build() {
            // build may be called more than once, and the resulting requests then share the one
            // params map.
            return new NetworkRequest(this);
        }
    }
}
