package com.telvolor.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvolor.myapplication.tab.RouteDetailsFavouriteTab3;
import com.telvolor.myapplication.tab.RouteDetailsMapTab2;
import com.telvolor.myapplication.tab.RouteDetailsScheduleTab3;
import com.telvolor.myapplication.tab.RouteDetailsTab1;

/**
 * Pages of RouteDetailsNew, in its tab order: station, map, book now, favourite, schedule.
 */
public class Pager extends FragmentStatePagerAdapter {
    int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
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
            case 3:
                return new RouteDetailsFavouriteTab3();
            case 4:
                return new RouteDetailsScheduleTab3();
            default:
                // Book now: RouteDetailsNew opens its passenger dialog over an empty page. The
                // booking page proper lives in CurrentBookingPaymentDetailNew.
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
