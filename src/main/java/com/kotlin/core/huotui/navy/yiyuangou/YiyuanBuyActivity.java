/*
 * Shows one 一元购 activity and lets the user buy entries or see the draw result. initData fetches
 * the activity, stores its price and hands it to setUi. setUi fills the progress, prize, rule and
 * either the buy bar or the result bar. The quantity field and the plus and minus buttons share
 * `amount`, which setLessPlusImgUi keeps within 1..max_num and multiplies by `price` for the
 * total. Tapping buy opens the pay dialog, and the entered password goes to commit. commit posts
 * the quantity for the loaded activity and reloads the page on success.
 */
package com.kotlin.core.huotui.navy.yiyuangou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.huotui.PayDialogManger;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.ActivitiesBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

//一元购页面包括点击参与和查看结果
public class YiyuanBuyActivity extends BaseActivity {
    /**
     * Read from the intent. When true, the id is left out of the request, the title keeps its
     * right-hand label and the buy bar is always shown.
     */
    private boolean isShowCode;
    /**
     * Defaults to -1 when the intent has the flag extra but no "id" extra. It stays 0 when neither
     * extra is present.
     */
    private int id;

    /**
     * Launches this screen with the flag and activity id as extras, which initUi reads back under
     * the same keys.
     */
    public static void toYiyuanBuyActivity(Context mActivity, boolean isShowCode, int id) {
        Intent intent = new Intent(mActivity, YiyuanBuyActivity.class);
        intent.putExtra("isShowCode", isShowCode);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_yiyuan_buy;
    }

    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_goods_name)
    TextView imgGoodsName;
    @BindView(R.id.img_goods_content)
    TextView imgGoodsContent;
    @BindView(R.id.tv_yigoumai)
    TextView tvYigoumai;
    @BindView(R.id.tv_shenyu)
    TextView tvShenyu;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.et_input)
    EditText orderMountTx;
    @BindView(R.id.img_reduce)
    ImageView orderLessImg;
    @BindView(R.id.img_add)
    ImageView orderPlusImg;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    ActivitiesBean activitiesBean;
    @BindView(R.id.rl_bot)
    RelativeLayout rlBot;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    @Override
    public void initUi() {
        if (getIntent().hasExtra("isShowCode")) {
            isShowCode = getIntent().getBooleanExtra("isShowCode", false);
            id = getIntent().getIntExtra("id", -1);
        }

        setWhitebar();
        base_title.setDefalutTtitle("一元购", "抽奖码", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startNewActivity(LotterycodeActivity.class);
            }
        });
        // Blanking the title's right text hides the 抽奖码 label whenever the screen is opened for a
        // specific activity.
        if (!isShowCode) {
            base_title.tvRight.setText("");
        }

        // The dialog is built once here. Its password callback is the only route into commit, so
        // no purchase is sent without a password.
        payDialogManger = new PayDialogManger();
        payDialogManger.initPayDialog(mActivity, new PayDialogManger.FinishPwdible() {
            @Override
            public void finishPwd(String pay_pass) {
                commit(pay_pass);
            }
        });

    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        if (!isShowCode) {
            map.put("id", id);
        }
        RetrofitClient.createApi(ApiStore.class)
                .getActivities(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ActivitiesBean>(rxManager) {
                    @Override
                    protected void onSuccess(ActivitiesBean data) {
                        // price must be set before setUi. setUi ends in setLessPlusImgUi, which
                        // writes the total from price.
                        price=data.getPrice();
                        setUi(data);
                    }
                });
    }

    private PayDialogManger payDialogManger;
    int amount = 1;
    private int price = 0;
    /**
     * Uses activitiesBean's id, which setUi assigns. A purchase therefore needs a loaded activity.
     */
    private void commit(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", amount);
        map.put("pay_pass", pwd);
        RetrofitClient.createApi(ApiStore.class)
                .postbuy(activitiesBean.getId(), JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new BaseObserver<Object>(rxManager,false) {
                    @Override
                    protected void onSuccess(Object data) {
                        // On success the dialog closes and initData runs again, so the sold and
                        // remaining counts and the result state are refreshed from the server.
                        payDialogManger.hidePayDialog();
                        showMessage("购买成功");
                        initData();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Failures keep super's handling and also pass the server code and message
                        // to the dialog manager's common dialog.
                        payDialogManger.initCommonDialog(mActivity,code,message);

                    }

                });
    }

    private void setUi(ActivitiesBean data) {
        activitiesBean = data;
        tvYigoumai.setText(
                "已购买："+ data.getBuy_num()
        );
        // The bar's max is the total count and its progress is the sold count. With num 100 and
        // buy_num 37, the bar sits at 37 of 100 and 剩余 shows 63.
        progressBar.setMax(data.getNum());
        progressBar.setProgress(data.getBuy_num());
        int shenyu = data.getNum() - data.getBuy_num();
        tvShenyu.setText(
                "剩余：" + shenyu
        );
        ActivitiesBean.RewardBean reward = data.getReward();
        GlideUtil.loadImageKs(mActivity, reward.getCover(), imgCover);
        imgGoodsName.setText(reward.getName());
        imgGoodsContent.setText(reward.getDesc());
        tvTips.setText(data.getRule());
        // The shown bar is chosen per case. isShowCode shows the buy bar. Status 1 shows the buy
        // bar with "再次购买". Status 2 shows the result bar. Any other status leaves both bars
        // untouched.
        if(isShowCode){
            llBuy.setVisibility(View.VISIBLE);
        }else {
            if (data.getStatus() == 1) {//参与中
                llBuy.setVisibility(View.VISIBLE);

                tvBuy.setText("再次购买");
            } else if (data.getStatus() == 2) {//已开奖
                rlBot.setVisibility(View.VISIBLE);

                ActivitiesBean.ActivityCodeBean activity_code = data.getActivity_code();
                // The full text starts with 本期中奖码 and the winning code is passed again as the part
                // to colour #333333.
                UIUtils.setColorSpanAtColor(tvLeft, "本期中奖码："+data.getCode(),
                        data.getCode(), Color.parseColor("#333333"));
                // The user counts as the winner when the winning code's user_id matches the
                // activity data's user_id.
                if(activity_code.getUser_id()==data.getUser_id())
                {
                    tvRight.setText("恭喜中奖");
                    tvRight.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.activity_icon_happy), null, null, null);
                    tvRight.setTextColor(Color.parseColor("#FA3A90"));

                }else {
                    tvRight.setText("感谢参与");
                    tvRight.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.drawable.activity_icon_sad), null, null, null);
                    tvRight.setTextColor(Color.parseColor("#1A1F26"));

                }
            }

        }
        // Passing true rewrites the field, so an amount above a newly loaded max_num is clamped
        // and shown. With amount 5 and max_num 3, the field becomes 3.
        setLessPlusImgUi(true);

    }

    @Override
    public void initListener() {
        orderLessImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 decrements and 1 increments. Range checks happen afterwards in
                // setLessPlusImgUi, which also disables each button at its limit.
                setPriceUi(0);
            }
        });
        orderPlusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPriceUi(1);
            }
        });
        orderMountTx.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 1 but is not refilled, so the user can clear it and
                // type a new number.
                if (EmptyUtils.isEmpty(s.toString().trim())) {
                    amount = 1;
                    setLessPlusImgUi(false);
                } else {
                    int sources = Integer.parseInt(s.toString().trim());//用户手动输入的数量
                    // Clearing the field re-enters this watcher through the empty branch, which
                    // resets amount to 1.
                    if (sources == 0) {
                        ToastUtils.show("购买数量不能为0");
                        orderMountTx.getText().clear();
                    } else {
                        // A max_num of 0 means no limit, as does an activity not loaded yet.
                        int max=activitiesBean == null || activitiesBean.getMax_num() == 0 ? Integer.MAX_VALUE : activitiesBean.getMax_num();
                        // With max_num 5 and input 8, the field becomes "5" with the cursor at the
                        // end, amount becomes 5 and a toast shows. The setText call re-runs this
                        // watcher with 5, which takes the else branch.
                        if (sources > max) {
                            orderMountTx.setText("" + max);
                            orderMountTx.setSelection(orderMountTx.getText().toString().length());
                            amount = max;
                            ToastUtils.show("最大购买数量为" + max);
                        }else {
                            amount =sources;
                        }
                        // false leaves the user's text as typed and only refreshes button states
                        // and the total.
                        setLessPlusImgUi(false);
                    }
                }
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows the dialog. The purchase starts when the dialog's password callback
                // calls commit.
                payDialogManger.showPayDialog();
            }
        });
        tvKefu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startNewActivity(KefuActivity.class);
            }
        });
    }

    /**
     * Only steps amount by one. Clamping, button states, the field text and the total are all left
     * to setLessPlusImgUi.
     */
    private void setPriceUi(int code) {
        if (code == 0) {
            amount--;
        } else if (code == 1) {
            amount++;
        }
        setLessPlusImgUi(true);

    }

    /**
     * Re-enables the field first, because a previous call may have disabled it. With max at most
     * 1, every control is disabled and amount is forced to 1. Otherwise amount at or above max is
     * clamped to max, and minus stays disabled at 1.
     */
    private void setLessPlusImgUi(boolean setText) {
        orderMountTx.setEnabled(true);
        // Until the activity loads there is no limit; setUi clamps the amount then.
        int max=activitiesBean == null || activitiesBean.getMax_num() == 0 ? Integer.MAX_VALUE : activitiesBean.getMax_num();
        //设置加减号状态
        if (max <= 1) {
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(false);
            orderMountTx.setEnabled(false);
            amount = 1;
        } else {
            if (amount >= max) {
                orderPlusImg.setEnabled(false);
                orderLessImg.setEnabled(true);
                amount = max;
            } else {
                if (amount > 1) {
                    orderPlusImg.setEnabled(true);
                    orderLessImg.setEnabled(true);
                } else if (amount == 1) {
                    orderPlusImg.setEnabled(true);
                    orderLessImg.setEnabled(false);
                }
            }

        }
        // Button and load paths pass true to show the new amount. Writing the text fires the
        // watcher, which parses the same value back and calls this method with false.
        if (setText) {
            orderMountTx.setText("" + amount);
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }
        // The total is amount times the per-entry price. With amount 3 and price 10 it reads
        // 共30火豆. Before data loads, price is 0.
        tvCount.setText("共"+amount* price+"火豆");
    }

    @BindView(R.id.tv_count)
    TextView tvCount;
}
