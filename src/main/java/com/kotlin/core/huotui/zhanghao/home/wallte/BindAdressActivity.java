/*
 * Lets the user bind a withdrawal address by entering it and picking a QR-code image. The submit
 * button is enabled only while both are present. A tap validates the address and the image choice,
 * uploads the image through QnUploadHelper, then posts the address and the upload result to
 * bindAddress. On success it stores the returned UserBean and closes the screen. The field
 * qrcode_path is shared by the picker callback, checkStatus and the upload. initspan turns the
 * last two characters of the tip text into a link that opens KefuActivity.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.navy.yiyuangou.KefuActivity;
import com.kotlin.core.huotui.utils.QnUploadHelper;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindAdressActivity extends BaseActivity {


    @BindView(R.id.edt_id)
    EditText edtId;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.bt_withdraw)
    Button btWithdraw;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_address;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("绑定提币地址");
        initspan();
        setWhitebar();
    }
    /**
     * The clickable span in initspan is placed on the last two characters of this text, so
     * changing its ending moves what the link covers.
     */
    String content="温馨提示：\n" +
            "地址绑定之后将不可更改，请仔细核对地址是否正确！\n" +
            "若有疑问请联系客服";
    private void initspan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startNewActivity(KefuActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#5CB3F5"));
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };

        SpannableString spanContent = new SpannableString(content);
        // The span runs from content.length()-2 to content.length(), the final two characters.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spanContent.setSpan(clickableSpan, content.length()-2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanContent);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each edit re-runs checkStatus, so the button's enabled state follows the field as the
        // user types.
        edtId.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                checkStatus();
            }
        });
        btWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means " 0xab " is accepted and sent as "0xab".
                String address=edtId.getText().toString().trim();
                if (EmptyUtils.isEmpty(address)){
                    showMessage("请输入提币地址");
                    return;
                }
                // The prefix check is case-sensitive, so "0X12" is rejected. checkStatus only
                // tests for non-empty text, so this prefix rule is enforced only at this point.
                if (!address.startsWith("0x")){
                    showMessage("提币地址必须以0x开头");
                    return;
                }
                // This repeats the image check from checkStatus, so the upload never starts
                // without a picked path.
                if (EmptyUtils.isEmpty(qrcode_path)) {
                    showMessage("请选择二维码地址图片");
                    return;
                }
                uploadFile(address);
            }
        });
        imgQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used, and its compressed path is stored. If
                        // that path is empty, checkStatus keeps the button disabled.
                        qrcode_path=result.get(0).getCompressPath();
                        GlideUtil.loadFile(imgQrcode, qrcode_path, mActivity);
                        checkStatus();
                    }
                    @Override
                    public void onCancel() { }
                });
            }
        });
    }
    private void checkStatus() {
        String address=edtId.getText().toString().trim();
        // Both values are required. For example, address "0x1" with no image picked leaves the
        // button disabled.
        if (EmptyUtils.isNotEmpty(address)&&EmptyUtils.isNotEmpty(qrcode_path)) {
            btWithdraw.setEnabled(true);
        } else {
            btWithdraw.setEnabled(false);
        }
    }
    /**
     * This is null until an image is picked. It is read by checkStatus, the tap handler and
     * uploadFile.
     */
    String qrcode_path;
    /**
     * The image is uploaded first, and the bind request uses the returned string as address_qr; an
     * empty result sends nothing and shows no message. address is the one checked on the tap.
     */
    public void uploadFile(final String address) {
        QnUploadHelper.uploadPic(qrcode_path, new BaseCallback<String>() {
            @Override
            public void response(String data) {
                if (EmptyUtils.isNotEmpty(data)) {
                    Map<String, Object> params = new HashMap<>();
                    // The address checked on the tap is sent, whatever the field holds now.
                    params.put("address", address);
                    params.put("address_qr", data);
                    // On success the returned user is saved before finish(), so the stored user is
                    // updated before the screen closes. Any other outcome is handled inside
                    // BaseObserver.
                    RetrofitClient.createApi(ApiStore.class).bindAddress(JsonPostUtil.getNormalBody(params)).compose(RxHelper.handleResult()).subscribe(new BaseObserver<UserBean>(rxManager) {
                        @Override
                        protected void onSuccess(UserBean data) {
                            showMessage("绑定成功");
                            KsstoreSp.saveUserBean(data);
                            finish();
                        }
                    });
                }
            }
        });
    }

}
