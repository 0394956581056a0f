/*
 * Holds fixed string names of remote service operations, covering login, registration, OTP
 * requests, password changes, schedule and station lookups, trip details, payments, transaction
 * and user history, city lists and profile updates. It also holds the field names and values for
 * the API user name and password. Every member is a public static final String, so Java inlines
 * each value into the code that uses it, and a changed string takes effect there only after that
 * code is recompiled too.
 */
package com.telvolor.myapplication.Constants;

public class APIs  {
    public static final String LOGIN = "UserLogin";
    public static final String APIUSERNAME = "APIUserName";
    public static final String APIUSERNAMEVALUE = "API_USERNAME_PLACEHOLDER";
    public static final String APIPASSWORD = "APIPassword";
    public static final String APIPASSWORDVALUE = "API_PASSWORD_PLACEHOLDER";
    public static final String OTPVERIFICATION = "RequestOTPForRegistration";
    public static final String REGISTRATION = "UserRegistration";
    public static final String FORGOTPASSWORDREQUESTOTP = "RequestOTPforForgotPassword";
    public static final String CHANGEPASSWORD = "ChangePassword";
    /**
     * Despite its name, this holds the ForgotPassword operation, while FORGOTPASSWORDREQUESTOTP
     * holds the operation that requests the OTP for it.
     */
    public static final String CHANGEPASSWORDREQUEST = "ForgotPassword";
    public static final String GETLISTOFSCHEDULES = "GetListofSchedules";
    public static final String STASTIONSLIST = "GetStationList";
    public static final String GETTRIPDETAIL = "GetTripDetails";
    public static final String INSERT_PAYMENT_DETAILS = "InsertAdvanceJourneyDetails";
    public static final String CONFIRMPAYMENT = "MakePayment";
    public static final String GETTRANSACTIONDETAILS = "GetLastTransDetail";
    public static final String GETUSERHISTORY = "GetUserHistory";
    public static final String GETCITIES = "GetAddressPlaceList";
    public static final String UPDATE_USER_PROFILE = "UpdateUserProfile";
    public static final String INSERTJOURNEYDETAILS = "InsertJourneyDetails";
    public static final String INSERT_PAYMENTS = "InsertPayUDetailsAdvance";
    public static final String TICKET_HISTORY_LIST = "GetLastTransDetailAdvance";
    public static final String MAKE_PAYMENT_ADVANCE = "MakePaymentAdvance";
    public static final String INSERTPAYUDETAILS = "InsertPayUDetails";



}
