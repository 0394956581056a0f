package com.telvolor.myapplication.currentbooking;

/** The bank page under the name the older current-booking flow (CurrentBookingBankSelection) opens. */
public class CurrentBankWebViewActivity extends CurrentBankWebViewActivityNew {
}
