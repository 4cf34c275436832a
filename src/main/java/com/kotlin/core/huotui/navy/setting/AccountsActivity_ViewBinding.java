/*
 * Binds the account settings screen to AccountsActivity: two text views and three tappable rows.
 * These are the login, pay password and bind phone rows. Each row's tap goes to the activity's
 * shared onClickView with the row view as argument. The three rows are also held here so unbind
 * can remove their listeners after nulling the activity's fields. Construction must come after the
 * content view is set, and unbind may run once.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class AccountsActivity_ViewBinding implements Unbinder {
  private AccountsActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still clear their listeners.
   */
  private View viewLlLogin;
  private View viewLlPayPw;
  private View viewRlBindPhone;

  public AccountsActivity_ViewBinding(AccountsActivity target) {
    // Uses the decor view, which holds the bound views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public AccountsActivity_ViewBinding(final AccountsActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Looked up untyped, then cast to RelativeLayout. The same view serves as field, kept
    // reference and listener host, and a missing id or wrong type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onClickView'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", RelativeLayout.class);
    viewLlLogin = view;
    // Debounced: a second quick tap arriving before the first is released is ignored. A double tap
    // thus opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three rows, so it receives the tapped view to branch on.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_pw, "field 'llPayPw' and method 'onClickView'");
    target.llPayPw = Utils.castView(view, R.id.ll_pay_pw, "field 'llPayPw'", RelativeLayout.class);
    viewLlPayPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onClickView'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    viewRlBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvAccount = null;
    target.tvPhone = null;
    target.llLogin = null;
    target.llPayPw = null;
    target.rlBindPhone = null;

    // Detaching each listener releases the anonymous class holding the activity.
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;

    viewLlPayPw.setOnClickListener(null);
    viewLlPayPw = null;

    viewRlBindPhone.setOnClickListener(null);
    viewRlBindPhone = null;
  }
}
