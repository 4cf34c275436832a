/*
 * Binds a MainSearchActivity's result pager, history, tab indicator, search box and buttons to
 * views found by id. Taps on the clear, delete and cancel views are routed to the activity's
 * onViewClicked. The one-argument constructor binds against the activity's window decor view.
 * unbind then drops every view field and detaches the three click listeners. Each lookup throws if
 * its id is missing, so the layout must contain all ten ids.
 */
package com.kotlin.core.huotui.zhanghao.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSearchActivity_ViewBinding implements Unbinder {
  private MainSearchActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. tv_cancle has no field
   * on the activity, so viewTvCancle is its only reference.
   */
  private View viewImgClear;
  private View viewImgDelete;
  private View viewTvCancle;

  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // Searches the decor view, so the activity's content must already be set when this runs, or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    target.vp_result = Utils.findRequiredViewAsType(source, R.id.vp_result, "field 'vp_result'", ViewPager.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    // lineFlow must be a MyLineFlow, a type resolved from this package without an import.
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.lineFlow, "field 'lineFlow'", MyLineFlow.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", NestedScrollView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so one press calls
    // onViewClicked once. The tapped view is passed on, so one handler can serve all three
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view only gets a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException before any
    // listener is touched.
    this.target = null;

    target.vp_result = null;
    target.tvExpand = null;
    target.lineFlow = null;
    target.llHistory = null;
    target.indicator = null;
    target.ll_result = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.imgDelete = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity.
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}
