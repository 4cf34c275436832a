package com.kotlin.core.huotui.zhanghao.home.search;

import android.view.View;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.navy.user.FansAndFollowAdapter;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.List;

/**
 * User results page; the whole list comes from a single request by key.
 */
public class SearchPersonFragment extends BaseListFragment {
    FansAndFollowAdapter adapter;

    /**
     * 用户列表
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        // titlebar is used here, so it must already exist when the base class asks for the
        // adapter.
        titlebar.setVisibility(View.GONE);
        adapter = new FansAndFollowAdapter("follow");
        return adapter;
    }

    @Override
    public void loadListData() {
        // Nothing is loaded until a key is set, so the page stays empty at first. The request
        // sends only the key and no offset, so the users load once and load-more has no page.
        if (EmptyUtils.isEmpty(searchKey) || !isRefresh) {
            finishLoad();
            return;
        }
        RetrofitClient.createApi(ApiStore.class).getUsers(searchKey)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<UserBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<UserBean> data) {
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
                        // Ends the refresh or load-more state so the list indicators stop after an
                        // error.
                        finishLoad();
                    }
                });
    }

    String searchKey;

    /**
     * Setting a key starts a load at once, as a refresh that replaces the old key's users.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        isRefresh = true;
        loadListData();
    }
}
