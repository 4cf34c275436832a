/*
 * Shows the text of a scanned QR code. start() stores the string under the "content" extra and
 * launches this screen, and initUi() reads that same key back into tv_content. The two keys must
 * stay equal, or the screen shows empty text.
 */
package com.example.common.qrcode.zxing;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.base.core.ui.BaseActivity;
import com.example.common.R;

/**
 * 扫码结果
 */

public class QrcodeReusltActivity extends BaseActivity {
    TextView tvContent;

    public static void start(Context context,String qcConten) {
        Intent intent = new Intent(context, QrcodeReusltActivity.class);
        intent.putExtra("content", qcConten);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_qrcode_result;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("二维码扫描结果");
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
