/*
 * Looks up the eleven views of WalleteFragment by id inside the given source view and assigns them
 * to the fragment's fields. Unbinding sets the same eleven fields to null. Unlike the activity
 * binding, this one has only the constructor that takes an explicit source view, so the caller
 * must supply the fragment's inflated root.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.core.widget.BaseTitleBar;
import com.example.common.widgets.TwoTextview;
import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalleteFragment_ViewBinding implements Unbinder {
  private WalleteFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing from the source or its view has a different
   * type. The quoted field name identifies which binding failed.
   */
  public WalleteFragment_ViewBinding(WalleteFragment target, View source) {
    this.target = target;

    target.imgWakuang = Utils.findRequiredViewAsType(source, R.id.img_wakuang, "field 'imgWakuang'", RoundedImageView.class);
    target.vpTop = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vpTop'", ViewPager.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", RoundedImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvGetReward = Utils.findRequiredViewAsType(source, R.id.tv_get_reward, "field 'tvGetReward'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BaseTitleBar.class);
    target.tvKelingqu = Utils.findRequiredViewAsType(source, R.id.tv_kelingqu, "field 'tvKelingqu'", TwoTextview.class);
    target.tvYilingqu = Utils.findRequiredViewAsType(source, R.id.tv_yilingqu, "field 'tvYilingqu'", TwoTextview.class);
  }

  @Override
  public void unbind() {
    WalleteFragment target = this.target;
    // The target is cleared before the fields, so calling unbind again throws instead of touching
    // the fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views. Code that runs after unbind
    // and reads these fields, such as a late network callback, will find null.
    target.imgWakuang = null;
    target.vpTop = null;
    target.imgShop = null;
    target.tvNum = null;
    target.tvRule = null;
    target.imgStatus = null;
    target.tvGetReward = null;
    target.smartRefresh = null;
    target.titlebar = null;
    target.tvKelingqu = null;
    target.tvYilingqu = null;
  }
}
