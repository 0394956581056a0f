/*
 * Collects app-wide constants: base addresses for the HTTP and SOAP services, login values for
 * those services, a font asset path, preference file and key names, and a page size. Several
 * fields lack final, so any code may reassign them at runtime, and the RESTURENTLIST ones start
 * empty.
 */
package com.telvolor.myapplication.Constants;

public class Constants {
    public static final String INDIAN_RUPEE_SYBMOL_PATH = "fonts/indian_rupees_symbol.ttf";
    public static String Prefrence = "Prefrence";
    public static String BASE_URL_HIRE_HOPE = "http://203.0.113.51/GSRTCMobile/TransistService.asmx/";
    public static String BASE_URL_GET_API = "http://api.example/host2/local_food/get_api.php?action=";
    public static final String DOMAIN_URL = "http://203.0.113.52/GSRTCMobile/TransistService.asmx/";
    public static final String DOMAIN_TEST = "http://203.0.113.52/GSRTC_MobileAPI/api/gsrtcapi/";

    public static final String AUTHSERNAME = "AUTH_USERNAME_PLACEHOLDER";
    public static final String AUTHPASSWORD = "AUTH_PASSWORD_PLACEHOLDER";
    public static final String NAMESPACE = "com.busindia.webservices";
    public static final String Reddi_URL = "http://203.0.113.186:8082/biws/buswebservice?wsdl";
    public static final String USERNAME_REDIENT = "client@example.com";
    public static final String PASSWORD_REDIENT = "PASSWORD_PLACEHOLDER";
    public static final String USERID_REDIENT = "USER_ID_PLACEHOLDER";
    public static final String USERTYPE_REDIENT = "101";
    public static String WSREFNo = "WS_REF_NO_PLACEHOLDER";


    public static String RESTURENTLIST_LATITUDE = "";
    public static String RESTURENTLIST_LONGITUDE = "";
    public static String RESTURENTLIST_POSTAL_CODE_VALUE = "";

    /**
     * These hold key names, so USERID is the text UserId and not an id.
     */
    public static String USERID = "UserId";
    public static String USERROLE = "UserRole";


    public static String CheckBox1 = "CheckBox1";
    public static String CheckBox2 = "CheckBox2";
    public static String CheckBox3 = "CheckBox3";
    public static String CheckBox4 = "CheckBox4";
    public static String CheckBox5 = "CheckBox5";
    public static String CheckBox6 = "CheckBox6";
    public static String CheckBox7 = "CheckBox7";



    /**
     * The page size is kept as the text 10, not as an int.
     */
    public static String PAGESIZE = "10";
    /**
     * Preference file name; AppUtill.swapFromAndToPlaces passes the same GSRTC text as a literal
     * instead of this constant.
     */
    public static final String SHAREDPRE = "GSRTC";


}
