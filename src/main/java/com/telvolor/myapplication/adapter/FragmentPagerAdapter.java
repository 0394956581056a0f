/*
 * Keeps two parallel lists, pages and titles, filled together by addFragment so that index i of
 * each belongs to the same tab. getItem, getCount and getPageTitle read them by position.
 */
package com.telvolor.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and their tab titles, in the order addFragment is called.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> fragmentTitleList = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        // Only the page on screen is moved to resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * No notifyDataSetChanged is called here, so pages added after the adapter is attached are not
     * announced to the pager.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        fragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TabLayout.setupWithViewPager takes the tab texts from here.
        return fragmentTitleList.get(position);
    }
}
