/*
 * Links the about screen's head image, name text, version text, and the agreement and version rows
 * to AboutHtActivity, and unlinks them. Both rows are bound as RelativeLayout, and no click
 * handling is wired here.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class AboutHtActivity_ViewBinding implements Unbinder {
  private AboutHtActivity target;

  public AboutHtActivity_ViewBinding(AboutHtActivity target) {
    // Uses the decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutHtActivity_ViewBinding(AboutHtActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // has the wrong type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    // rvXieyi is bound as a RelativeLayout. The layout's rv_xieyi must be one, or the bind throws.
    target.rvXieyi = Utils.findRequiredViewAsType(source, R.id.rv_xieyi, "field 'rvXieyi'", RelativeLayout.class);
    target.rlBanben = Utils.findRequiredViewAsType(source, R.id.rl_banben, "field 'rlBanben'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutHtActivity target = this.target;
    // unbind works once. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvBanben = null;
    target.rvXieyi = null;
    target.rlBanben = null;
  }
}
