/*
 * Binds the activity's count text and sign edit field into its fields, and nulls both on unbind,
 * which may run once per binding.
 */
package com.kotlin.core.huotui.navy.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class ChangeSignActivity_ViewBinding implements Unbinder {
  private ChangeSignActivity target;

  public ChangeSignActivity_ViewBinding(ChangeSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose tree holds both ids; the one-argument form passes the window's
   * decor view.
   */
  public ChangeSignActivity_ViewBinding(ChangeSignActivity target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.edtSign = Utils.findRequiredViewAsType(source, R.id.edt_sign, "field 'edtSign'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.edtSign = null;
  }
}
