/*
 * Lists a user's videos in a grid, paged from getVideo by offset and limit. getInstance stores
 * type and user_id in the arguments; getAdapter reads them back, builds the adapter and opens
 * VideoDetailActivity on a tap with the same filters and the tapped position. loadListData sends
 * offset 0 on refresh and the current item count otherwise, then replaces or appends the returned
 * page. A RefreshWorksList event forces a reload from the start.
 */
package com.kotlin.core.huotui.navy.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCompatAdapter;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.kotlin.core.huotui.GridSpacingUtil;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.video.VideoDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksListFragment extends BaseListFragment {

    /**
     * Created in getAdapter; loadListData reads its data size, so getAdapter must run before any
     * non-refresh load.
     */
    private WorksListAdapter worksListAdapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // getInstance always puts "type", so both values come from its arguments; otherwise the
        // fields keep their defaults.
        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
            user_id = getArguments().getInt("user_id");
        }
        titlebar.setVisibility(View.GONE);
        GridSpacingUtil.setGridSpacManager(mActivity, recyclerView, 3, 3);
        worksListAdapter = new WorksListAdapter();
        worksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Built anew on each tap with the same filters as loadListData, so the detail
                // screen queries the same list the position indexes into.
                Map<String, Object> params = new HashMap<>();
                if (EmptyUtils.isNotEmpty(type)) {
                    params.put("type", type);
                }
                params.put("user_id", user_id);
                VideoDetailActivity.toVideoDetailActivity(mActivity, new VideoParams(params), position);
            }
        });
        return worksListAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        // Places the empty-state image 100dp below the top and centers it horizontally.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dp2px(100f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgEmpty.setLayoutParams(layoutParams);
    }

    public static WorksListFragment getInstance(String type, int user_id) {
        WorksListFragment worksListFragment = new WorksListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("user_id", user_id);
        worksListFragment.setArguments(bundle);
        return worksListFragment;
    }

    /**
     * An empty or null type sends no "type" filter, while user_id is sent on every request.
     */
    private String type;
    private int user_id;

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", DEFAULT_PAGE_SIZE);
        // Offset is the number of items already shown: with 20 rows loaded, the next request asks
        // for offset 20 and DEFAULT_PAGE_SIZE items.
        if (isRefresh) {
            params.put("offset", 0);
        } else {
            params.put("offset", worksListAdapter.getData().size());
        }
        if (EmptyUtils.isNotEmpty(type)) {
            params.put("type", type);
        }
        params.put("user_id", user_id);
        RetrofitClient.createApi(ApiStore.class)
                .getVideo(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<VideoBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<VideoBean> data) {
                        // setEnd receives the page before the adapter is changed.
                        setEnd(data);
                        if (isRefresh) {
                            // A refresh replaces the whole list; a later page is appended after
                            // the existing rows.
                            worksListAdapter.setNewData(data);
                        } else {
                            worksListAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // Without finishLoad the refresh or load-more state would stay active
                        // after an error.
                        finishLoad();
                    }
                });

    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshWorksList) {
            // Setting isRefresh makes the load use offset 0 and replace the list, not append to
            // it.
            isRefresh = true;
            loadListData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_works_list;
    }

    public class WorksListAdapter extends BaseCompatAdapter<VideoBean, BaseViewHolder> {

        @BindView(R.id.img_cove)
        ImageView imgCove;
        @BindView(R.id.tv_zan)
        TextView tvZan;

        public WorksListAdapter() {
            super(R.layout.item_works_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoBean item) {
            super.convert(helper, item);
            // Views are taken from each row's holder, so every row sets its own cover and count.
            ImageView imgCove = helper.getView(R.id.img_cove);
            TextView tvZan = helper.getView(R.id.tv_zan);
            GlideUtil.loadImage(imgCove, item.getCover(), mContext, R.drawable.img_logo_default);
            // Concatenating with an empty string turns the count into text before it is shown.
            tvZan.setText(item.getPraise_num() + "");

        }


    }

}
