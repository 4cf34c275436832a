/*
 * Shows invite records in two tiers. A ViewPager holds one InviteRecordListFragment per tier, page
 * 0 for tier 1 and page 1 for tier 2, under custom tab headers at fl_one and fl_two. Tapping a
 * header and swiping a page both end in setTabUI, so the header highlight follows the visible
 * page. initUi shows the user's own inviter in a bottom strip or hides it, and initData builds the
 * pages, wires the tabs and fetches per-tier counts for the header labels.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 邀请记录
 */
public class InviteRecordActivity extends BaseActivity {

    @BindView(R.id.tv_level_one)
    TextView tvLevelOne;
    @BindView(R.id.tv_level_one_add)
    TextView tvLevelOneAdd;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.tv_level_two)
    TextView tvLevelTwo;
    @BindView(R.id.tv_level_two_add)
    TextView tvLevelTwoAdd;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.img_inviter)
    RoundedImageView imgInviter;
    @BindView(R.id.tv_inviter)
    TextView tvInviter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.invite_bottom_ll)
    LinearLayout inviteBottomLl;

    private List<Fragment> fragments = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;
    /**
     * Holds the tier-1 fragment that initData also places at page 0.
     */
    InviteRecordListFragment levelOne;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_record;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("邀请记录");

        final UserBean inviter = KsstoreSp.getUserBean().getInviter();
        // A user with no inviter gets no bottom strip at all (GONE, not just empty).
        if(inviter==null){
            inviteBottomLl.setVisibility(View.GONE);
        }else {
            tvInviter.setText(inviter.getName());
            tvTime.setText(inviter.getCreated_at());
            GlideUtil.loadImageUser(mActivity, inviter.getAvatar(), imgInviter);
        }
    }

    @Override
    public void initData() {

        levelOne = InviteRecordListFragment.getInstance(1);
        fragments.add(levelOne);
        fragments.add(InviteRecordListFragment.getInstance(2));
        // The order of the fragments list is the page index, which setTabUI relies on: index 0 is
        // tier 1 and any other index is tier 2.
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);

        // Wired after the adapter is set, so header taps can switch pages from the first frame.
        initTabs();

        RetrofitClient.createApi(ApiStore.class)
                .getInviteCount()
                .compose(RxHelper.<Map<String, Integer>>handleResult())
                .subscribe(new BaseObserver<Map<String, Integer>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, Integer> data) {
                        // The counts are read from the response map by the keys "direct_count" and
                        // "indirect_count".
                        final Integer direct_count = data.get("direct_count");
                        final Integer indirect_count = data.get("indirect_count");
                        // Both labels change only when the direct count is non-zero. For example,
                        // direct 3 and indirect 5 give "一级好友(3)" and "二级好友(5)"; with direct 0,
                        // both headers keep their layout text even if the indirect count is
                        // positive.
                        if(direct_count!=0){
                            tvLevelOne.setText("一级好友("+direct_count+")");
                            tvLevelTwo.setText("二级好友("+indirect_count+")");
                        }
                    }
                });

    }

    @Override
    public void initListener() {
    }

    public void initTabs() {
        findViewById(R.id.fl_one).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Jumps without animation. setTabUI is also called directly so the header updates
                // even when the tapped page is already current and no page-change callback fires;
                // repeated calls only reset colours and visibility.
                vpOrder.setCurrentItem(0, false);
                setTabUI(0);
            }
        });
        findViewById(R.id.fl_two).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                vpOrder.setCurrentItem(1, false);
                setTabUI(1);
            }
        });

        // setOnPageChangeListener keeps a single listener, so setting another one here would
        // replace this one rather than add to it.
        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 highlights the first header; any other value highlights the second. The selected
     * header turns white, the other grey, and only the selected header's underline is visible.
     */
    public void setTabUI(int curretPosition) {
        if (curretPosition == 0) {
            tvLevelOne.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FFFFFF));
            tvLevelTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9BA6B6));
            lineOne.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.GONE);
        } else {
            tvLevelOne.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9BA6B6));
            tvLevelTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FFFFFF));
            lineOne.setVisibility(View.GONE);
            lineTwo.setVisibility(View.VISIBLE);
        }
    }
}
