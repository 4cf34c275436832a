/*
 * Shows the signed-in user's invite card (avatar, name, invite code and a QR code) and offers two
 * ways to share it. initData reads the stored user and config from KsstoreSp, fills the on-screen
 * card and starts the QR bitmap build, whose subscription is registered with rxManager. The left
 * button copies a share text with the code and the download link to the clipboard. The right
 * button inflates a separate share layout that is never attached to the window, fills it with the
 * same data, waits for its images, draws it to a bitmap and saves that. The title bar's right
 * action opens InviteRecordActivity.
 */
package com.kotlin.core.huotui.navy.setting;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseActivity;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.LogUtils;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.bean.UserBean;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * @Description 邀请好友
 */
public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initUi() {
        // The three-argument form sets the title, a right-side action text and the listener that
        // runs when that action is tapped.
        base_title.setDefalutTtitle("邀请好友", "邀请记录", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startNewActivity(InviteRecordActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // The user bean is read once, so the code shown in tvCode and the code inside the QR
        // payload come from the same object.
        final UserBean userBean = KsstoreSp.getUserBean();
        GlideUtil.loadImageUser(mActivity, userBean.getAvatar(), imgHead);
        tvName.setText(userBean.getName());
        tvCode.setText(userBean.getCode());

        // The QR payload is the configured invite URL with the user's code appended as the "c"
        // query parameter, e.g. base URL plus "?c=" plus the code. Disposed with the screen.
        rxManager.register(ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl()+"?c="+userBean.getCode(),mActivity)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The bitmap is applied only when EmptyUtils reports it non-empty;
                        // otherwise imgCode keeps whatever the layout gave it.
                        if(EmptyUtils.isNotEmpty(bitmap)) {
                            imgCode.setImageBitmap(bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed QR build is only logged and the QR slot is left unchanged.
                        LogUtils.e(throwable.getMessage());
                    }
                }));

        tvLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyLink();
            }
        });
        tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                saveSingleUrl();
            }
        });
    }

    /**
     * Empty because every listener on this screen is attached in initUi and initData.
     */
    @Override
    public void initListener() {

    }

    /**
     * Builds the clipboard text as three lines: the promotional line, "邀请码：" followed by the
     * user's code, and "下载链接：" followed by the bare invite URL. Unlike the QR payload, the link
     * carries no "?c=" parameter, so the code travels in its own line. When the configured URL is
     * empty, it shows an error and returns before anything is copied.
     */
    private void copyLink() {
        final String link = KsstoreSp.getConfig().getInvite().getUrl();
        if (EmptyUtils.isEmpty(link)) {
            showError("复制失败。");
            return;
        }
        StringBuilder copy = new StringBuilder();
        copy.append("下载火推云");
        copy.append("  ");
        copy.append("免费得火豆，\n");
        copy.append("观看短视频");
        copy.append("  ");
        copy.append("天天有收益。\n");
        copy.append("邀请码：");
        copy.append(KsstoreSp.getUserBean().getCode());
        copy.append("\n");
        copy.append("下载链接：");
        copy.append(link);
        // The success message depends on copyClipboard returning true; a false result shows
        // nothing.
        boolean copied = DeviceUtils.copyClipboard(copy.toString(), mActivity);
        if (copied) {
            showMessage("链接复制成功，可以发给朋友们了。");
        }
    }

    /**
     * 画图保存图片
     */
    private void saveSingleUrl() {
        // The share layout is inflated with no parent and is never attached, so it has to be given
        // a size by hand before it can be drawn.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_invite_share, null);
        TextView tv_code = view.findViewById(R.id.tv_code);
        TextView tv_name = view.findViewById(R.id.tv_name);
        final ImageView img_code = view.findViewById(R.id.img_code);
        final ImageView img_head = view.findViewById(R.id.img_head);

        final UserBean userBean = KsstoreSp.getUserBean();
        tv_code.setText(userBean.getCode());
        tv_name.setText(userBean.getName());

        // Only a null avatar gets the bundled default head image; any other value is handed to
        // Glide.
        if(userBean.getAvatar()==null){
            img_head.setImageResource(R.drawable.head_img1_defauit);
        }else {
            GlideUtil.loadImageUser(mActivity, userBean.getAvatar(), img_head);
        }

        int width = DeviceUtils.getScreenWidth(mActivity);
        // The height keeps a 375:667 aspect against the screen width, using integer division. For
        // a 1080 px wide screen: 1080 * 667 / 375 = 1920.96, which truncates to 1920.
        int height = width * 667 / 375;
        // Sizes the detached view to width by height before anything is captured from it.
        BitmapUtils.layoutView(view, width, height, 0);

        // Uses the same payload as the on-screen QR: the invite URL, then "?c=", then the user's
        // code. This Flowable is subscribed directly and is not registered with rxManager.
        final Flowable<Bitmap> codePic = ZXingUtils.createCodePic(KsstoreSp.getConfig().getInvite().getUrl()+"?c="+userBean.getCode(),mActivity);
        // There are two paths. Without an avatar, only the QR bitmap is awaited before capture.
        // With an avatar, the avatar bitmap is downloaded first and only then is the QR
        // subscribed, so both images are in the view before it is captured.
        if(EmptyUtils.isEmpty(userBean.getAvatar())){
            codePic.subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    img_code.setImageBitmap(bitmap);
                    try {
                        // Waits 400 ms after setting the QR bitmap and before drawing the view.
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    //将所有信息画在bitmap上
                    Bitmap shareBitmap = BitmapUtils.loadBitmapFromView(view);
                    // Writes the captured share image; nothing here reports success or failure to
                    // the user.
                    BitmapUtils.saveBitmap(mActivity,shareBitmap);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtils.e(throwable.getMessage());
                }
            });
        }else {
            GlideUtil.downLoadImage(userBean.getAvatar(), mActivity, new GlideUtil.IsSuccess() {
                @Override
                public void success(Bitmap bitmap) {
                    // The downloaded bitmap is set directly on img_head and replaces the Glide
                    // load started earlier, so the capture uses an image already in hand.
                    img_head.setImageBitmap(bitmap);
                    codePic.subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            img_code.setImageBitmap(bitmap);
                            try {
                                // This path waits 800 ms before capture instead of 400 ms.
                                Thread.sleep(800);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            //将所有信息画在bitmap上
                            Bitmap shareBitmap = BitmapUtils.loadBitmapFromView(view);
                            BitmapUtils.saveBitmap(mActivity,shareBitmap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable.getMessage());
                        }
                    });
                }
            });
        }
    }
}
