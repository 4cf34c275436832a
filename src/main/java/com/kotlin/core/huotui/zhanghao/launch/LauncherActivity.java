/*
 * Splash activity that starts a request for the "app:start" ads and stores the result under
 * launchBoot. It then waits briefly before choosing the next screen. If ads are already saved it
 * shows ADFragment; otherwise it goes straight to MainActivity.
 */
package com.kotlin.core.huotui.zhanghao.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.base.core.EmptyUtils;
import com.base.core.FragmentUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RxManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.AdBean;
import com.kotlin.core.huotui.utils.BannerUtils;
import com.kotlin.core.huotui.zhanghao.login.CommonContrl;

import java.util.List;

public class LauncherActivity extends AppCompatActivity {
    boolean needGuide = false;//是否需要进入引导页
    ADFragment adFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app already has a running task and the launcher icon starts this activity
        // again, finishing it brings the existing task forward instead of running the splash
        // again.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splan);
        CommonContrl.getQnUrl(null);
        ImmersionBar.with(this).transparentBar().init();
        initUI();
    }

    public void initUI() {
        getBanner();
        adFragment = new ADFragment();
        long startTime = System.currentTimeMillis();//起点毫秒值
        // Sleeps on the calling thread in 300 ms steps until at least 1.5 s have passed since
        // startTime, and only then picks the next screen.
        while (System.currentTimeMillis() - startTime < 1500) {  //循环1.5秒钟
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!needGuide) {
            // Reads the value stored by getBanner or by an earlier launch. ADFragment reads the
            // same key.
            String adStr = DefalutSp.getString("launchBoot");
            if (EmptyUtils.isNotEmpty(adStr)) {
                FragmentUtils.addFragment(getSupportFragmentManager(), adFragment, R.id.fl_contain);
            } else {
                toMainAct();
                finish();
            }
        }
    }

    private void toMainAct() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 广告图相关
     */
    private void getBanner() {
        BannerUtils.getBanner("app:start").subscribe(new BaseObserver<List<AdBean>>(new RxManager()) {
            @Override
            protected void onSuccess(List<AdBean> aDbs) {
                // An empty result stores an empty string, so the next read of launchBoot sends the
                // launch straight to MainActivity.
                if (EmptyUtils.isEmpty(aDbs)) {
                    DefalutSp.putString("launchBoot", "");
                } else {
                    DefalutSp.putString("launchBoot", new Gson().toJson(aDbs));
                }
            }
        });
    }
}
