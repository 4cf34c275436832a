/*
 * Runs a real-name identity check screen: the user picks the front and back of an ID card and a
 * handheld photo, each picture is shown at once and uploaded, and the two card paths are posted
 * with a typed name and number. On start it fetches the existing record unless the saved user's
 * status is -1. The record's status either locks the form (0, 1) or marks it for resubmission (2).
 * Uploads fill zhengPath and fanPath, checkCommit reads them with the two text fields to enable
 * submit, and isUpdate chooses between create and update on submit.
 */
package com.kotlin.core.huotui.navy.realname;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.GlideApp;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.UIUtils;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.CertificationBean;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.utils.QnUploadHelper;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xw.repo.XEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationActivity extends BaseActivity {

    /**
     * Notes shown under the photo slots; initUi writes them into tvTips.
     */
    String tips = "注意：\n" +
            "1.支持小于8M的jpg、jpge、png格式图片；\n" +
            "2.照片要求清晰，不允许任何修改和遮挡，必须能看清人像、证件号和姓名；";

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.img_zheng)
    RoundedImageView imgZheng;
    @BindView(R.id.tv_shouchi_tip)
    TextView tvShouchiTip;
    @BindView(R.id.img_shouchi)
    RoundedImageView imgShouchi;
    @BindView(R.id.img_fan)
    RoundedImageView imgFan;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.edt_number)
    XEditText edtNumber;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.edt_name)
    XEditText edtName;
    @BindView(R.id.tv_msg_type)
    TextView tv_msg_type;
    /**
     * Hold the uploaded front and back paths that are sent as fpic and bpic. They start null, so
     * submit stays disabled until both uploads have called back, or until a fetched status-0
     * record fills them.
     */
    String zhengPath;
    String fanPath;
    // 0 = front of ID card, 1 = back, 2 = handheld photo
    int pickType;
    /**
     * Set only when the fetched record has status 2. It makes submit call updateCertification
     * instead of commitCertification.
     */
    boolean isUpdate;

    @Override
    public int getContentLayout() {
        return R.layout.activity_authen;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("实名认证");
        tvTips.setText(tips);
        // Both text fields re-run checkCommit on every edit, so the submit button follows what is
        // typed. Programmatic setText in getCertification fires these watchers too.
        edtName.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCommit();
            }
        });
        edtNumber.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCommit();
            }
        });
        UIUtils.setColorSizeSpan(tvShouchiTip, "手持身份证+签名（火推云+姓名+日期）", "（火推云+姓名+日期）", Color.parseColor("#29313D"), 12);
    }

    @Override
    public void initData() {

        // A saved status of -1 skips the fetch and leaves the form blank and editable for a first
        // submission.
        if (KsstoreSp.getUserBean().getCer_status() == -1) {
            return;
        }
        getCertification();
    }

    @Override
    public void initListener() {

    }

    private void getCertification() {
        RetrofitClient.createApi(ApiStore.class)
                .getCertification()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CertificationBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(CertificationBean data) {
                        // A null record or a status other than 0, 1 or 2 leaves the form as initUi
                        // set it.
                        if (data != null) {
                            switch (data.getStatus()) {
                                case 0:
                                    tvError.setText("* 资料审核中，请耐心等待");
                                    tvCommit.setText("资料审核中，请耐心等待");
                                    zhengPath = data.getFpic();
                                    fanPath = data.getBpic();
                                    // setText fires the watchers, and since both paths were just
                                    // assigned, checkCommit enables submit here. The
                                    // setEnabled(false) on tvCommit below must therefore come
                                    // after these calls to keep the pending record locked.
                                    edtName.setText(data.getName());
                                    edtNumber.setText(data.getNumber());
                                    edtName.setEnabled(false);
                                    edtNumber.setEnabled(false);
                                    imgZheng.setEnabled(false);
                                    imgFan.setEnabled(false);
                                    tvCommit.setEnabled(false);
                                    GlideUtil.loadImageKs(mActivity, zhengPath, imgZheng);
                                    GlideUtil.loadImageKs(mActivity, fanPath, imgFan);
                                    break;
                                // Approved: the fields are filled and locked, the photo section
                                // ll_info is hidden, and submit is disabled after the setText
                                // calls for the same watcher reason as in case 0.
                                case 1:
                                    tvCommit.setText("认证成功");
                                    tvError.setText("* 恭喜您，认证成功！");
                                    tvError.setTextColor(getResources().getColor(R.color.color_06b4fd));
                                    tvCommit.setTextColor(getResources().getColor(R.color.white));
                                    tvCommit.setBackgroundColor(getResources().getColor(R.color.color_1badd1));
                                    edtName.setText(data.getName());
                                    edtNumber.setText(data.getNumber());
                                    tv_msg_type.setText("认证信息");
                                    edtName.setEnabled(false);
                                    edtNumber.setEnabled(false);
                                    tvCommit.setEnabled(false);
                                    ll_info.setVisibility(View.GONE);
                                    break;
                                // Rejected: the form stays blank and editable. The user must pick
                                // and upload both card photos again before checkCommit enables
                                // submit.
                                case 2:
                                    tvError.setText("* 认证审核失败，请重新提交！");
                                    isUpdate = true;
                                    break;
                            }

                        }
                    }
                });

    }

    @OnClick({R.id.img_zheng, R.id.tv_commit, R.id.img_shouchi, R.id.img_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_zheng:
                // pickType is read inside the result callback when the picker returns, not when
                // the tap happens, so it reflects the last slot tapped.
                pickType = 0;
                PhotoPickUtils.pickSingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item of the result is used, and its compressed file is
                        // both previewed and uploaded. The preview appears before the upload
                        // finishes.
                        String cutPath = result.get(0).getCompressPath();
                        GlideApp.with(mActivity).load(cutPath).centerCrop().into(imgZheng);
                        // The current pickType is passed by value, so the upload callback fills
                        // the path for this slot even if another slot is tapped meanwhile.
                        uploadFile(cutPath, pickType);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.img_fan:
                pickType = 1;
                PhotoPickUtils.pickSingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String cutPath = result.get(0).getCompressPath();
                        GlideApp.with(mActivity).load(cutPath).centerCrop().into(imgFan);
                        uploadFile(cutPath, pickType);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.img_shouchi:
                pickType = 2;
                PhotoPickUtils.pickSingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String cutPath = result.get(0).getCompressPath();
                        GlideApp.with(mActivity).load(cutPath).centerCrop().into(imgShouchi);
                        uploadFile(cutPath, pickType);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_commit:
                String number = edtNumber.getText().toString().trim();
                // The length check is done on the trimmed text, which is what gets sent. An
                // 18-character number passes whatever its characters are.
                if (number.length() != 18)
                {
                    showMessage("请输入正确的身份证号码");
                }else{
                    // isUpdate is true only after a fetched status of 2, so this choice depends on
                    // getCertification having returned before the tap.
                    if (isUpdate) {
                        updateCertification();
                    } else {
                        commitCertification();
                    }
                }

                break;
        }
    }

    private void commitCertification() {
        Map<String, Object> params = new HashMap<>();
        params.put("fpic", zhengPath);
        params.put("bpic", fanPath);
        // The number is sent trimmed, as the length check read it; the name as typed.
        params.put("number", edtNumber.getText().toString().trim());
        params.put("name", edtName.getText().toString());
        RetrofitClient.createApi(ApiStore.class)
                .certification(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("提交成功，后台管理管理员将在2-3个工作日进行处理");
                        // The saved status becomes 0 (pending). A later open of this screen then
                        // fetches the record instead of returning early on -1. The event lets
                        // other listeners reload user info.
                        UserBean userBean = KsstoreSp.getUserBean();
                        userBean.setCer_status(0);
                        KsstoreSp.saveUserBean(userBean);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        finish();
                    }
                });
    }

    /**
     * Sends the same four fields as commitCertification to the update endpoint. The saved user
     * status is left alone, because a record reaching this path was fetched, which means the saved
     * status was not -1.
     */
    private void updateCertification() {
        Map<String, Object> params = new HashMap<>();
        params.put("fpic", zhengPath);
        params.put("bpic", fanPath);
        params.put("number", edtNumber.getText().toString().trim());
        params.put("name", edtName.getText().toString());
        RetrofitClient.createApi(ApiStore.class)
                .updateCertification(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("提交成功，后台管理管理员将在2-3个工作日进行处理");
                        finish();
                    }
                });
    }

    /**
     * Submit is enabled only when both photo paths and the trimmed name and number are all
     * non-empty. For example, a name of three spaces trims to "" and keeps the button disabled.
     * The 18-character rule is checked later, in onViewClicked.
     */
    public void checkCommit() {
        String name = edtName.getText().toString().trim();
        String number = edtNumber.getText().toString().trim();
        if (!EmptyUtils.isEmpty(zhengPath) && !EmptyUtils.isEmpty(fanPath) && !EmptyUtils.isEmpty(name) && !EmptyUtils.isEmpty(number)) {
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setEnabled(false);
        }
    }


    /**
     * The parameter shadows the field of the same name. The value captured when the upload starts
     * decides which path is set when it completes.
     */
    public void uploadFile(String path, int pickType) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String uploadedPath) {
                // Only slots 0 and 1 store a path. For 2, the callback just re-runs checkCommit.
                if (pickType == 0) {
                    zhengPath = uploadedPath;
                } else if (pickType == 1) {
                    fanPath = uploadedPath;
                }
                // Runs after every finished upload, because the button state depends on paths that
                // arrive asynchronously, after the text watchers have already run.
                checkCommit();
            }
        });
    }


}
