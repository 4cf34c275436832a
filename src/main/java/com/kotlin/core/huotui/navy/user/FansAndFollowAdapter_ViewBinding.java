/*
 * Binds the views of one item layout into the adapter's own fields by id and type, and nulls them
 * on unbind. The only constructor takes source explicitly, since an adapter has no window to
 * search. Each new binding on the same adapter overwrites the fields, so they hold the views of
 * whichever source was bound last.
 */
package com.kotlin.core.huotui.navy.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FansAndFollowAdapter_ViewBinding implements Unbinder {
  private FansAndFollowAdapter target;

  public FansAndFollowAdapter_ViewBinding(FansAndFollowAdapter target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgDelet = Utils.findRequiredViewAsType(source, R.id.img_delet, "field 'imgDelet'", ImageView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FansAndFollowAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind nulls the adapter's fields even if a later binding has since filled them.
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvNumber = null;
    target.imgDelet = null;
    target.rlStatus = null;
    target.tvStatus = null;
  }
}
