/*
 * Binds and clears the two row views of WorksListAdapter, imgCove and tvZan, looking each up under
 * the source view and throwing if either is missing. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.kotlin.core.huotui.navy.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class WorksListFragment$WorksListAdapter_ViewBinding implements Unbinder {
  private WorksListFragment.WorksListAdapter target;

  public WorksListFragment$WorksListAdapter_ViewBinding(
      WorksListFragment.WorksListAdapter target, View source) {
    this.target = target;

    target.imgCove = Utils.findRequiredViewAsType(source, R.id.img_cove, "field 'imgCove'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksListFragment.WorksListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting the reference first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.imgCove = null;
    target.tvZan = null;
  }
}
