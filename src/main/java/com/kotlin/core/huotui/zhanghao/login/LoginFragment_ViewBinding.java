/*
 * Wires a LoginFragment to its layout. The constructor looks up ten views under source by id and
 * stores each one in a field of the fragment. Five of them get a click listener that forwards to
 * the fragment's onViewClicked with the clicked view: the login button, the forget-password text,
 * the clear icon, the eye icon and the SMS-login text. References to those five are kept here so
 * unbind can detach their listeners. Bind after the layout is inflated, and unbind only once;
 * afterwards the fragment's fields are null.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private LoginFragment target;

  private View viewBtLogin;
  private View viewTvForgetPass;
  private View viewImgClear;
  private View viewImgEye;
  private View viewTvSmsLogin;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A view that is absent or is not an EditText makes the lookup throw with the field named in
    // the description string, so the layout and the fragment must change together.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    // The listener reaches the fragment through the final constructor parameter, not through the
    // field, so only removing it in unbind stops the view from referring to the fragment. The
    // debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable view is fetched untyped first, so the same object can be cast into the field
    // and also remembered for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'tvForgetPass' and method 'onViewClicked'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
    viewTvForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    viewImgEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "field 'tvSmsLogin' and method 'onViewClicked'");
    target.tvSmsLogin = Utils.castView(view, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    viewTvSmsLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only and get no listener here.
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of passing silently, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.edtPhone = null;
    target.edtPassword = null;
    target.btLogin = null;
    target.tvForgetPass = null;
    target.imgClear = null;
    target.imgEye = null;
    target.tvSmsLogin = null;
    target.tvGetCode = null;
    target.imgType = null;
    target.tv_register = null;

    // Only the five views that got a listener are detached, and each reference is dropped right
    // after.
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewTvForgetPass.setOnClickListener(null);
    viewTvForgetPass = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewImgEye.setOnClickListener(null);
    viewImgEye = null;
    viewTvSmsLogin.setOnClickListener(null);
    viewTvSmsLogin = null;
  }
}
