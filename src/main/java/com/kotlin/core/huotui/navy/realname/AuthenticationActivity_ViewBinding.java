/*
 * Binds the real-name verification form to AuthenticationActivity and wires its taps. It binds
 * text views, two XEditText inputs, an info layout and three ID-photo images. The three photo
 * images and the commit text all send clicks to the activity's single onViewClicked. The four
 * clickable views are also kept in this object so unbind can detach their listeners as well as
 * null the activity's fields. The constructor and unbind must pair up on one activity, and unbind
 * may run once.
 */
package com.kotlin.core.huotui.navy.realname;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xw.repo.XEditText;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * These hold the clickable views separately from the activity's fields. unbind can then still
   * reach them after it has nulled those fields.
   */
  private View viewImgZheng;
  private View viewTvCommit;
  private View viewImgShouchi;
  private View viewImgFan;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Looks the views up under the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it.
   */
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if the id is missing or not a TextView.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // Clickable views are fetched untyped first and then cast. The same View is used for the
    // field, the listener and the kept reference. The description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.img_zheng, "field 'imgZheng' and method 'onViewClicked'");
    target.imgZheng = Utils.castView(view, R.id.img_zheng, "field 'imgZheng'", RoundedImageView.class);
    viewImgZheng = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous one's handling has
    // been released on the main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, so the one onViewClicked method must tell the four sources apart
        // from it.
        target.onViewClicked(p0);
      }
    });
    target.tvShouchiTip = Utils.findRequiredViewAsType(source, R.id.tv_shouchi_tip, "field 'tvShouchiTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_shouchi, "field 'imgShouchi' and method 'onViewClicked'");
    target.imgShouchi = Utils.castView(view, R.id.img_shouchi, "field 'imgShouchi'", RoundedImageView.class);
    viewImgShouchi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fan, "field 'imgFan' and method 'onViewClicked'");
    target.imgFan = Utils.castView(view, R.id.img_fan, "field 'imgFan'", RoundedImageView.class);
    viewImgFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text inputs are XEditText from the com.xw.repo library, not plain EditText. A layout
    // using another class would fail the type check.
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", XEditText.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", XEditText.class);
    target.tv_msg_type = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tv_msg_type'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.imgZheng = null;
    target.tvShouchiTip = null;
    target.imgShouchi = null;
    target.imgFan = null;
    target.tvTips = null;
    target.tvCommit = null;
    target.edtNumber = null;
    target.ll_info = null;
    target.edtName = null;
    target.tv_msg_type = null;

    // Removing each listener drops the anonymous class that still holds the activity. Without
    // this, the views would keep the activity reachable after unbinding.
    viewImgZheng.setOnClickListener(null);
    viewImgZheng = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewImgShouchi.setOnClickListener(null);
    viewImgShouchi = null;
    viewImgFan.setOnClickListener(null);
    viewImgFan = null;
  }
}
