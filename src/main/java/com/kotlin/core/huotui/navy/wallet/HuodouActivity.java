/*
 * Wallet screen for the "hd" currency, built the same way as the dstt screen. It has a balance
 * header loaded from getWalletInfo and three HuodouListFragment pages under a tab indicator. The
 * tab labels for all, income and expense match by position the action values 0, 1 and 2 passed to
 * getInstanc, and each page maps its value to its own request filter. Receiving
 * KSEventBusBean.RefreshHuodou refetches the balance here; the list pages handle that event
 * themselves.
 */
package com.kotlin.core.huotui.navy.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.ConvertUtils;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.WalletBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HuodouActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.magic)
    MagicIndicator indicator;
    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * The label at index i must stay aligned with getInstanc(i) below, or a tab would show the
     * wrong list.
     */
    List<String> tabs = Arrays.asList("全部", "收入", "支出");
    List<Fragment> fragments = new ArrayList<>();
    CommonPagerAdapter pagerAdapter;


    @Override
    public int getContentLayout() {
        return R.layout.activity_houdou_list;
    }

    @Override
    public void initUi() {
        TransparentBar(rl_top);
        base_title.setVisibility(View.GONE);
        // All three pages fit within an offscreen limit of 3, so no fragment is destroyed when the
        // user changes tabs.
        viewpager.setOffscreenPageLimit(3);

        fragments.add(HuodouListFragment.getInstanc(0));
        fragments.add(HuodouListFragment.getInstanc(1));
        fragments.add(HuodouListFragment.getInstanc(2));
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);

        TabUtils.getDefalutTab(mActivity, indicator, tabs, viewpager, R.color.color_999999, R.color.color_333333, 15, true);
        viewpager.setAdapter(pagerAdapter);

    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // "hd" picks the wallet whose balance is shown. HuodouListFragment requests streams with
        // the same currency key.
        map.put("currency", "hd");
        RetrofitClient.createApi(ApiStore.class).getWalletInfo(map)
                .compose(RxHelper.<WalletBean>handleResult())
                .subscribe(new BaseObserver<WalletBean>(rxManager) {


                    @Override
                    protected void onSuccess(WalletBean data) {

                        tvCount.setText(ConvertUtils.subToTwo(data.getBalance()));
                    }
                });

    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {


        if (eventBusBean instanceof KSEventBusBean.RefreshHuodou) {

            // Refetches only the header balance; the fragments reload the lists through their own
            // handlers for this event.
            initData();
        }

    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
