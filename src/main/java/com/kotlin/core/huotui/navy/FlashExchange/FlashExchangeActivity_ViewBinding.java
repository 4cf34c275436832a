/*
 * Links the ten views of the exchange form to FlashExchangeActivity: the withdraw button, the
 * amount input and eight text views. The constructor fills each field from the root view, and
 * unbind sets the same ten fields back to null. There are no click listeners here, so the activity
 * must attach any behaviour itself after binding.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class FlashExchangeActivity_ViewBinding implements Unbinder {
  private FlashExchangeActivity target;

  public FlashExchangeActivity_ViewBinding(FlashExchangeActivity target) {
    // Roots the lookup at the decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FlashExchangeActivity_ViewBinding(FlashExchangeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or has another type. One
    // missing view in the layout makes the whole bind fail, not just that field.
    target.btWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // The field keeps its underscore name. The quoted description must match it, since it is what
    // the error message shows.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvConvert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tvConvert'", TextView.class);
    target.tvDaozhang = Utils.findRequiredViewAsType(source, R.id.tv_daozhang, "field 'tvDaozhang'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashExchangeActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btWithdraw = null;
    target.etCount = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvTips = null;
    target.tvAll = null;
    target.tv_content = null;
    target.tvConvert = null;
    target.tvDaozhang = null;
    target.tvTop = null;
  }
}
