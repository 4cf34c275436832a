/*
 * Shows the result of a submitted withdrawal. The static launcher puts a Withdrawals object into
 * the intent under "data". initUi reads it back, sets a fixed title and status message, and fills
 * in the amount and creation time.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.example.common.utils.ConvertUtils;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.Withdrawals;

/**
 * @名称：提币承兑
 */
public class CashOutReultActivity extends BaseActivity {


    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;
    @BindView(R.id.tv_cash_amount)
    TextView tvCashAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    Withdrawals withdrawals;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Callers pass the Withdrawals returned by the withdrawal request. The key "data" must match
     * the one initUi reads with getSerializableExtra.
     */
    public static void toCashOutReultActivity(Withdrawals cashOut, Context mActivity) {
        Intent intent = new Intent(mActivity, CashOutReultActivity.class);
        intent.putExtra("data", cashOut);
        mActivity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cash_out_result;

    }

    @Override
    public void initUi() {
        setWhitebar();
        base_title.setDefalutTtitle("预约成功");
        withdrawals = (Withdrawals) getIntent().getSerializableExtra("data");
        base_title.setDefalutTtitle("预约成功");
        tvStatus.setText("提现申请已提交\n预计到账时间：三个工作日");
        // The amount is turned into a string, passed through ConvertUtils.subToFour, and shown
        // with a unit suffix appended.
        tvCashAmount.setText(ConvertUtils.subToFour(withdrawals.getAmount() + "") + "个");
        tvTime.setText(withdrawals.getCreated_at());
    }


    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }


}
