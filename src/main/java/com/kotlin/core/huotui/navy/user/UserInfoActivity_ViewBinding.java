/*
 * Binds the activity's profile views, a head image, five texts and three row layouts, into its
 * fields in one pass, checking each against its stored type, and sets them back to null on unbind.
 */
package com.kotlin.core.huotui.navy.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is searched, so setContentView has to have run; any of the eight ids missing
    // from it makes construction fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvHuotui = Utils.findRequiredViewAsType(source, R.id.tv_huotui, "field 'tvHuotui'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    // The row layouts are separate views from the texts; a layout change that drops either must
    // also drop its field here.
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.rlAutograph = Utils.findRequiredViewAsType(source, R.id.rl_autograph, "field 'rlAutograph'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target, so a repeat call throws.
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvHuotui = null;
    target.tvAutograph = null;
    target.rlName = null;
    target.rlSex = null;
    target.rlAutograph = null;
  }
}
