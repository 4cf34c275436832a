/*
 * Hosts a two-page ViewPager with the login page at index 0 and the registration page at index 1,
 * and keeps the header title in step with the visible page. The title is set both when the user
 * swipes, through the page listener, and when a page calls change. For page 0 the title depends on
 * the login fragment's isSmslogin flag, read at the moment of the switch.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.kotlin.core.huotui.R;

import java.util.ArrayList;
import java.util.List;

public class LoginWithRegisterActivity extends BaseActivity {


    @BindView(R.id.vp_login)
    ViewPager vpLogin;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Insertion order fixes the page indices that onPageSelected and change test: 0 is login, 1 is
     * register.
     */
    List<Fragment> fragments = new ArrayList<>();
    CommonPagerAdapter commonPagerAdapter;
    /**
     * Kept as a field so its isSmslogin flag can be read whenever the title for page 0 is chosen.
     */
    LoginFragment loginfragment;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;
    @BindView(R.id.img_back)
    ImageView img_back;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_with_register;
    }


    @Override
    public void initUi() {
        TransparentBar(fl_top);
        base_title.setVisibility(View.GONE);

        loginfragment = new LoginFragment();
        fragments.add(loginfragment);
        fragments.add(new RegisterFragment());
        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpLogin.setAdapter(commonPagerAdapter);

        // Only onPageSelected does anything; it picks the verification-code login title when
        // isSmslogin is set, and the register title for any index other than 0.
        vpLogin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (loginfragment.isSmslogin) {
                        setTitle("验证码登录");
                    } else {
                        setTitle("登录");
                    }
                } else {
                    setTitle("注册");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The swipe-back gesture is turned off on this screen, so the back image, which calls
        // finish, is the way out.
        getSwipeBackLayout().setEnableGesture(false);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Jumps to the page without animation (RegisterFragment calls change(0) to go back to login)
     * and sets the title here as well.
     */
    public void change(int position) {
        vpLogin.setCurrentItem(position, false);
        if (position == 0) {
            if (loginfragment.isSmslogin) {
                setTitle("验证码登录");
            } else {
                setTitle("登 录");
            }
        } else {
            setTitle("注 册");
        }
    }
}
