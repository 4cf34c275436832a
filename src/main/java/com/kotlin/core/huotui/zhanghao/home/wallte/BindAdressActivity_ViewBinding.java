/*
 * Looks up the four views of BindAdressActivity by id and assigns them to its fields. When no
 * source view is given, the activity window's decor view is used. Unbinding sets every field to
 * null.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;

public class BindAdressActivity_ViewBinding implements Unbinder {
  private BindAdressActivity target;

  public BindAdressActivity_ViewBinding(BindAdressActivity target) {
    // The one-argument form searches the whole window, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindAdressActivity_ViewBinding(BindAdressActivity target, View source) {
    this.target = target;

    target.edtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtId'", EditText.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.btWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAdressActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtId = null;
    target.imgQrcode = null;
    target.btWithdraw = null;
    target.tvContent = null;
  }
}
