/*
 * Connects InviteRecordActivity's @BindView fields to their views and releases them. The
 * constructor looks up each id under the source view and assigns the matching field, and unbind
 * sets every one of those fields back to null. Each id bound here needs a matching annotated field
 * in the activity, and the two lists have to stay in step.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  /**
   * Uses the window's decor view as the search root, so it can only find the views once the
   * content layout is set.
   */
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has a different view
    // type; the quoted field name appears in that error message.
    target.tvLevelOne = Utils.findRequiredViewAsType(source, R.id.tv_level_one, "field 'tvLevelOne'", TextView.class);
    target.tvLevelOneAdd = Utils.findRequiredViewAsType(source, R.id.tv_level_one_add, "field 'tvLevelOneAdd'", TextView.class);
    // The underline views are bound as plain View, since the activity only toggles their
    // visibility.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.tvLevelTwo = Utils.findRequiredViewAsType(source, R.id.tv_level_two, "field 'tvLevelTwo'", TextView.class);
    target.tvLevelTwoAdd = Utils.findRequiredViewAsType(source, R.id.tv_level_two_add, "field 'tvLevelTwoAdd'", TextView.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    target.imgInviter = Utils.findRequiredViewAsType(source, R.id.img_inviter, "field 'imgInviter'", RoundedImageView.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.inviteBottomLl = Utils.findRequiredViewAsType(source, R.id.invite_bottom_ll, "field 'inviteBottomLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteRecordActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelOne = null;
    target.tvLevelOneAdd = null;
    target.lineOne = null;
    target.tvLevelTwo = null;
    target.tvLevelTwoAdd = null;
    target.lineTwo = null;
    target.vpOrder = null;
    target.imgInviter = null;
    target.tvInviter = null;
    target.tvTime = null;
    target.inviteBottomLl = null;
  }
}
