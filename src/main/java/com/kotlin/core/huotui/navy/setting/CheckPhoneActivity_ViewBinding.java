/*
 * Binds the phone check screen to CheckPhoneActivity: phone text, code input, a line view, and two
 * tappable views. These are the get-code text and the next button. Both taps go to the activity's
 * onClickView with the tapped view. They are held here too so unbind can remove their listeners.
 * Bind after setContentView, and unbind once.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  /**
   * Held so unbind can detach listeners after the activity's fields are nulled.
   */
  private View viewTvCode;
  private View viewBtnNext;

  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listeners capture it.
   */
  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Fetched untyped, then cast to TextView. A missing id or another type throws
    // IllegalStateException naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickView'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    // Debounced, so repeated quick taps on the code text reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Bound with findRequiredView and no cast, so view_line_et is a plain View and any view type
    // under that id is accepted.
    target.view_line_et = Utils.findRequiredView(source, R.id.view_line_et, "field 'view_line_et'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickView'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first. A second unbind throws at the check.
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.view_line_et = null;
    target.btnNext = null;

    // Dropping the listeners frees the captured activity from these views.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
