/*
 * Binds an ADFragment's guide banner, main FrameLayout and guide text to views in its layout by
 * id, and sets those fields to null on unbind. It sets no click listeners, so unbind has only
 * fields to clear.
 */
package com.kotlin.core.huotui.zhanghao.launch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.zhpan.bannerview.BannerViewPager;

public class ADFragment_ViewBinding implements Unbinder {
  private ADFragment target;

  public ADFragment_ViewBinding(ADFragment target, View source) {
    this.target = target;

    // The banner must be a BannerViewPager, or the type check throws.
    target.guideBanner = Utils.findRequiredViewAsType(source, R.id.launcher_guide_banner, "field 'guideBanner'", BannerViewPager.class);
    target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
    target.guideText = Utils.findRequiredViewAsType(source, R.id.launcher_guide_text, "field 'guideText'", TextView.class);
  }

  @Override
  public void unbind() {
    ADFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws before touching any field.
    this.target = null;

    target.guideBanner = null;
    target.fl_main = null;
    target.guideText = null;
  }
}
