/*
 * One page of invite records for a single tier, loaded in pages by offset. getInstance stores the
 * tier in the arguments. getAdapter reads it back, hides the base title bar, attaches a new
 * InviteLevelOneAdapter and starts the first load. Each load either replaces the rows (refresh) or
 * appends them, after setEnd is given the page just received.
 */
package com.kotlin.core.huotui.navy.setting;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.InviteRecordBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordListFragment extends BaseListFragment {

    InviteLevelOneAdapter adapter;
    private int tier;

    public static InviteRecordListFragment getInstance(int tier) {
        InviteRecordListFragment sf = new InviteRecordListFragment();
        Bundle data = new Bundle();
        data.putInt("tier", tier);
        sf.setArguments(data);
        return sf;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The tier is read here rather than in a field initialiser because arguments are only
        // available once the fragment is attached. loadListData depends on it, so the first load
        // starts only after this line.
        tier = getArguments().getInt("tier");
        titlebar.setVisibility(View.GONE);
        adapter = new InviteLevelOneAdapter(R.layout.item_invite);
        recyclerView.setAdapter(adapter);
        loadListData();
        return adapter;
    }

    @Override
    public void loadListData() {

        Map<String ,Object> params = new HashMap<>();
        // A refresh always starts from offset 0; a load-more uses the number of rows already
        // shown. For example, after 20 rows the next request asks for offset 20.
        if(isRefresh){
            params.put("offset",0);
        }else {
            params.put("offset",adapter.getData().size());
        }
        // The level is the tier passed to getInstance: InviteRecordActivity creates pages with 1
        // and 2.
        params.put("level",tier);

        RetrofitClient.createApi(ApiStore.class)
                .getInviteRecordList(params)
                .compose(RxHelper.<List<InviteRecordBean>>handleResult())
                .subscribe(new BaseObserver<List<InviteRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<InviteRecordBean> data) {
                        // setEnd sees each received page before the adapter changes.
                        setEnd(data);
                        if(isRefresh){
                            adapter.setNewData(data);
                        }else {
                            adapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // On failure, after the base handling, finishLoad is called.
                        finishLoad();
                    }
                });
    }
}
