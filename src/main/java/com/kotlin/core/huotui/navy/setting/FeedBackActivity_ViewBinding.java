/*
 * Links the feedback form to FeedBackActivity and clears it on unbind. The form has the feedback
 * input, count text, phone input and submit text. No click handling is wired here.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.xw.repo.XEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the decor view, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or has the wrong type.
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The phone input must be an XEditText from com.xw.repo, unlike the feedback field, which is a
    // plain EditText.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", XEditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Repeated unbind throws here.
    this.target = null;

    target.edtFeedback = null;
    target.tvNumber = null;
    target.edtPhone = null;
    target.tvSure = null;
  }
}
