/*
 * A paged list of users who follow, or are followed by, a given user. getAdapter reads the "type"
 * and "userId" extras, sets the title and creates the adapter. loadListData then pages through
 * getfollows, replacing the list on refresh and appending otherwise.
 */
package com.kotlin.core.huotui.navy.user;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansAndFollowActivity extends BaseListActivity {

    private String type;
    private FansAndFollowAdapter fanListAdapter;
    private int userId;


    public static void toFansAndFollowActivity(Context context, String type, int userId) {
        Intent intent = new Intent(context, FansAndFollowActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // userId is read only when "type" is present. Otherwise type stays null, which gives the
        // "关注" title, and userId keeps its default of 0. If "type" is present but userId is
        // missing, userId becomes -1.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            userId = getIntent().getIntExtra("userId", -1);
        }
        titlebar.setDefalutTtitle("fans".equals(type) ? "粉丝" : "关注");
        fanListAdapter = new FansAndFollowAdapter(type);
        return fanListAdapter;
    }

    @Override
    public void loadListData() {
        // Depends on fanListAdapter, which getAdapter creates, so getAdapter must have run before
        // the first load.
        Map<String, Object> map = new HashMap<>();
        // The offset is the number of rows already shown: with 20 loaded, the next page asks for
        // offset 20 and up to DEFAULT_PAGE_SIZE more. A refresh starts again at 0.
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            map.put("offset", fanListAdapter.getData().size());
        }
        map.put("limit", DEFAULT_PAGE_SIZE);
        // The same type string that picked the title and the adapter layout is also sent to the
        // server.
        map.put("type", type);
        RetrofitClient.createApi(ApiStore.class).getfollows(userId, map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<UserBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<UserBean> data) {
                        setEnd(data);
                        // A refresh replaces every row with the new page, while a later page is
                        // added after the rows already shown.
                        if (isRefresh) {
                            fanListAdapter.setNewData(data);
                        } else {
                            fanListAdapter.addData(data);
                        }
                    }
                });
    }


}
