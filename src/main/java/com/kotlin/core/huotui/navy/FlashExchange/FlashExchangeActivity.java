/*
 * Converts an amount of one balance into another at a configured rate, with the direction chosen
 * by the "type" extra. The launcher passes the available balance and the type. initData loads the
 * minimum, tips and rate from the stored config. A text watcher parses the input into inputCount,
 * previews the converted amount and enables the button only for valid amounts. The button opens
 * the pay-password dialog, and finishing it calls commit, which posts inputCount and the password
 * to the endpoint matching the type.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.utils.DoubleUtil;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.PayDialogManger;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.ApiConfig;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @名称：闪兑
 */
public class FlashExchangeActivity extends BaseActivity {


    /**
     * Available balance as passed in the intent. It is shown in the balance label, parsed as the
     * upper limit on every text change, and copied into the input by the "all" label.
     */
    private String ctCount = "";//可提币数


    /**
     * @Params type 不同的type 内容不同
     */
    public static void toFlashExchangeActivity(Context mActivity, String s, String type) {
        // The balance goes under "ctCount" and the type under "type". initUi reads type only when
        // "ctCount" is present.
        Intent intent = new Intent(mActivity, FlashExchangeActivity.class);
        intent.putExtra("ctCount", s);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_flash_exchange;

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
    private PayDialogManger payDialogManger;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_convert)
    TextView tvConvert;
    @BindView(R.id.tv_daozhang)
    TextView tvDaozhang;
    @BindView(R.id.tv_top)
    TextView tvTop;
    /**
     * Last amount parsed by the text watcher; commit sends whatever value is stored here.
     */
    private double inputCount;
    private String userMin;
    /**
     * Rate chosen in initData according to type. It is multiplied by inputCount to preview the
     * received amount.
     */
    private double ratio;
    /**
     * Only the exact value "hd" is checked. Null or any other value selects the other direction in
     * both initData and commit.
     */
    private String type;


    @Override
    public void initUi() {
        setWhitebar();
        if (getIntent().hasExtra("ctCount")) {
            ctCount = getIntent().getStringExtra("ctCount");
            type = getIntent().getStringExtra("type");
        }
        base_title.setDefalutTtitle("闪兑");
        payDialogManger = new PayDialogManger();
        // Finishing password entry in this dialog is the only path shown that calls commit.
        payDialogManger.initPayDialog(mActivity, new PayDialogManger.FinishPwdible() {
            @Override
            public void finishPwd(String value) {
                commit(value);
            }
        });
    }

    private void commit(String payPass) {
        Map<String, Object> map = new HashMap<>();

        map.put("num", inputCount);
        map.put("pay_pass", payPass);
        // With type "hd" the request goes to postdstt, otherwise to posthd. Both branches handle
        // the result the same way.
        if ("hd".equals(type)) {
            RetrofitClient.createApi(ApiStore.class)
                    .postdstt(JsonPostUtil.getNormalBody(map))
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager, false) {
                        @Override
                        protected void onSuccess(Object data) {
                            // Broadcasts RefreshFlashExchange on the default EventBus, then shows
                            // a success message and closes the screen.
                            EventBus.getDefault().post(new KSEventBusBean.RefreshFlashExchange());
                            showMessage("闪兑成功");
                            finish();
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            // After the base failure handling, the code and message are handed to
                            // the pay dialog manager's common dialog.
                            super.onFailure(message, code);
                            payDialogManger.initCommonDialog(mActivity, code, message);

                        }
                    });
        } else {
            RetrofitClient.createApi(ApiStore.class)
                    .posthd(JsonPostUtil.getNormalBody(map))
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<Object>(rxManager, false) {
                        @Override
                        protected void onSuccess(Object data) {
                            EventBus.getDefault().post(new KSEventBusBean.RefreshFlashExchange());
                            showMessage("闪兑成功");
                            finish();
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            payDialogManger.initCommonDialog(mActivity, code, message);

                        }
                    });
        }

    }

    @Override
    public void initData() {
        ApiConfig apiConfig = KsstoreSp.getConfig();
        ApiConfig.ConversionBean conversion = apiConfig.getConversion();

        etCount.setHint("最低闪兑数  " + conversion.getMin());
        tv_content.setText("温馨提示：\n" + conversion.getTips());
        // The same configured minimum serves as the hint and as the lower bound checked on each
        // text change.
        userMin = conversion.getMin();
        if ("hd".equals(type)) {
            tvTop.setText("请输入闪兑火豆数额");
            tvCount.setText("当前火豆余额(个) " + ctCount);
            tvDaozhang.setText("到账DSTT个数");
            tvConvert.setText("1火豆=" + conversion.getHdToDstt() + "DSTT");
            ratio = Double.parseDouble(conversion.getHdToDstt());
        } else {
            tvTop.setText("请输入闪兑DSTT数额");
            tvCount.setText("当前DSTT余额(个) " + ctCount);
            tvDaozhang.setText("到账火豆个数");
            tvConvert.setText("1DSTT=" + conversion.getDsttToHd() + "火豆");
            ratio = Double.parseDouble(conversion.getDsttToHd());
        }
    }


    @Override
    public void initListener() {


        etCount.addTextChangedListener(new MoneyTextWatcher(etCount, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {
                // A lone dot or blank text counts as zero.
                if (s.toString().equals(".") || EmptyUtils.isEmpty(s.toString().trim())) {
                    inputCount = 0;
                } else {

                    // Text starting with 0 counts only if digits follow the dot. "0" and "0." give
                    // getIndex 0 and so zero, while "0.25" gives 2 and parses to 0.25.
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

                // The preview is inputCount times ratio, truncated rather than rounded to two
                // decimals. Input 10.5 at ratio 0.333 gives 3.4965, shown as 3.49.
                double mul = DoubleUtil.mul(inputCount, ratio);
                Double mMoney = BigDecimal.valueOf(mul).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

                // Zero is shown as "0.00". Other values use Double's string form, so 3.50 shows as
                // 3.5.
                if (mMoney == 0) {
                    tvMoney.setText("0.00");
                } else {
                    tvMoney.setText(mMoney + "");

                }


                double minCount = Double.parseDouble(userMin);
                double count = Double.parseDouble(ctCount);
                // The button is enabled only when the input lies between the minimum and the
                // balance inclusive and the truncated preview is nonzero. An input whose product
                // truncates to 0 keeps the button disabled.
                if (inputCount >= minCount && inputCount <= count) {
                    if (mMoney != 0) {
                        tvTips.setVisibility(View.INVISIBLE);
                        btWithdraw.setEnabled(true);
                        return;
                    }
                }

                btWithdraw.setEnabled(false);
                // The tip shows only when the input exceeds the balance. Inputs below the minimum
                // disable the button without showing it.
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
                // setText fires the text watcher, so the full balance is revalidated and
                // previewed. The cursor is then moved to the end.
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
     * Returns the number of characters between the first dot and the next dot or the end, or 0
     * when there is no dot. split drops trailing empty strings, so "0." also yields 0.
     */
    private int getIndex(String s) {
        String[] tempS = s.split("[.]");
        if (tempS.length == 1) {
            return 0;
        }
        char[] tempC = tempS[1].toCharArray();
        return tempC.length;
    }

}
