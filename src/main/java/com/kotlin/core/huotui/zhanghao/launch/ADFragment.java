/*
 * Shows the launch ads saved by an earlier banner request, then hands over to MainActivity. The
 * saved JSON becomes the banner's image list. After the pages have had time to show, a skip label
 * counts down, and at the end it opens MainActivity unless an ad tap has led inside the app.
 * isClick and isFinish carry that state across onResume, so returning from an opened ad completes
 * the hand-off. With nothing saved, it skips the ads entirely.
 */
package com.kotlin.core.huotui.zhanghao.launch;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.example.common.banner.BannerData;
import com.example.common.banner.BannerTool;
import com.example.common.banner.NetViewHolder;
import com.example.common.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.AdBean;
import com.kotlin.core.huotui.utils.BannerUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ADFragment extends BaseFragment {
    /**
     * Milliseconds per ad page; it is also the length of the skip countdown.
     */
    private final int GUIDE_TIME = 3000;
    @BindView(R.id.launcher_guide_banner)
    BannerViewPager<BannerData, NetViewHolder> guideBanner;
    @BindView(R.id.fl_main)
    FrameLayout fl_main;
    @BindView(R.id.launcher_guide_text)
    TextView guideText;
    private List<AdBean> adBeans;

    /**
     * Set once the countdown ends, so that onResume can finish the hand-off that onFinish skipped.
     */
    boolean isFinish;
    /**
     * True after an ADInside event reports that an ad tap opened another page; it is reset on each
     * resume.
     */
    boolean isClick;
    CountDownTimer countDownTimer;
    // Posts the countdown's start; cleared at destroy, so a closed ad screen never starts it.
    Handler handler = new Handler();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ad;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void initUi() {
        initAD();
        if (DeviceUtils.checkDeviceHasNavigationBar(getActivity())) {
            // Posted to the view's queue so the padding is applied after the view is attached. The
            // padding keeps content clear of the virtual navigation bar.
            fl_main.post(new Runnable() {
                @Override
                public void run() {
                    fl_main.setPadding(0, 0, 0, DeviceUtils.getVirtualBarHeigh(getActivity()));
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when no ads were saved. Cancelling stops onFinish from opening MainActivity
                // a second time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });
    }

    private void initAD() {
        String aDbStr = DefalutSp.getString("launchBoot");
        if (EmptyUtils.isNotEmpty(aDbStr)) {
            // The extra 50 ms makes the first tick show 3050 / 1000 = 3 in the skip label.
            countDownTimer = new CountDownTimer(GUIDE_TIME + 50, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    guideText.setText("跳过(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    isFinish = true;
                    // An ad tap has moved on to another page. isFinish stays set, so onResume
                    // navigates when the user comes back.
                    if (isClick) {
                        return;
                    }
                    goNext();
                }
            };
            adBeans = new Gson().fromJson(aDbStr, new TypeToken<List<AdBean>>() {
            }.getType());
            // The banner only needs the image values. The full beans stay in adBeans so that
            // BannerUtils.setClick can resolve a tap by its position.
            List<String> datas = new ArrayList<>();
            for (AdBean adBean : adBeans) {
                datas.add(adBean.getImage());
            }
            BannerTool.setBanner(guideBanner, datas, new BaseCallback<Integer>() {
                @Override
                public void response(Integer position) {
                    BannerUtils.setClick(adBeans.get(position), getActivity());
                }
            });
            // Waits until the last ad page has come up. With 3 ads, (3 - 1) * 3000 + 500 = 6500 ms
            // pass before the skip label and countdown appear.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideText.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                }
            }, (adBeans.size() - 1) * GUIDE_TIME + 500);
        } else {
            goNext();
        }
    }

    private void goNext() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back here means any page opened by an ad has been left, so the countdown's end
        // may navigate again.
        isClick = false;
        if (isFinish) {
            goNext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.ADInside) {
            isClick = true;
            //点击了首页轮播广告 跳转到app内页 或浏览器
        } else if(event instanceof KSEventBusBean.FinishAD) {
            // FinishAD closes the host activity without opening MainActivity.
            getActivity().finish();
        }
    }
}
