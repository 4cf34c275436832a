/*
 * Binds the purchase screen's views into the activity's fields in one pass, checking each against
 * its stored type: the cover image, the goods texts, the progress bar, the amount input with its
 * reduce and add images, and the bottom area with its buy and kefu texts. unbind sets all
 * seventeen fields back to null and may run once per binding.
 */
package com.kotlin.core.huotui.navy.yiyuangou;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kotlin.core.huotui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class YiyuanBuyActivity_ViewBinding implements Unbinder {
  private YiyuanBuyActivity target;

  public YiyuanBuyActivity_ViewBinding(YiyuanBuyActivity target) {
    // Searches the window's decor view, so the content view must be set first; any of the
    // seventeen ids missing or of another type makes this fail.
    this(target, target.getWindow().getDecorView());
  }

  public YiyuanBuyActivity_ViewBinding(YiyuanBuyActivity target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // imgGoodsName and imgGoodsContent hold TextViews, not images.
    target.imgGoodsName = Utils.findRequiredViewAsType(source, R.id.img_goods_name, "field 'imgGoodsName'", TextView.class);
    target.imgGoodsContent = Utils.findRequiredViewAsType(source, R.id.img_goods_content, "field 'imgGoodsContent'", TextView.class);
    target.tvYigoumai = Utils.findRequiredViewAsType(source, R.id.tv_yigoumai, "field 'tvYigoumai'", TextView.class);
    target.tvShenyu = Utils.findRequiredViewAsType(source, R.id.tv_shenyu, "field 'tvShenyu'", TextView.class);
    // The id is R.id.progressBar, in camel case unlike the others.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Field names here do not follow the ids: orderMountTx is R.id.et_input, orderLessImg is
    // R.id.img_reduce and orderPlusImg is R.id.img_add.
    target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'orderMountTx'", EditText.class);
    target.orderLessImg = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'orderLessImg'", ImageView.class);
    target.orderPlusImg = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'orderPlusImg'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // rlBot and llBuy are containers bound separately from the texts tvBuy and tvKefu.
    target.rlBot = Utils.findRequiredViewAsType(source, R.id.rl_bot, "field 'rlBot'", RelativeLayout.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    YiyuanBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.imgCover = null;
    target.tvRight = null;
    target.imgGoodsName = null;
    target.imgGoodsContent = null;
    target.tvYigoumai = null;
    target.tvShenyu = null;
    target.progressBar = null;
    target.orderMountTx = null;
    target.orderLessImg = null;
    target.orderPlusImg = null;
    target.tvTips = null;
    target.rlBot = null;
    target.llBuy = null;
    target.tvBuy = null;
    target.tvKefu = null;
    target.tvLeft = null;
    target.tvCount = null;
  }
}
