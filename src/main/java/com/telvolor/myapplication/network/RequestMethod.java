/*
 * The two request kinds, GET and POST, used to pick an HTTP method.
 */
package com.telvolor.myapplication.network;

public enum RequestMethod {
    METHOD_GET, METHOD_POST;

}
