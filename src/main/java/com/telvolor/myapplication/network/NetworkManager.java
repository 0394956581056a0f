/*
 * Turns each NetworkRequest into a Volley StringRequest on one lazily built queue and routes the
 * answer back to a NetworkListener, tagged with the request's api name so that one listener can
 * tell replies apart. The shared instance and its queue are created on first use, and the queue is
 * built from the application context of the first caller. Every request gets a single 60-second
 * try with no retries.
 */
package com.telvolor.myapplication.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Sends NetworkRequests through one Volley queue. Volley answers on the main thread, so the
 * listeners may touch their views.
 */
public class NetworkManager {
    /**
     * Used as the initial timeout; with zero retries this is the whole wait before onError.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 60000;

    private static NetworkManager instance;
    private RequestQueue requestQueue;

    public static NetworkManager getInstance() {
        // The first call creates the shared instance, and later calls return it.
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * For listeners that are themselves the Activity.
     */
    public void addToRequestQueue(NetworkRequest request, NetworkListener listener) {
        // The cast throws ClassCastException if the listener is not a Context.
        addToRequestQueue(request, listener, (Context) listener);
    }

    public void addToRequestQueue(final NetworkRequest request, final NetworkListener listener, Context context) {
        if (requestQueue == null) {
            // The application context is kept rather than the caller's, so the queue holds no
            // Activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Volley sends getParams() as a form body with POST only; every caller posts.
        int method = request.getMethod() == RequestMethod.METHOD_GET ? Request.Method.GET : Request.Method.POST;
        StringRequest stringRequest = new StringRequest(method, request.getUrl() + request.getApi(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The api string is passed back so the listener can tell which call answered.
                listener.onSuccess(request.getApi(), response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("ERROR", "error => " + volleyError.toString());
                // Only the error's text reaches the listener.
                listener.onError(request.getApi(), volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return request.getParams();
            }
        };
        // With zero retries, a POST that times out is not sent a second time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
