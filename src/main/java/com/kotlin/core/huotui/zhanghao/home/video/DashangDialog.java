/*
 * Lets the user send a gift to a video from a bottom dialog. It loads the gift list and the "hd"
 * wallet balance, and shows the gifts in a five-column grid where a tap selects one and shows its
 * price. Sending opens a pay-password dialog. The entered password is posted with the selected
 * gift id and the video id, and on success the gift goes to the callback, an EventBus event is
 * posted and both dialogs close. The recharge button opens RechargeActivity.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.ConvertUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.PayDialogManger;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.GiftBean;
import com.kotlin.core.huotui.bean.WalleteBean;
import com.kotlin.core.huotui.navy.FlashExchange.RechargeActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DashangDialog extends BaseDialog {

    TextView tv_dashang;
    TextView tv_chongzhi;
    TextView tv_huodou;
    TextView tv_num;
    RecyclerView rv_gift;
    DashangAdapter adapter;
    int videoId;
    BaseCallback<GiftBean> callback;
    private PayDialogManger payDialogManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window spans the full screen width, while its height follows the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public DashangDialog(Context context, int videoId) {
        super(context, Gravity.BOTTOM);
        this.videoId = videoId;
    }

    @Override
    protected void initView() {
        tv_dashang = findViewById(R.id.tv_dashang);
        tv_chongzhi = findViewById(R.id.tv_chongzhi);
        tv_huodou = findViewById(R.id.tv_huodou);
        tv_num = findViewById(R.id.tv_num);
        rv_gift = findViewById(R.id.rv_gift);
        adapter = new DashangAdapter();
        rv_gift.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_gift.setAdapter(adapter);
        getGifts();
        tv_chongzhi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getContext().startActivity(new Intent(getContext(), RechargeActivity.class));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored in the adapter and the whole grid is rebound, so both
                // the old and the new cell repaint. The price label is filled only on a tap, not
                // for the default first gift.
                DashangDialog.this.adapter.position = position;
                DashangDialog.this.adapter.notifyDataSetChanged();
                tv_num.setText(DashangDialog.this.adapter.getData().get(DashangDialog.this.adapter.position).getPrice()+"火豆");

            }
        });
        tv_dashang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // payDialogManger is set later in initView, which is fine, since this only runs on
                // a click. Until the gifts have loaded there is nothing to pay for.
                if (adapter.getData().isEmpty()) return;
                payDialogManger.showPayDialog();
            }
        });
        // The pay dialog is prepared once per initView, and its callback fires with the entered
        // password.
        payDialogManger = new PayDialogManger();
        payDialogManger.initPayDialog(getContext(), new PayDialogManger.FinishPwdible() {
            @Override
            public void finishPwd(String pwd) {
                Map<String, Object> params = new HashMap<>();
                params.put("pay_pass", pwd);
                // The gift id is read when the password is entered, so the gift selected at that
                // moment is the one sent. The password travels in the JSON body as pay_pass.
                RetrofitClient.createApi(ApiStore.class)
                        .rewardVideo(adapter.getId(), videoId, JsonPostUtil.getNormalBody(params))
                        .compose(RxHelper.<Object>handleResult())
                        .subscribe(new BaseObserver<Object>(null) {
                            @Override
                            protected void onSuccess(Object data) {
                                if (callback != null) {
                                    // The callback gets the gift still selected in the adapter,
                                    // the same one whose id was sent.
                                    callback.response(adapter.getItem(adapter.position));
                                }
                                EventBus.getDefault().post(new KSEventBusBean.RefreshFlashExchange());
                                // The pay dialog is hidden before this dialog is dismissed, so
                                // neither stays on screen after a successful reward.
                                payDialogManger.hidePayDialog();
                                dismiss();
                            }
                        });
            }
        });
    }

    public void setCallback(BaseCallback<GiftBean> callback) {
        this.callback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_dashang;
    }

    /**
     * Sends two independent requests, one for the gift list and one for the "hd" wallet balance.
     * Either may finish first, and each fills only its own view.
     */
    public void getGifts() {
        RetrofitClient.createApi(ApiStore.class).getGifts().compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GiftBean>>(null) {
                    @Override
                    protected void onSuccess(List<GiftBean> data) {
                        adapter.setNewData(data);
                    }
                });
        RetrofitClient.createApi(ApiStore.class).getWallet("hd").compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<WalleteBean>(null) {
                    @Override
                    protected void onSuccess(WalleteBean data) {
                        tv_huodou.setText(ConvertUtils.subToTwo(data.getBalance()));
                    }
                });
    }
}
