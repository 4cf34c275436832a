/*
 * Submits a withdrawal of the user's balance to the withdraw address held in the stored user.
 * initUi reads the balance from the intent, shows the address and its QR image, and builds a
 * clickable contact hint; initData loads the minimum and instructions from config. A text watcher
 * parses the input into inputCount and enables the button only between the minimum and the
 * balance. The button opens the pay-password dialog, and finishing it calls commit. commit posts
 * the amount, password and address, and on success opens CashOutReultActivity with the returned
 * record.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.utils.GlideUtil;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.PayDialogManger;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.ApiConfig;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.bean.Withdrawals;
import com.kotlin.core.huotui.navy.my.ShowImageActivity;
import com.kotlin.core.huotui.navy.yiyuangou.KefuActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @名称：提币
 */
public class WithdrawActivity extends BaseActivity {


    /**
     * Available balance from the intent. It is shown in the balance label, used as the upper limit
     * by the text watcher, and copied into the input by the "all" label.
     */
    private String ctCount = "";//可提币数


    public static void toWithdrawActivity(Context mActivity, String s) {
        Intent intent = new Intent(mActivity, WithdrawActivity.class);
        intent.putExtra("ctCount", s);
        mActivity.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw;

    }

    @BindView(R.id.bt_withdraw)
    Button btWithdraw;

    @BindView(R.id.et_count)
    EditText etCount;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private PayDialogManger payDialogManger;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    /**
     * Image path for the withdraw address QR. It is loaded into imgQrcode, passed to
     * ShowImageActivity on tap, and sent as address_qr by commit.
     */
    String qrcode_path;
    @BindView(R.id.edt_id)
    EditText edtId;

    /**
     * Last amount parsed by the text watcher; commit sends this value as "num".
     */
    private double inputCount;
    private String userMin;

    @Override
    public void initUi() {
        setWhitebar();
        if (getIntent().hasExtra("ctCount")) {
            ctCount = getIntent().getStringExtra("ctCount");
        }

        base_title.setDefalutTtitle("提币");


        tvCount.setText("当前DSTT余额(个) " + ctCount);
        payDialogManger = new PayDialogManger();
        payDialogManger.initPayDialog(mActivity, new PayDialogManger.FinishPwdible() {
            @Override
            public void finishPwd(String value) {
                commit(value);
            }
        });


        initspan();


        UserBean userBean = KsstoreSp.getUserBean();
        // The QR path and address come from the locally stored user, not from a request made on
        // this screen.
        qrcode_path = userBean.getWithdraw_address_qr();

        tvAddress.setText(userBean.getWithdraw_address());
        GlideUtil.loadImage(imgQrcode, userBean.getWithdraw_address_qr(), mActivity);
        imgQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is started with a scene-transition bundle that uses imgQrcode as the
                // shared element named "trans", and gets the image path under "path".
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, imgQrcode, "trans");
                Intent intent = new Intent(mActivity, ShowImageActivity.class);
                intent.putExtra("path", qrcode_path);
                ActivityCompat.startActivity(mActivity, intent, activityOptions.toBundle());
            }
        });
    }

    private void commit(String payPass) {
        Map<String, Object> map = new HashMap<>();

        map.put("num", inputCount);
        map.put("pay_pass", payPass);
        map.put("address_qr", qrcode_path);
        // The address sent is whatever tvAddress currently shows, trimmed; initUi filled it from
        // the stored user.
        map.put("address", tvAddress.getText().toString().trim());
        RetrofitClient.createApi(ApiStore.class)
                .postwithdrawal(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Withdrawals>(rxManager, false) {
                    @Override
                    protected void onSuccess(Withdrawals data) {
                        // On success the refresh event is broadcast and the returned Withdrawals
                        // goes to the result screen. This screen then finishes, so it is no longer
                        // on the back stack.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshFlashExchange());
                        CashOutReultActivity.toCashOutReultActivity(data, mActivity);
                        finish();

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // After the base failure handling, the code and message are shown through
                        // the pay dialog manager's common dialog.
                        payDialogManger.initCommonDialog(mActivity, code, message);

                    }
                });

    }

    @Override
    public void initData() {
        ApiConfig apiConfig = KsstoreSp.getConfig();
        ApiConfig.WithdrawalBean withdrawal = apiConfig.getWithdrawal();

        etCount.setHint("最低提币数  " + withdrawal.getUser_min());
        tvContent.setText("温馨提示：\n" + withdrawal.getInstr());
        // The configured user_min is both the hint and the minimum checked on each text change.
        userMin = withdrawal.getUser_min();

    }


    @Override
    public void initListener() {


        etCount.addTextChangedListener(new MoneyTextWatcher(etCount, 4, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {
                if (s.toString().equals(".") || EmptyUtils.isEmpty(s.toString().trim())) {
                    inputCount = 0;
                } else {

                    // Same leading-zero rule as the exchange screen. "0" or "0." counts as zero,
                    // while "0.0001" has four digits after the dot and parses normally.
                    if (etCount.getText().toString().trim().startsWith("0")) {
                        if (getIndex(etCount.getText().toString().trim()) == 0) {
                            inputCount = 0;
                        } else {
                            inputCount = Double.parseDouble(s.toString());
                        }

                    } else {
                        inputCount = Double.parseDouble(s.toString());
                    }

                }


                double minCount = Double.parseDouble(userMin);
                double count = Double.parseDouble(ctCount);
                // Bounds are inclusive. With minimum 10 and balance 50, inputs 10 and 50 enable
                // the button. 9.99 disables it with the tip hidden, and 50.01 disables it with the
                // tip shown.
                if (inputCount >= minCount && inputCount <= count) {
                    tvTips.setVisibility(View.INVISIBLE);
                    btWithdraw.setEnabled(true);
                    return;
                }
                btWithdraw.setEnabled(false);
                if (inputCount > count) {
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setVisibility(View.INVISIBLE);
                }

            }
        }));
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCount.setText(ctCount);
                etCount.setSelection(etCount.getText().toString().trim().length());
            }
        });

        btWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialogManger.showPayDialog();
            }
        });
    }


    /**
     * Counts the characters after the first dot up to any next dot: "12.3456" gives 4, "12" gives
     * 0.
     */
    public static int getIndex(String s) {
        String[] tempS = s.split("[.]");
        if (tempS.length == 1) {
            return 0;
        }
        char[] tempC = tempS[1].toCharArray();
        return tempC.length;
    }


    private void initspan() {

        String text = "（如需修改地址，请点击联系客服）";
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startNewActivity(KefuActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super runs first so the default link paint is applied. The color is then
                // replaced with a fixed value and the underline is removed.
                ds.setColor(Color.parseColor("#5CB3F5"));
                ds.setUnderlineText(false);
            }
        };


        SpannableString spannableString = new SpannableString(text);
        // The span covers the four characters before the closing bracket. The text has 16
        // characters, so the span runs from index 11 up to, but not including, 15.
        spannableString.setSpan(clickableSpan, text.length() - 5, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps on tvHint.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setText(spannableString);


    }
}
