/*
 * Holds the service endpoint URLs as string constants. Each one is DOMAIN_URL followed by an
 * operation name, so the whole set moves to another host by editing DOMAIN_URL alone.
 */
package com.telvolor.myapplication.api;

public class WebUrl {

    /**
     * Ends in a slash so each operation name can be appended directly. These are compile-time
     * constants, so classes that use them hold the joined value and must be rebuilt after a
     * change.
     */
    public static final String DOMAIN_URL = "http://203.0.113.10/GSRTCMobile/TransistService.asmx/";
    /**
     * NearByDepoListApi posts here and expects JSON wrapped in an XML string element.
     */
    public static final String NEAR_BY_DEMO_LIST = DOMAIN_URL + "GetNearByDepotList";
    public static final String ANNOUNCED_LIST = DOMAIN_URL + "GetAnnouncementList";
    public static final String SERVICE_TYPE = DOMAIN_URL + "GetBusServiceTypeList";
    public static final String DEPO_WISE_BUS_LIST = DOMAIN_URL + "GetDepotWiseBusList";
    /**
     * Each Page_ entry names the paged form of the list operation just above it.
     */
    public static final String DEPO_WISE_BUS_LIST_PAGING = DOMAIN_URL + "Page_GetDepotWiseBusList";
    public static final String GET_SOURCE_DESTINATION_BUS = DOMAIN_URL + "GetSourceDestinationWiseBusList";
    public static final String GET_SOURCE_DESTINATION_BUS_PAGING = DOMAIN_URL + "Page_GetSourceDestinationWiseBusList";
    public static final String GET_STATION_LIST = DOMAIN_URL + "GetStationList";
    public static final String GET_BUS_FARE_DETAIL = DOMAIN_URL + "GetTripFareDetails";
    public static final String GET_BUS_SCHEDULE = DOMAIN_URL + "GetBusScheduleForRoute";
    public static final String GET_ROUT_POINT = DOMAIN_URL + "GetRoutePoints";
    public static final String GET_BUS_TRAK_DETAIL = DOMAIN_URL + "GetBusTrackerDetails";
    public static final String GET_ETATIME = DOMAIN_URL + "GetETATime";
    public static final String GET_SOURCE_DESTINATION_SCHEDULE = DOMAIN_URL + "GetSourceDestinationWiseScheduleList";
    public static final String GET_SOURCE_DESTINATION_SCHEDULE_PAGING = DOMAIN_URL + "Page_GetSourceDestinationWiseScheduleList";
    /**
     * SendUserFeedBackApi posts here and expects a boolean wrapped in XML.
     */
    public static final String USER_FEEDBACK = DOMAIN_URL + "InsertMobileUserFeedback";
}
