/*
 * Binds RevisePassWordActivity's annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root view passed in. unbind nulls the stored target before
 * clearing the fields, so it can run only once and a second call throws IllegalStateException.
 */
package com.kotlin.core.huotui.navy.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class RevisePassWordActivity_ViewBinding implements Unbinder {
  private RevisePassWordActivity target;

  public RevisePassWordActivity_ViewBinding(RevisePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevisePassWordActivity_ViewBinding(RevisePassWordActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id fails here, and the quoted field name appears in the
    // message. The typed variants below also check that the view has the expected class.
    target.viewLineOld = Utils.findRequiredView(source, R.id.view_line_old, "field 'viewLineOld'");
    target.viewLineNew = Utils.findRequiredView(source, R.id.view_line_new, "field 'viewLineNew'");
    target.viewLineSure = Utils.findRequiredView(source, R.id.view_line_sure, "field 'viewLineSure'");
    target.tvForet = Utils.findRequiredViewAsType(source, R.id.tv_foret, "field 'tvForet'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.et_sure, "field 'etSure'", EditText.class);
  }

  @Override
  public void unbind() {
    RevisePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null, so the activity keeps no view references after unbinding.
    target.viewLineOld = null;
    target.viewLineNew = null;
    target.viewLineSure = null;
    target.tvForet = null;
    target.btnSure = null;
    target.etOld = null;
    target.etNew = null;
    target.etSure = null;
  }
}
