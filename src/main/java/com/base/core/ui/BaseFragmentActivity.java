/*
 * Activity base that hosts one fragment: it uses a shared layout, hides the base title and adds
 * getFragment's result into fl_content.
 */
package com.base.core.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.core.FragmentUtils;
import com.kotlin.core.fastbase.R;

public abstract class BaseFragmentActivity extends BaseActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_base_fragment;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        // getFragment is called twice, so it should return the same instance; null leaves the
        // container empty.
        if (getFragment() != null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), getFragment(), R.id.fl_content);
        }
    }

    public abstract Fragment getFragment();


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
