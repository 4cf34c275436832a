/*
 * Hosts WalleteFragment as the screen's content and, after the base setup, makes the title bar
 * transparent.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import androidx.fragment.app.Fragment;

import com.base.core.ui.BaseFragmentActivity;

public class MyWalletActivity extends BaseFragmentActivity {

    @Override
    public Fragment getFragment() {
        return new WalleteFragment();
    }

    @Override
    public void initData() {
        super.initData();
        TransparentBar(base_title);
    }

}
