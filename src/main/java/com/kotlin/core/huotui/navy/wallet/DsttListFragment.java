/*
 * Paged list of "dstt" wallet transactions for one tab. getInstanc stores a tab index in the
 * arguments, and getAdapter reads it back and creates the DsttAdapter. loadListData turns that
 * index into an optional income/expend filter and takes the page offset from the rows already
 * shown. Results replace the list on refresh and are appended otherwise, and a RefreshDstt event
 * forces a refresh.
 */
package com.kotlin.core.huotui.navy.wallet;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.WalletStreamBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsttListFragment extends BaseListFragment {

    DsttAdapter adapter;
    /**
     * Tab index from the arguments: 0 for no filter, 1 for income, 2 for expend. It is set only in
     * getAdapter.
     */
    private int action;

    public static DsttListFragment getInstanc(int action) {
        DsttListFragment fragment = new DsttListFragment();
        Bundle data = new Bundle();
        data.putInt("action", action);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {


        titlebar.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(true);

        // action and adapter are assigned only here, so loadListData relies on getAdapter having
        // run first.
        action = getArguments().getInt("action", 0);
        adapter = new DsttAdapter(R.layout.item_dstt);
        recyclerView.setAdapter(adapter);

        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> param = new HashMap<>();
        param.put("limit", DEFAULT_PAGE_SIZE);
        param.put("currency", "dstt");

        // Case 0, and any value not listed, adds no action key, so the request carries no
        // direction filter.
        switch (action) {
            case 0:
                break;
            case 1:
                param.put("action", "income");
                break;
            case 2:
                param.put("action", "expend");
                break;
        }
        if (isRefresh) {
            param.put("offset", 0);
        } else {
            // The offset is the number of rows already loaded. For example, after two pages of 10,
            // the next request asks from offset 20.
            param.put("offset", adapter.getData().size());
        }


        RetrofitClient.createApi(ApiStore.class).getWalletStreams(param)
                .compose(RxHelper.<List<WalletStreamBean>>handleResult())
                .subscribe(new BaseObserver<List<WalletStreamBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<WalletStreamBean> data) {

                        setEnd(data);

                        if (isRefresh) {
                            adapter.setNewData(data);

                        } else {
                            adapter.addData(data);
                        }


                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });

    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {

        if (eventBusBean instanceof KSEventBusBean.RefreshDstt) {
            // Setting isRefresh before loading makes the request start at offset 0 and makes the
            // result replace the existing rows.
            isRefresh = true;
            loadListData();
        }

    }
}
