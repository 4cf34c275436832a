/*
 * Links the five views of the cash-out result screen to the activity's fields, and unlinks them.
 * The constructor finds each id under a root view and stores the cast view in the activity. unbind
 * nulls those same fields and may run only once per binding.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class CashOutReultActivity_ViewBinding implements Unbinder {
  private CashOutReultActivity target;

  public CashOutReultActivity_ViewBinding(CashOutReultActivity target) {
    // The window's decor view is the root, so the views can be found only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public CashOutReultActivity_ViewBinding(CashOutReultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view is not of the given class. The quoted text names the field in that message.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);
    target.tvCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_amount, "field 'tvCashAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOutReultActivity target = this.target;
    // The first call clears target. A second call therefore lands here and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvCashNum = null;
    target.tvCashAmount = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
