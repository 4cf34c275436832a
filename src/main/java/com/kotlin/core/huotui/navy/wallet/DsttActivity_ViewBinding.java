/*
 * Binds the activity's back image, tab indicator, view pager, top layout and count text into its
 * fields, and clears them on unbind. Two field names differ from their ids, so renaming either
 * side needs care.
 */
package com.kotlin.core.huotui.navy.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class DsttActivity_ViewBinding implements Unbinder {
  private DsttActivity target;

  public DsttActivity_ViewBinding(DsttActivity target) {
    // Uses the decor view, so call after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DsttActivity_ViewBinding(DsttActivity target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // indicator is read from R.id.magic and must be a MagicIndicator.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magic, "field 'indicator'", MagicIndicator.class);
    // viewpager is read from R.id.vp and must be an androidx ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DsttActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeat unbind throw.
    this.target = null;

    target.img_back = null;
    target.indicator = null;
    target.viewpager = null;
    target.rl_top = null;
    target.tvCount = null;
  }
}
