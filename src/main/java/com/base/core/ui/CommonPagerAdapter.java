/*
 * Serves a fixed list of fragments to a ViewPager by position.
 */
package com.base.core.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，保留setUserVisibleHint回调供懒加载使用
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is held as is, so getCount and getItem follow any later change to it.
     */
    private final List<Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The one-argument FragmentPagerAdapter constructor is the one that keeps the old
        // visibility-hint behaviour.
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
