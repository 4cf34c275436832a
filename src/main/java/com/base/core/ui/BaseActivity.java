/*
 * Base for every screen. onCreate sets up the shared activity_base shell: a status-bar placeholder
 * fl_bar, the title bar, and fl_content, into which the subclass layout from getContentLayout is
 * inflated. It then optionally creates the presenter and model from the generic type arguments,
 * binds views, and calls initUi, initData and initListener in that order. It registers with
 * ActivityHandler and EventBus on creation and undoes both in onDestroy. It also holds status-bar
 * styling helpers and a session-expired dialog that clears the stored login.
 */
package com.base.core.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.base.core.ui.mvp.BaseModel;
import com.base.core.ui.mvp.BasePresenter;
import com.base.core.ui.mvp.BaseView;
import com.base.core.ui.mvp.TUtil;
import com.base.core.widget.BaseTitleBar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.fastbase.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: activity baseactivity
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends SwipeBackActivity implements BaseView {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy unless it is Unbinder.EMPTY.
     */
    private Unbinder mUnbinder;
    /**
     * mPresenter and mModel are filled only when needMvp returns true; otherwise they stay null.
     */
    public T mPresenter;
    public E mModel;
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Same object as this, set first in onCreate and used as the Context for intents and the
     * dialog.
     */
    public BaseActivity mActivity;
    /**
     * Created after initPresenter runs, so it is still null inside initPresenter.
     */
    public RxManager rxManager;
    public FrameLayout fl_bar;
    public LinearLayout llParent;
    public FrameLayout fl_content;
    public BaseTitleBar base_title;
    public RxPermissions mRxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityHandler.getInstance().addActivity(this);
        // Registering with EventBus needs at least one @Subscribe method; onEvent below supplies
        // it even when subclasses add none.
        EventBus.getDefault().register(this);
        /*using greenrobot eventbus*/
        setContentView(R.layout.activity_base);
        // These lookups need the shell layout set on the line above.
        base_title = findViewById(R.id.base_title);
        fl_content = findViewById(R.id.fl_content);
        llParent = findViewById(R.id.llParent);
        fl_bar = findViewById(R.id.fl_bar);
        // Must follow the fl_bar lookup, because the immersion setup attaches fl_bar as the status
        // bar view.
        initImmersionBar();
        // A return of 0 means no child layout. The child is inflated with a null parent, so its
        // root layout_ attributes are ignored when it is added to fl_content.
        if (getContentLayout() != 0) {
            View view = LayoutInflater.from(this).inflate(getContentLayout(), null);
            fl_content.addView(view);
        }
        if (needMvp()) {
            // Index 0 is cast to T (the presenter) and index 1 to E (the model), following the
            // order of the class's type parameters.
            this.mPresenter = TUtil.getT(this, 0);
            this.mModel = TUtil.getT(this, 1);
            if (this.mPresenter != null) {
                mPresenter.mContext = this;
            }
            initPresenter();
        }
        // Binding runs after the child layout is in fl_content; binding earlier would miss those
        // views.
        mUnbinder = ButterKnife.bind(this);
        mRxPermissions = new RxPermissions(mActivity);
        rxManager = new RxManager();
        mRxPermissions.setLogging(true);
        // setStatusBarCorlor must return a color resource id, since it is passed to getColor; the
        // default BaseCore.barColor must therefore be one too.
        fl_bar.setBackgroundColor(getResources().getColor(setStatusBarCorlor()));
        initUi();
        initData();
        initListener();
        // Enables swipe-to-close from the left screen edge.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    /**
     * Hook called only when needMvp is true, after mPresenter and mModel are assigned.
     */
    protected void initPresenter() {

    }

    /**
     * Override to return true so the presenter and model are created in onCreate.
     */
    public boolean needMvp() {
        return false;
    }

    /**
     * 以下部分是Bar的颜色设置相关
     */
    public boolean setStatusbarGrey() {
        return false;
    }

    /**
     * When true, initImmersionBar also makes the status bar transparent.
     */
    public boolean setStatusbarTransparent() {
        return false;
    }

    public int setStatusBarCorlor() {
        return BaseCore.barColor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry without finishing the activity, since it is already being destroyed.
        ActivityHandler.getInstance().removeActivityNotFinish(this);
        // The same subscriptions registered in onCreate are released here: views, EventBus and
        // pending Rx work.
        if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (rxManager != null) rxManager.unSubscribe();

    }

    /**
     * Empty handler delivered on the main thread; subclasses override it to react to EventBusBean
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void startNewActivity(@NonNull Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
    }

    public void startNewActivity(@NonNull Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Each call resets a fresh Configuration to defaults and applies it, so text scale stays
        // at 100% whatever the system font setting is.
        Resources res = super.getResources();
        // 将字体固定为100%,不随系统的设置改变大小
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public abstract int getContentLayout();

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Held so that only one session-expired dialog is showing at a time.
     */
    private AlertDialog alertDialog;

    /**
     * 登录失效提示
     */
    public void showUpdateSuccessDialog() {

        // Runs on the UI thread, so it can be called from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the launch or login screen, nothing is shown while no token is stored.
                if (ActivityHandler.getInstance().getTopActivityName().equals("com.kotlin.core.huotui.zhanghao.launch.LauncherActivity")
                        || ActivityHandler.getInstance().getTopActivityName().equals("com.kotlin.core.huotui.zhanghao.login.LoginWithRegisterActivity")) {
                    if (EmptyUtils.isEmpty(DefalutSp.getToken())) {
                        return;
                    }
                }
                // A showing dialog is dismissed before a new one replaces it; one that is not
                // showing is simply replaced.
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
                // The dialog cannot be cancelled, so the only way out is the positive button.
                alertDialog = new AlertDialog.Builder(mActivity)
                        .setMessage("登录失效")
                        .setCancelable(false)
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Consumes the first back press, so back does not close the dialog
                                // either.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    return true;
                                } else {
                                    return false; //默认返回 false
                                }
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the login flag and token before opening the login screen
                                // by class name.
                                DefalutSp.putIsLogin(false);
                                DefalutSp.putToken("");
                                Intent intent = new Intent();
                                intent.setClassName(mActivity, "com.kotlin.core.huotui.zhanghao.login.LoginWithRegisterActivity");
                                startActivity(intent);
                                alertDialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
                // The button is fetched after show(), because AlertDialog buttons exist only once
                // the dialog has been created.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#e94240"));
            }
        });

    }

    @Override
    public void initImmersionBar() {
        if (setStatusbarTransparent()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarView(fl_bar).statusBarDarkFont(setStatusbarGrey())//直接是否深色字体
                    .keyboardEnable(false)
                    .init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(setStatusbarGrey()).statusBarView(fl_bar).keyboardEnable(false).init();
        }
    }

    /**
     * Hides fl_bar and lets the given view act as the title bar under a transparent status bar.
     */
    public void TransparentBar(View view) {
        fl_bar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(view).keyboardEnable(false)
                .init();
    }

    public void changeBarSyle(boolean isGray) {
        if (isGray) {
            // Dark status bar text is applied only on devices that support it; light text is
            // always applied.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                //表示手机支持 设置字体是灰色的
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)        //状态栏字体是深色，不写默认为亮色
                        .init();

            }
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * Hiding uses FLAG_HIDE_STATUS_BAR; showing uses FLAG_SHOW_BAR.
     */
    public void hideBar(boolean hide) {
        if (hide) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)  //隐藏状态栏
                    .init();
        } else {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)  //显示状态栏
                    .init();
        }
    }

    /**
     * Restyles to a white title bar and status bar with dark text, a black back icon and a light
     * grey content area. It turns on dark status bar font so status icons stay visible on white.
     */
    public void setWhitebar() {
        base_title.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        base_title.tvCenter.setTextColor(Color.parseColor("#333333"));
        base_title.tvRight.setTextColor(Color.parseColor("#333333"));
        base_title.imgLeft.setImageResource(R.mipmap.icon_back_black);
        changeBarSyle(true);
        fl_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fl_content.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }
}
