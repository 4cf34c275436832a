/*
 * Wires a RegisterFragment to its layout. The constructor finds twelve views under source by id
 * and stores them in the fragment's fields. It attaches a click listener to three of them, the
 * get-code text, the eye icon and the reset button, and each forwards to the fragment's
 * onViewClicked with the clicked view. Those three views are also kept here, because unbind needs
 * them to remove the listeners after it has nulled every fragment field. Bind once after the
 * layout exists; a second unbind throws.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private RegisterFragment target;

  private View viewTvGetCode;
  private View viewImgEye;
  private View viewBtReset;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // Fetched untyped so the same view can be cast into the field and kept for listener removal; a
    // view of the wrong type fails in castView with the field name.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // All three listeners call the same handler, so onViewClicked has to branch on the view or its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edtPassword2'", EditText.class);
    target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    viewImgEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flInvite, tvAgree, imgCheckPass and tv_login get fields but no listener here.
    target.flInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'onViewClicked'");
    target.btReset = Utils.castView(view, R.id.bt_reset, "field 'btReset'", Button.class);
    viewBtReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.imgCheckPass = Utils.findRequiredViewAsType(source, R.id.img_check_pass, "field 'imgCheckPass'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.edtPassword = null;
    target.edtPassword2 = null;
    target.edtInviteCode = null;
    target.imgEye = null;
    target.flInvite = null;
    target.btReset = null;
    target.tvAgree = null;
    target.imgCheckPass = null;
    target.tv_login = null;

    // Detaching each listener removes the link from the view to the fragment that the anonymous
    // listener holds, before the view reference itself is dropped.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewImgEye.setOnClickListener(null);
    viewImgEye = null;
    viewBtReset.setOnClickListener(null);
    viewBtReset = null;
  }
}
