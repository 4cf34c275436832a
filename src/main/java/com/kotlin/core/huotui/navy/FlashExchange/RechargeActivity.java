package com.kotlin.core.huotui.navy.FlashExchange;

import com.base.core.ui.BaseActivity;

/**
 * @名称：充币
 * There is no top-up endpoint, so the page shows only its title.
 */
public class RechargeActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void initUi() {
        setWhitebar();
        base_title.setDefalutTtitle("充币");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
