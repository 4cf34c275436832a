/*
 * Binds MyFragment's view fields to views in a layout and later clears them. The constructor looks
 * up each id under the given root view with ButterKnife's Utils.findRequiredViewAsType, which
 * throws if a view is absent or of another type, and writes the result straight into the
 * fragment's package-visible field. unbind nulls the same fields and drops the target reference,
 * so the fragment no longer holds the views. Construction must come first, and unbind may run only
 * once: a second call throws.
 */
package com.kotlin.core.huotui.navy.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value is what marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Every field is set before the constructor returns; if any id is missing from the layout,
   * construction fails partway with only the earlier fields assigned.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The quoted string serves only to name the field in the error message when the lookup fails.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvShang = Utils.findRequiredViewAsType(source, R.id.tv_shang, "field 'tvShang'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvZiliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
    target.rlYiRenzhen = Utils.findRequiredViewAsType(source, R.id.rl_yi_renzhen, "field 'rlYiRenzhen'", RelativeLayout.class);
    target.tvRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_renzhen, "field 'tvRenzhen'", TextView.class);
    target.llUserTop = Utils.findRequiredViewAsType(source, R.id.ll_user_top, "field 'llUserTop'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHtNumber = Utils.findRequiredViewAsType(source, R.id.tv_ht_number, "field 'tvHtNumber'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpMy = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'vpMy'", ViewPager.class);
    target.imgTobarMore = Utils.findRequiredViewAsType(source, R.id.img_tobar_more, "field 'imgTobarMore'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", RelativeLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.llFan = Utils.findRequiredViewAsType(source, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the check and the clearing below use one reference, after the field
    // itself is reset.
    MyFragment target = this.target;
    // A repeated unbind lands here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's list; a field bound there but not nulled here keeps
    // its view referenced after unbind.
    target.imgHead = null;
    target.tvFan = null;
    target.tvGuanzhu = null;
    target.tvZan = null;
    target.tvShang = null;
    target.tvCount = null;
    target.tvZiliao = null;
    target.rlYiRenzhen = null;
    target.tvRenzhen = null;
    target.llUserTop = null;
    target.tvName = null;
    target.tvHtNumber = null;
    target.tvIntroduce = null;
    target.indicator = null;
    target.vpMy = null;
    target.imgTobarMore = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.flHead = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.rlCenter = null;
    target.rlRight = null;
    target.llFan = null;
    target.llFollow = null;
    target.rootLayout = null;
  }
}
