/*
 * Binds the activity's password view, confirm button and name text into its fields by id and type,
 * and clears the three fields in unbind.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.example.common.widgets.PasswordView;

public class PayPwActivity_ViewBinding implements Unbinder {
  private PayPwActivity target;

  public PayPwActivity_ViewBinding(PayPwActivity target) {
    // Searches the decor view, so it belongs after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PayPwActivity_ViewBinding(PayPwActivity target, View source) {
    this.target = target;

    target.passwordview = Utils.findRequiredViewAsType(source, R.id.passwordview, "field 'passwordview'", PasswordView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPwActivity target = this.target;
    // Only one unbind per binding: the first one leaves target null, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordview = null;
    target.btnSure = null;
    target.tvName = null;
  }
}
