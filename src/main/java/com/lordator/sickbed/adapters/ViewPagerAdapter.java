/*
 * Serves a fixed array of Fragment instances to a ViewPager: page i is fragments[i] and the page
 * count is the array length.
 */
package com.lordator.sickbed.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 固定页面的ViewPager适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public ViewPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one; FragmentPagerAdapter only asks when
        // it holds no fragment for that position.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
