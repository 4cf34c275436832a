/*
 * Links the bind-phone screen's phone text and revise button to BindPhoneActivity and clears them
 * on unbind. No listeners are set here.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or mistyped.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnRevise = Utils.findRequiredViewAsType(source, R.id.btn_revise, "field 'btnRevise'", Button.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here.
    this.target = null;

    target.tvPhone = null;
    target.btnRevise = null;
  }
}
