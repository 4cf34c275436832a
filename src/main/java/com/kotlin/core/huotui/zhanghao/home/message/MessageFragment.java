package com.kotlin.core.huotui.zhanghao.home.message;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.MessageNotice;
import com.kotlin.core.huotui.bean.MessageNoticeItem;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the five notice summaries for a logged-in user. Loading does nothing when logged out.
 */
public class MessageFragment extends BaseListFragment {

    MessageAdapter adapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter = new MessageAdapter(getActivity());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void loadListData() {
        if (DefalutSp.getIsLogin() == false) {
            return;
        }
        getData();
        // The summary list is a single fixed response, so paging is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    public void getData() {
        RetrofitClient.createApi(ApiStore.class).getNotice()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MessageNotice>(rxManager) {
                    @Override
                    protected void onSuccess(MessageNotice result) {
                        finishLoad();
                        List<MessageNoticeItem> list = new ArrayList<>();
                        MessageNoticeItem follow = result.getFollow();
                        MessageNoticeItem like = result.getLike();
                        MessageNoticeItem system = result.getSystem();
                        MessageNoticeItem comment = result.getComment();
                        MessageNoticeItem reward = result.getReward();

                        // This order (follow, like, reward, comment, system) must match the
                        // position-based mapping in MessageAdapter.
                        list.add(follow);
                        list.add(like);
                        list.add(reward);
                        list.add(comment);
                        list.add(system);

                        adapter.setNewData(list);

                    }
                });
    }


    /**
     * Data is fetched again each time the fragment becomes visible, so unread counts stay current.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (DefalutSp.getIsLogin()) {
            getData();
        }
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.RefreshMessage) {
            // Fired after messages are read or cleared, so the summary badges are refreshed.
            loadListData();
        }
    }
}
