package com.telvolor.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvolor.myapplication.tab.RouteDetailsFavouriteTab3;
import com.telvolor.myapplication.tab.RouteDetailsMapTab2;
import com.telvolor.myapplication.tab.RouteDetailsScheduleTab3;
import com.telvolor.myapplication.tab.RouteDetailsTab1;
import com.telvolor.myapplication.tab.RouteDetailsTabPaymentDetail;

/**
 * Pages of CurrentBookingPaymentDetailNew, in its tab order: station, map, booking, favourite,
 * schedule.
 */
public class PagerPaymnentDetail extends FragmentStatePagerAdapter {
    int tabCount;

    public PagerPaymnentDetail(FragmentManager fm, int tabCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RouteDetailsTab1();
            case 1:
                return new RouteDetailsMapTab2();
            case 2:
                return new RouteDetailsTabPaymentDetail();
            case 3:
                return new RouteDetailsFavouriteTab3();
            default:
                return new RouteDetailsScheduleTab3();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
