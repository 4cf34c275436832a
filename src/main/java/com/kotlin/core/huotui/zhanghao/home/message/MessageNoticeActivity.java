package com.kotlin.core.huotui.zhanghao.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.widgets.CommonDailog;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.MessageNoticeItem;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Paged list of messages for one notice type. Opening the screen marks that type as read.
 */
public class MessageNoticeActivity extends BaseListActivity {
    private MessageNoticeAdapter adapter;
    String type;
    String title;

    /**
     * type is the server type key, possibly comma-separated. title is shown in the title bar.
     */
    public static void toMessageNoticeActivity(String type, Context context, String title) {
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The extras are read here because the base class obtains the adapter during setup, before
        // loadListData can use type.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        titlebar.setDefalutTtitle(title, R.drawable.icon_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDailog commonDailog = new CommonDailog(mActivity);
                commonDailog.show();
                commonDailog.setTitle("", "是否清空");
                commonDailog.setListener(new CommonDailog.CommonListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        Map<String, Object> map = new HashMap<>();
                        // This map is unused; clearMessage receives type directly.
                        map.put("types", type);
                        RetrofitClient.createApi(ApiStore.class).clearMessage(type)
                                .compose(RxHelper.handleResult())
                                .subscribe(new BaseObserver<Object>(rxManager) {
                                    @Override
                                    protected void onSuccess(Object result) {
                                        // After clearing, the list reloads from offset 0, and the
                                        // summary screen is told to refresh its counts.
                                        isRefresh = true;
                                        EventBus.getDefault().post(new KSEventBusBean.RefreshMessage());
                                        loadListData();
                                    }
                                });
                    }

                });

            }
        });
        adapter = new MessageNoticeAdapter(rxManager);
        recyclerView.setAdapter(adapter);
        read();
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            // Load-more pages use the number of items already shown as the offset.
            params.put("offset", adapter.getData().size());
        }
        params.put("types", type);

        RetrofitClient.createApi(ApiStore.class).getMessages(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<MessageNoticeItem.NewestBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<MessageNoticeItem.NewestBean> result) {
                        // setEnd decides whether more pages exist before the data is applied.
                        setEnd(result);
                        if (isRefresh) {
                            adapter.setNewData(result);
                        } else {
                            adapter.addData(result);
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
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.RefreshMessageNotice) {
            isRefresh = true;
            loadListData();
        }
    }

    /**
     * Marks this type as read on the server, then asks MessageFragment to reload its unread
     * badges.
     */
    public void read() {
        RetrofitClient.createApi(ApiStore.class).notifiesRead(type)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMessage());
                    }
                });
    }
}
