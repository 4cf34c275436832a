/*
 * Shows the wallet screen, with two asset cards in a ViewPager, a rookie-reward counter with a
 * claim button, and a rules dialog. Data is requested only when the user is logged in. Requests
 * run on first load, each time the fragment becomes visible, and on pull-to-refresh. getWallete
 * loads the "hd" wallet and then the "dstt" wallet, and hands both to the adapter at once.
 * getRooki fills the counters, the claim button and the rule text. Claiming posts the request and
 * then re-runs getRooki. A RefreshFlashExchange event reloads only the wallets.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.base.core.widget.BaseTitleBar;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.example.common.widgets.TwoTextview;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.RookieBean;
import com.kotlin.core.huotui.bean.WalleteBean;
import com.kotlin.core.huotui.navy.yiyuangou.YiyuanBuyActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WalleteFragment extends BaseFragment {
    @BindView(R.id.img_wakuang)
    RoundedImageView imgWakuang;
    @BindView(R.id.vp_top)
    ViewPager vpTop;
    @BindView(R.id.img_shop)
    RoundedImageView imgShop;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_get_reward)
    TextView tvGetReward;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.titlebar)
    BaseTitleBar titlebar;
    @BindView(R.id.tv_kelingqu)
    TwoTextview tvKelingqu;
    @BindView(R.id.tv_yilingqu)
    TwoTextview tvYilingqu;
    WallteTopAdapter adapter;
    /**
     * This is the initial list given to the adapter. Later content replaces it through
     * adapter.setData.
     */
    List<WalleteBean> data = new ArrayList<>();
    /**
     * This stays empty until getRooki succeeds, so the rules dialog opened before then shows no
     * text.
     */
    String rule = "";

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wallte;
    }

    @Override
    public void initUi() {
        titlebar.setDefalutTtitle("我的资产");
        titlebar.rl_content.setBackgroundColor(getResources().getColor(R.color.transparent));
        adapter = new WallteTopAdapter(mActivity, data);
        vpTop.setPageMargin(DensityUtil.dp2px(15));
        vpTop.setAdapter(adapter);
        // Two blank WalleteBean items give the pager two pages before any network data arrives.
        List<WalleteBean> list = new ArrayList<>();
        list.add(new WalleteBean());
        list.add(new WalleteBean());
        adapter.setData(list);
        tvGetReward.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // After a successful claim, getRooki runs again so the counter and the button
                // state reflect the new count.
                RetrofitClient.createApi(ApiStore.class).postRookie().compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("领取成功");
                        getRooki();
                    }
                });
            }
        });
        tvRule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RewardRuleDialog dialog = new RewardRuleDialog(mActivity, rule);
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        firstLoad();
    }

    public void getWallete() {
        // The list is local, and the "dstt" request starts only after "hd" succeeds, so the
        // adapter always gets hd first and dstt second. If either request fails, setData is never
        // called and the pager keeps its previous cards.
        List<WalleteBean> data = new ArrayList<>();
        RetrofitClient.createApi(ApiStore.class).getWallet("hd").compose(RxHelper.handleResult()).subscribe(new BaseObserver<WalleteBean>(rxManager, false) {
            @Override
            protected void onSuccess(WalleteBean walleteBean) {
                data.add(walleteBean);
                RetrofitClient.createApi(ApiStore.class).getWallet("dstt").compose(RxHelper.handleResult()).subscribe(new BaseObserver<WalleteBean>(rxManager) {
                    @Override
                    protected void onSuccess(WalleteBean walleteBean) {
                        data.add(walleteBean);
                        adapter.setData(data);
                    }
                });
            }
        });
    }

    @Override
    public boolean needLazyload() {
        return false;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // When logged out nothing is requested, and the placeholder cards and empty rule remain.
        if (!DefalutSp.getIsLogin()) {
            return;
        }
        getWallete();
        getRooki();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (DefalutSp.getIsLogin()) {
            getWallete();
            getRooki();
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);

        if (event instanceof KSEventBusBean.RefreshFlashExchange) {
            getWallete();
        }
    }

    public void getRooki() {
        RetrofitClient.createApi(ApiStore.class).getRookie().compose(RxHelper.handleResult()).subscribe(new BaseObserver<RookieBean>(rxManager, false) {
            @Override
            protected void onSuccess(RookieBean data) {
                rule = data.getReceive_rule();
                // With receive_number 2 and receive_upper 5 the text is "2/5", and the "2" part is
                // colored and sized 12.
                UIUtils.setColorSizeSpan(tvNum, data.getReceive_number() + "/" + data.getReceive_upper(), "" + data.getReceive_number(), Color.parseColor("#FD76E5"), 12);
                // The button is disabled once receive_status is true, which blocks further claims
                // from this screen.
                tvGetReward.setEnabled(!data.isReceive_status());
                tvGetReward.setText(data.getStatusText());
                // The claimed count is receive_number times num, and the claimable count is the
                // remaining slots times num. For example, number 2, upper 5 and num 10 give 20
                // claimed and 30 claimable.
                String yi_num="" + data.getReceive_number()*data.getNum();
                String ke_num="" + (data.getReceive_upper()-data.getReceive_number())*data. getNum();
                tvKelingqu.setUI("可领取个数",ke_num,1);
                tvYilingqu.setUI("已领取个数",yi_num,1);
            }
        });
    }
    @Override
    public void initListener() {
        vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 gets 15dp left and 40dp right padding, and any other page gets the
                // reverse. The padding depends only on which page is selected.
                if (i == 0) {
                    vpTop.setPadding(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(40), 0);
                } else {
                    vpTop.setPadding(DensityUtil.dp2px(40), 0, DensityUtil.dp2px(15), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        imgShop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                YiyuanBuyActivity.toYiyuanBuyActivity(mActivity, true, -1);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is stopped at once, before the requests started by
                // firstLoad return.
                smartRefresh.finishRefresh();
                firstLoad();
            }
        });
    }
}
