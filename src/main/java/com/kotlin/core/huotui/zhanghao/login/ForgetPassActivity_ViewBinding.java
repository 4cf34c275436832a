/*
 * Binds a ForgetPassActivity's phone, code and two password fields, its reset button, code text
 * and eye and check icons by id. Taps on the reset button, the get-code text and the eye icon go
 * to the activity's onViewClicked. When only the activity is given, binding runs against its decor
 * view. unbind clears the eight view fields and removes the three listeners; a second unbind
 * throws.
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

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * Kept so unbind can remove the listeners from exactly the views that received them.
   */
  private View viewBtReset;
  private View viewTvForgetCodeTx;
  private View viewImgEye;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'onViewClicked'");
    target.btReset = Utils.castView(view, R.id.bt_reset, "field 'btReset'", Button.class);
    viewBtReset = view;
    // Debounced, so a quick double tap on reset calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named tvGetCode while its id is tv_forget_code_tx; the error text uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.tv_forget_code_tx, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_forget_code_tx, "field 'tvGetCode'", TextView.class);
    viewTvForgetCodeTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edtPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    viewImgEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgCheckPass is bound but gets no listener.
    target.imgCheckPass = Utils.findRequiredViewAsType(source, R.id.img_check_pass, "field 'imgCheckPass'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so repeated calls fail at once.
    this.target = null;

    target.edtPhone = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.btReset = null;
    target.tvGetCode = null;
    target.edtPassword2 = null;
    target.imgEye = null;
    target.imgCheckPass = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    viewBtReset.setOnClickListener(null);
    viewBtReset = null;
    viewTvForgetCodeTx.setOnClickListener(null);
    viewTvForgetCodeTx = null;
    viewImgEye.setOnClickListener(null);
    viewImgEye = null;
  }
}
