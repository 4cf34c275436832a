/*
 * Binds four views of a LoginWithRegisterActivity into its fields and nulls them again on unbind:
 * the pager, the title text, the top frame and the back icon. No listeners are attached, so
 * nothing else needs undoing.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class LoginWithRegisterActivity_ViewBinding implements Unbinder {
  private LoginWithRegisterActivity target;

  public LoginWithRegisterActivity_ViewBinding(LoginWithRegisterActivity target) {
    // Uses the window's decor view as the search root, so the views can sit anywhere in the
    // activity's content; the window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithRegisterActivity_ViewBinding(LoginWithRegisterActivity target, View source) {
    this.target = target;

    target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'vpLogin'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginWithRegisterActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLogin = null;
    target.tv_title = null;
    target.fl_top = null;
    target.img_back = null;
  }
}
