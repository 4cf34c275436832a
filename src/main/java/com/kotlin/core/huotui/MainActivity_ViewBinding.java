/*
 * Binds MainActivity's fields to views in its layout and routes taps on four tab labels and
 * img_public to its onViewClicked. Binding must happen after the content view is set, since each
 * required lookup throws when its id is missing. unbind undoes everything once: it clears the
 * fields and listeners and drops the target, and a second call throws.
 */
package com.kotlin.core.huotui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private MainActivity target;

  /**
   * Views that were given click listeners, kept so unbind can remove them.
   */
  private View viewTvShouye;
  private View viewTvWallet;
  private View viewTvMessage;
  private View viewTvMy;
  private View viewImgPublic;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root that ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye, "field 'tvShouye' and method 'onViewClicked'");
    target.tvShouye = Utils.castView(view, R.id.tv_shouye, "field 'tvShouye'", TextView.class);
    viewTvShouye = view;
    // The debouncing listener drops repeat taps in quick succession; every listener passes the
    // tapped view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    viewTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onViewClicked'");
    target.tvMy = Utils.castView(view, R.id.tv_my, "field 'tvMy'", TextView.class);
    viewTvMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom is bound as a field only, with no click listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_public, "field 'imgPublic' and method 'onViewClicked'");
    target.imgPublic = Utils.castView(view, R.id.img_public, "field 'imgPublic'", ImageView.class);
    viewImgPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member is nulled.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.tvShouye = null;
    target.tvWallet = null;
    target.tvMessage = null;
    target.tvMy = null;
    target.llBottom = null;
    target.imgPublic = null;

    // Removing the listeners drops their references to the activity.
    viewTvShouye.setOnClickListener(null);
    viewTvShouye = null;
    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvMy.setOnClickListener(null);
    viewTvMy = null;
    viewImgPublic.setOnClickListener(null);
    viewImgPublic = null;
  }
}
