/*
 * Shows a user's profile page: a header with avatar, counters, a follow or assets button and a
 * certification badge, above a ViewPager with two WorksListFragment tabs. getInstance stores the
 * isOwn, userId and isShowSlideMenu flags as arguments, and getContentLayout copies them into
 * fields and picks the layout. initUi sets up the collapsing title and, in slide-menu mode, the
 * side menu of settings entries. firstLoad builds the pager and calls onVisible, which fetches the
 * profile into userBean and renders it through setUserUI; a RefreshUserInfo event repeats that
 * fetch. The follow button updates userBean locally and re-renders without a new fetch.
 */
package com.kotlin.core.huotui.navy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.FileUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.navy.UserControl;
import com.kotlin.core.huotui.navy.realname.AuthenticationActivity;
import com.kotlin.core.huotui.navy.setting.AboutHtActivity;
import com.kotlin.core.huotui.navy.setting.AccountsActivity;
import com.kotlin.core.huotui.navy.setting.FeedBackActivity;
import com.kotlin.core.huotui.navy.setting.HehuorenActivity;
import com.kotlin.core.huotui.navy.setting.InviteFriendActivity;
import com.kotlin.core.huotui.navy.setting.RuleActivity;
import com.kotlin.core.huotui.navy.user.FansAndFollowActivity;
import com.kotlin.core.huotui.navy.user.UserInfoActivity;
import com.kotlin.core.huotui.navy.yiyuangou.KefuActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.wallte.MyWalletActivity;
import com.kotlin.core.huotui.zhanghao.login.CommonContrl;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFragment extends BaseFragment {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_tobar_more)
    ImageView imgTobarMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_shang)
    TextView tvShang;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_renzhen)
    TextView tvRenzhen;
    @BindView(R.id.tv_ht_number)
    TextView tvHtNumber;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_my)
    ViewPager vpMy;
    @BindView(R.id.rl_yi_renzhen)
    RelativeLayout rlYiRenzhen;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.fl_head)
    RelativeLayout flHead;
    @BindView(R.id.ll_user_top)
    LinearLayout llUserTop;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Holds the latest fetched profile; it is null until the first fetch succeeds, and setUserUI
     * and the click handlers read it.
     */
    private UserBean userBean;
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabs = Arrays.asList("作品", "赞过");
    CommonPagerAdapter pagerAdapter;
    /**
     * For the user's own page this is replaced in firstLoad by the stored user's id; otherwise it
     * comes from the arguments.
     */
    private int userId;
    private boolean isOwn;
    private boolean isShowSlideMenu;


    /**
     * @param isOwn             是否是自己的界面
     * @param userId            用户id
     * @param isShowSlideMenu  是否显示slideMenu
     */
    public static MyFragment getInstance(boolean isOwn, int userId, boolean isShowSlideMenu) {
        // Passes the three values through arguments rather than fields, so they are read back in
        // getContentLayout, not here.
        MyFragment myFragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putBoolean("isOwn", isOwn);
        bundle.putBoolean("isShowSlideMenu", isShowSlideMenu);
        myFragment.setArguments(bundle);
        return myFragment;
    }
    @Override
    public int getContentLayout() {
        // The flags keep their defaults (false, 0) until this runs, so initUi, initData and
        // firstLoad all depend on getContentLayout having been called first.
        if (getArguments().containsKey("isOwn")) {
            isOwn = getArguments().getBoolean("isOwn");
            userId = getArguments().getInt("userId");
            isShowSlideMenu = getArguments().getBoolean("isShowSlideMenu");
        }
        // Slide-menu mode uses a different layout that must also contain the slidingmenulayout
        // view looked up in initSlideMenu.
        return isShowSlideMenu ?R.layout.test_slide_menu: R.layout.fragment_my;
    }

    @Override
    public void initUi() {
        // The back arrow and the more icon are mutually exclusive: slide-menu mode shows only the
        // more icon that opens the menu.
        imgReturn.setVisibility(isShowSlideMenu?View.GONE:View.VISIBLE);
        imgTobarMore.setVisibility(isShowSlideMenu?View.VISIBLE:View.GONE);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is how far the header has collapsed, from 0 when expanded to 1 when
                // fully collapsed.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // The title fades in over the last fifth of the collapse: percent 0.8 gives alpha
                // 1 - 0.2 * 5 = 0, 0.9 gives 0.5, and 1.0 gives 1.
                float alpha = 1.0f - (1 - percent) * 5.0f;
                // Below 80 percent the title is hidden outright, so the negative alpha values the
                // formula gives there are never applied.
                if (percent > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setAlpha(alpha);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
        if (isShowSlideMenu){
            initSlideMenu();
        }else{
            // The padding is cleared in a posted runnable, so it runs after the current layout
            // work instead of during initUi.
            vpMy.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later than initUi, so vpMy is checked again before use.
                    if (vpMy != null) {
                        vpMy.setPadding(0, 0, 0, 0);
                    }
                }
            });
        }
    }
    //初始化SlideMenu的内容
    private void initSlideMenu() {
        SlidingMenu slidingmenulayout = rootView.findViewById(R.id.slidingmenulayout);
        // Leaves 120 dp, converted to pixels, of the page uncovered when the menu is open.
        slidingmenulayout.setBehindOffset(DensityUtil.dp2px(120));
        slidingmenulayout.setMenu(R.layout.layout_slide_menu);
        // The more icon opens and closes the menu with animation through toggle(true).
        imgTobarMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                slidingmenulayout.toggle(true);
            }
        });
        TextView tv_invite = slidingmenulayout.getMenu().findViewById(R.id.tv_invite);
        TextView tv_kefu=slidingmenulayout.getMenu().findViewById(R.id.tv_kefu);
        TextView tv_acount = slidingmenulayout.getMenu().findViewById(R.id.tv_acount);
        TextView tv_feedback = slidingmenulayout.getMenu().findViewById(R.id.tv_feedback);
        TextView tv_clear = slidingmenulayout.getMenu().findViewById(R.id.tv_clear);
        final TextView tv_size = slidingmenulayout.getMenu().findViewById(R.id.tv_size);
        TextView tv_ad = slidingmenulayout.getMenu().findViewById(R.id.tv_ad);
        TextView tv_partner = slidingmenulayout.getMenu().findViewById(R.id.tv_partner);
        TextView tv_shequ = slidingmenulayout.getMenu().findViewById(R.id.tv_shequ);
        // Shows the current size of the app's cache directory, formatted with a unit, when the
        // menu is built; it is not refreshed later except by the clear entry.
        tv_size.setText(FileUtils.getDirSizeUnit(FileUtils.getCacheFile(mActivity.getApplicationContext(),false)));
        TextView tv_rule = slidingmenulayout.getMenu().findViewById(R.id.tv_rule);
        TextView tv_shop = slidingmenulayout.getMenu().findViewById(R.id.tv_shop);
        TextView tv_about = slidingmenulayout.getMenu().findViewById(R.id.tv_about);
        TextView tv_login_out = slidingmenulayout.getMenu().findViewById(R.id.tv_login_out);

        tv_invite.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mActivity, InviteFriendActivity.class));

            }
        });
        tv_acount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mActivity, AccountsActivity.class));

            }
        });
        tv_feedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mActivity, FeedBackActivity.class));
            }
        });
        tv_kefu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mActivity, KefuActivity.class));
            }
        });


        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is reset and the message shown only when deleteDir reports success; on
                // failure the old size stays and nothing is shown.
                boolean isDelete = FileUtils.deleteDir(FileUtils.getCacheFile(mActivity.getApplicationContext(), false));
                if (isDelete){
                    showMessage("嘿，清除完毕请验收～");
                    tv_size.setText("0.0B");
                }

            }
        });
        tv_rule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the rules page through RuleActivity's own starter, passing the title
                // string shown here.
                RuleActivity.toRuleActivity(mActivity ,"制度");
            }
        });
        tv_about.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mActivity, AboutHtActivity.class));

            }
        });

        tv_login_out.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // loginOut starts MainActivity and finishes every other activity; finishing
                // mActivity as well leaves MainActivity as the only one.
                loginOut(mActivity);
                mActivity.finish();
            }
        });

        tv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four entries below open the same HehuorenActivity and differ only in the
                // index 0 to 3 passed to it.
                HehuorenActivity.toHehuorenActivity(mActivity ,0);
            }
        });
        tv_partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HehuorenActivity.toHehuorenActivity(mActivity ,1);
            }
        });
        tv_shequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HehuorenActivity.toHehuorenActivity(mActivity ,2);
            }
        });
        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HehuorenActivity.toHehuorenActivity(mActivity ,3);
            }
        });

    }

    /**
     * Clears the login flag, the token and the saved user before starting MainActivity, so the new
     * screen starts in a logged-out state.
     */
    public static void loginOut(Context context) {
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
        KsstoreSp.saveUserBean(null);
        // Finishes every activity but the current one; the caller is responsible for finishing the
        // current one, as the logout entry above does.
        ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void initData() {
        // In slide-menu mode nothing loads here; firstLoad then runs only if the base class
        // triggers it.
        if (!isShowSlideMenu){
            firstLoad();
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Without a login there is no stored user, so the page is left empty with no pager and no
        // fetch.
        if (!DefalutSp.getIsLogin()){
            return;
        }
        if (isOwn) {
            // The own page always shows the logged-in user, whatever userId was passed in.
            userId = KsstoreSp.getUserBean().getId();
        }
        // The pager is built before the profile fetch starts, so the tabs appear while the header
        // is still empty.
        setViewpager();
        onVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isOwn) {
            // The own profile comes through CommonContrl.getUserInfo, while another user's profile
            // comes from getOtherUserInfo with userId; both paths store the result and render it
            // the same way.
            CommonContrl.getUserInfo(rxManager, new CommonContrl.UserInfoListener() {
                @Override
                public void getUserInfo(UserBean data) {
                    userBean = data;
                    setData();
                }
            });
        } else {
            RetrofitClient.createApi(ApiStore.class).getOtherUserInfo(userId)
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<UserBean>(rxManager) {
                        @Override
                        protected void onSuccess(UserBean data) {
                            userBean = data;
                            setData();
                        }
                    });
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Only RefreshUserInfo events trigger a new profile fetch; other events go only to the
        // base class.
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            onVisible();
        }
    }

    @Override
    public boolean needLazyload() {
        // Returns true to the base class's lazy-load check.
        return true;
    }

    private void setData() {
        setUserUI();

    }

    private void setViewpager() {
        // With a limit of 2, both tab pages stay alive when the user switches between them.
        vpMy.setOffscreenPageLimit(2);
        // The first tab passes an empty type and the second passes "like"; both use the same
        // userId resolved in firstLoad.
        fragments.add(WorksListFragment.getInstance("", userId));
        fragments.add(WorksListFragment.getInstance("like", userId));
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpMy.setAdapter(pagerAdapter);
        // Binds the indicator to vpMy using the two titles in tabs, so the list order matches the
        // fragment order above.
        TabUtils.getDefalutTab(mActivity, indicator, tabs, vpMy, R.color.color_9BA6B6, R.color.color_ffffff, 15, false);
    }


    private void setUserUI() {
        // The own page always shows the assets label and the right-hand block; another user's page
        // shows follow or unfollow based on is_follow.
        if (isOwn) {
            rlCenter.setBackground(getResources().getDrawable(R.drawable.shape_4fd2fc_ff75e6));
            tvZiliao.setText("我的资产");
            rlRight.setVisibility(View.VISIBLE);
        } else {
            if (!userBean.isIs_follow()) {
                rlCenter.setBackground(getResources().getDrawable(R.drawable.shape_4fd2fc_ff75e6));
                tvZiliao.setText("关注");
                // The follow state adds a small plus icon on the left, and the unfollow branch
                // clears it so the icon does not linger after a toggle.
                tvZiliao.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_add_samll), null, null, null);
            } else {
                rlCenter.setBackground(getResources().getDrawable(R.drawable.shape_313b49_100));
                tvZiliao.setCompoundDrawables(null, null, null, null);
                tvZiliao.setText("取消关注");
            }
        }
        tvTitle.setText(userBean.getName());
        // The avatar path is appended to the QnUrl prefix, and userface_default is shown while
        // loading or on failure.
        GlideUtil.loadImage(imgHead, DefalutSp.QnUrl() + userBean.getAvatar(), mActivity, R.drawable.userface_default);
        // Appending "" turns each count into a String; if a count were passed as an int,
        // setText(int) would treat it as a string resource id.
        tvFan.setText(userBean.getFans_num() + "");
        tvGuanzhu.setText(userBean.getFollow_num() + "");
        tvGuanzhu.setText(userBean.getFollow_num() + "");
        tvZan.setText(userBean.getPraise_num() + "");
        tvShang.setText(userBean.getReward_num() + "");
        tvCount.setText(userBean.getInvite_num() + "");
        tvName.setText(userBean.getName());
        tvHtNumber.setText("火推云号：" + userBean.getNumber());
        tvIntroduce.setText(userBean.getSignStr());
        // -1 and 2 show the gradient badge with the certification label, 0 shows the dark badge
        // with the review label, and 1 hides the badge; any other value leaves the badge as it
        // was.
        switch (userBean.getCer_status()) {
            case -1:
            case 2:
                tvRenzhen.setVisibility(View.VISIBLE);
                tvRenzhen.setBackground(getResources().getDrawable(R.drawable.shape_4fd2fc_ff75e6));
                tvRenzhen.setText("实名认证");
                break;
            case 0:
                tvRenzhen.setVisibility(View.VISIBLE);
                tvRenzhen.setBackground(getResources().getDrawable(R.drawable.shape_313b49_100));
                tvRenzhen.setText("审核中");
                break;
            case 1:
                tvRenzhen.setVisibility(View.GONE);
                break;
        }
        // Gender 1 puts mine_icon_male before the number, 2 puts mine_icon_famale, and any other
        // value removes the icon.
        if (userBean.getGender() == 1) {
            tvHtNumber.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.mine_icon_male), null, null, null);
        } else if (userBean.getGender() == 2) {
            tvHtNumber.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.mine_icon_famale), null, null, null);
        } else {
            tvHtNumber.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public void initListener() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        tvZiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userBean is null until the first profile load completes; a tap on another user's
                // page before then does nothing.
                if (isOwn) {
                    // On the own page the button opens the wallet and never toggles follow state.
                    mActivity.startNewActivity(MyWalletActivity.class);
                } else if (userBean != null) {
                    if (!userBean.isIs_follow()) {
                        UserControl.follow(userBean.getId(), new BaseCallback() {
                            @Override
                            public void response(Object object) {
                                // The callback flips the flag locally and re-renders, so the
                                // counters are not fetched again after following.
                                userBean.setIs_follow(true);
                                setUserUI();
                            }
                        });
                    } else {
                        UserControl.unfollow(userBean.getId(), new BaseCallback() {
                            @Override
                            public void response(Object object) {
                                userBean.setIs_follow(false);
                                setUserUI();
                            }
                        });
                    }
                }

            }
        });
        // This opens certification even when the badge is hidden for status 1, since the listener
        // is still attached.
        tvRenzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startNewActivity(AuthenticationActivity.class);
            }
        });
        rlYiRenzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards to tvRenzhen's listener so both views open the same screen;
                // performClick runs the listener even when tvRenzhen is hidden.
                tvRenzhen.performClick();
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the own page opens the profile editor; taps on another user's avatar do
                // nothing.
                if (isOwn) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
            }
        });
        llFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list uses the loaded user's id, not userId, so it waits for userBean.
                if (userBean == null) return;
                FansAndFollowActivity.toFansAndFollowActivity(mActivity, "fans", userBean.getId());
            }
        });
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the fans entry: the follow list also needs the loaded user's id.
                if (userBean == null) return;
                FansAndFollowActivity.toFansAndFollowActivity(mActivity, "follow", userBean.getId());
            }
        });
    }

    public void transitionAnim(View view) {
        // Starts a shared-element transition from the given view, using the transition name
        // "trans", which the target screen must also use for the animation to connect.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "trans");
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }
}
