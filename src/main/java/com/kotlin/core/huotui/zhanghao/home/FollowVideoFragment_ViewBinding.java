/*
 * Wires a FollowVideoFragment's video pager and refresh layout from its inflated view, and clears
 * them again on unbind. The constructor looks up each view by id and throws if it is absent. Each
 * binding can be unbound only once.
 */
package com.kotlin.core.huotui.zhanghao.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowVideoFragment_ViewBinding implements Unbinder {
  private FollowVideoFragment target;

  public FollowVideoFragment_ViewBinding(FollowVideoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowVideoFragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.refreshLayout = null;
  }
}
