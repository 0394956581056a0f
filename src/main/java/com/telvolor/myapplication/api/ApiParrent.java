/*
 * Base class that gives every API request the same retry policy: one attempt with a sixty-second
 * socket timeout.
 */
package com.telvolor.myapplication.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

public class ApiParrent {
    private int MY_SOCKET_TIMEOUT_MS = 60000;

    protected void setRequestTimeOut(StringRequest MyStringRequest) {
        // With zero retries the backoff multiplier never takes effect.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
