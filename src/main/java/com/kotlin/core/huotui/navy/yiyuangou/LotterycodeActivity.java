/*
 * Shows the user's lottery codes as a paged list, one row per code with its creation time. The
 * base list activity takes the adapter from getAdapter and calls loadListData for a refresh or the
 * next page; isRefresh decides whether the fetched page replaces the rows or is appended.
 */
package com.kotlin.core.huotui.navy.yiyuangou;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.LotterycodeBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's one-yuan lottery codes, newest first, paged like the other lists.
 */
public class LotterycodeActivity extends BaseListActivity {

    /**
     * Created in getAdapter and read by loadListData, so getAdapter must run before any load.
     */
    private BaseQuickAdapter<LotterycodeBean, BaseViewHolder> adapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("抽奖码");
        adapter = new BaseQuickAdapter<LotterycodeBean, BaseViewHolder>(R.layout.item_lotterycode) {
            @Override
            protected void convert(BaseViewHolder helper, LotterycodeBean item) {
                helper.setText(R.id.tv_code, item.getCode());
                helper.setText(R.id.tv_time, item.getCreated_at());
            }
        };
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            // The offset is the count of rows already shown: with 40 rows loaded, the next page
            // starts at offset 40.
            map.put("offset", adapter.getData().size());
        }
        map.put("limit", DEFAULT_PAGE_SIZE);
        RetrofitClient.createApi(ApiStore.class).getCodes(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LotterycodeBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LotterycodeBean> data) {
                        setEnd(data);
                        if (isRefresh) {
                            // A refresh replaces all rows, so earlier pages are dropped rather
                            // than kept below the new first page.
                            adapter.setNewData(data);
                        } else {
                            adapter.addData(data);
                        }
                    }
                });
    }
}
