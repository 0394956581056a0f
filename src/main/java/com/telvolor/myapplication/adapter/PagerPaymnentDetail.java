package com.telvolor.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvolor.myapplication.tab.RouteDetailsTabPaymentDetail;

/**
 * Pages of CurrentBookingPaymentDetailNew: those of RouteDetailsNew, with the booking page as page 2.
 */
public class PagerPaymnentDetail extends Pager {

    public PagerPaymnentDetail(FragmentManager fm, int tabCount) {
        super(fm, tabCount);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 2 ? new RouteDetailsTabPaymentDetail() : super.getItem(position);
    }
}
