/*
 * Main screen: a ViewPager of four fragments with a row of tab labels below it. Taps go through
 * onViewClicked, and the pages other than home are gated by login. setTabUI keeps the label
 * styling, the home fragment's start and stop state, and the bottom bar colour in step with the
 * page. A double tap on the home label refreshes the home fragment. The back key needs two presses
 * to exit the app.
 */
package com.kotlin.core.huotui;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.huotui.navy.my.MyFragment;
import com.kotlin.core.huotui.navy.video.PublishBotDialog;
import com.kotlin.core.huotui.zhanghao.home.ShopFragment;
import com.kotlin.core.huotui.zhanghao.home.message.MessageFragment;
import com.kotlin.core.huotui.zhanghao.home.video.HomeFragment;
import com.kotlin.core.huotui.zhanghao.login.LoginWithRegisterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tv_shouye)
    TextView tvShouye;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.img_public)
    ImageView imgPublic;
    /**
     * fragments, tabs and tab are matched by index: 0 is home, 1 the 新媒体 page, 2 messages and 3
     * the my page. setTabUI relies on tabs and tab having the same size.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<TextView> tabs = new ArrayList<>();
    CommonPagerAdapter pagerAdapter;
    HomeFragment homefragment;
    List<String> tab = Arrays.asList("首页", "新媒体", "消息", "我的");


    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initUi() {
        // A limit of 4 with four pages keeps every fragment attached, so switching tabs never
        // recreates them.
        vpMain.setOffscreenPageLimit(4);
        base_title.setVisibility(View.GONE);
        tabs.add(tvShouye);
        tabs.add(tvWallet);
        tabs.add(tvMessage);
        tabs.add(tvMy);
        homefragment = new HomeFragment();
        fragments.add(homefragment);
        fragments.add(new ShopFragment());
        fragments.add(new MessageFragment());

        fragments.add(MyFragment.getInstance(true, -1, true));

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpMain.setAdapter(pagerAdapter);
        // Swipe-back is turned off so this screen can't be closed by a gesture; leaving goes
        // through exit().
        getSwipeBackLayout().setEnableGesture(false);
        setTabUI(0);
    }

    @Override
    public void initData() {
        TransparentBar(base_title);
        ApkUpdateUtils.appUpdate(mActivity, false);
    }

    @Override
    public void initListener() {
        tvShouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mHits keeps the last two tap times: the older one shifts left and the new one
                // goes last. Taps at 1000 ms and 1300 ms give [1000, 1300]. Since 1000 is later
                // than 1300 - 500, the second tap refreshes home.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] > SystemClock.uptimeMillis() - 500) {
                    homefragment.refresh();
                } else {
                    vpMain.setCurrentItem(0, false);
                    setTabUI(0);
                }
            }
        });
    }

    /**
     * Bolds only the chosen label and rewrites all label texts. The home fragment runs only while
     * tab 0 is selected. The bottom bar is transparent on tab 0 and dark on the others.
     */
    public void setTabUI(int i) {
        for (int j = 0; j < tabs.size(); j++) {
            if (i == j) {
                tabs.get(j).getPaint().setFakeBoldText(true);
            } else {
                tabs.get(j).getPaint().setFakeBoldText(false);
            }
            tabs.get(j).setText(tab.get(j));
        }

        if (i != 0) {
            homefragment.stop();
        } else {
            homefragment.start();
        }

        if(i==0){
            llBottom.setBackgroundColor(getResources().getColor(R.color.picture_color_transparent));
        }else{
            llBottom.setBackgroundColor(Color.parseColor("#1A1F26"));
        }
    }

    @OnClick({R.id.tv_shouye, R.id.tv_wallet, R.id.img_public, R.id.tv_message, R.id.tv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shouye:
                vpMain.setCurrentItem(0, false);
                setTabUI(0);
                break;
            // Tabs 1 to 3 need a login. Without one, the login screen opens and the pager stays
            // where it was.
            case R.id.tv_wallet:// 新媒体
                if (DefalutSp.getIsLogin()) {
                    vpMain.setCurrentItem(1, false);
                    setTabUI(1);
                } else {
                    startNewActivity(LoginWithRegisterActivity.class);
                }
                break;
            case R.id.img_public:
                // The publish button opens a dialog and never changes the selected tab.
                PublishBotDialog publishBotDialog = new PublishBotDialog(mActivity);
                publishBotDialog.show();
                break;
            case R.id.tv_message:
                if (DefalutSp.getIsLogin()) {
                    vpMain.setCurrentItem(2, false);
                    setTabUI(2);
                } else {
                    startNewActivity(LoginWithRegisterActivity.class);
                }
                break;
            case R.id.tv_my:
                if (DefalutSp.getIsLogin()) {
                    vpMain.setCurrentItem(3, false);
                    setTabUI(3);
                } else {
                    startNewActivity(LoginWithRegisterActivity.class);
                }
                break;
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // After a PublishVideo event the pager returns home, and setTabUI restarts the home
        // fragment.
        if (event instanceof KSEventBusBean.PublishVideo) {
            vpMain.setCurrentItem(0, false);
            setTabUI(0);
        }

    }

    long[] mHits = new long[2];

    //防止多次点击启用的东西
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for back, so the default back handling never finishes the activity;
        // exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // A press at t shows a toast and stores t. A second press at t + 1500 ends the app, while
        // one at t + 2500 only shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.show("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            ActivityHandler.getInstance().finishAllActivity();
            System.exit(0);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the pager index, 0 to 3, in the same order as the tabs.
     */
    public int getCurrent() {
        return vpMain.getCurrentItem();
    }
}
