/*
 * Binds EditeVideoActivity's six view fields: each layout id is looked up under a root view and
 * cast to the field's type. unbind nulls every field, and may run only once per binding.
 */
package com.kotlin.core.huotui.zhanghao.home.publish;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.common.widgets.DrawableCenterTextView;
import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditeVideoActivity_ViewBinding implements Unbinder {
  private EditeVideoActivity target;

  public EditeVideoActivity_ViewBinding(EditeVideoActivity target) {
    // The window's decor view is used as the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public EditeVideoActivity_ViewBinding(EditeVideoActivity target, View source) {
    this.target = target;

    // Each id must exist with the given type; the quoted field name is used in the error raised
    // when it does not.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", NoteContentEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", DrawableCenterTextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", DrawableCenterTextView.class);
  }

  @Override
  public void unbind() {
    EditeVideoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.edtDes = null;
    target.tvTopic = null;
    target.rvTopic = null;
    target.tvSave = null;
    target.tvFabu = null;
  }
}
