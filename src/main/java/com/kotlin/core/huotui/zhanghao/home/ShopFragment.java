/*
 * Inflates fragment_shop and adds no UI setup, no data loading and no listeners.
 */
package com.kotlin.core.huotui.zhanghao.home;

import com.base.core.ui.BaseFragment;
import com.kotlin.core.huotui.R;

public class ShopFragment extends BaseFragment {
    @Override
    public int getContentLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initUi() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
