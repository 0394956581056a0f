/*
 * Callback for a web call: success carries the response text, error carries a message, and both
 * carry the method name.
 */
package com.telvolor.myapplication.network;

public interface NetworkListener {
    public void onSuccess(String webMethode, String response);

    public void onError(String webMethode, String message);
}
