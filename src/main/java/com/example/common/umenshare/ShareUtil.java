/*
 * Shares web pages and images to WeChat chats or Moments through the Umeng share SDK. Each method
 * builds a UMWeb or UMImage, picks the platform from type and starts a ShareAction. Every callback
 * extends UMShareDefalutListener, so the user always sees a success, failure or cancel toast. The
 * shareH5 overload that takes a listener loads the thumbnail through Glide first and shares only
 * from the load callback, falling back to a bundled logo. doShareWeb then calls the optional
 * ShareResultListener after the success toast.
 */
package com.example.common.umenshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {
    /**
     * 分享网页
     *
     * @param shareDatabean
     * @param type          1微信 2微信朋友圈
     */
    public static void shareH5(ShareDatabean shareDatabean, int type) {
        UMWeb web = new UMWeb(shareDatabean.webUrl);
        web.setTitle(shareDatabean.title);//标题
        web.setDescription(shareDatabean.des);//描述
        // The thumbnail goes to UMImage as a plain URL, so the share SDK loads it itself and no
        // Glide request is made here.
        web.setThumb(new UMImage(shareDatabean.activity, shareDatabean.imgUrl));
        // Only type 2 selects Moments; 1, 0 or any other value shares to a WeChat chat.
        SHARE_MEDIA Platform = SHARE_MEDIA.WEIXIN;
        if (type == 2) {
            Platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(shareDatabean.activity)
                .withMedia(web)
                .setPlatform(Platform)
                .setCallback(new UMShareDefalutListener() {
                }).share();
    }


    /**
     * 分享h5 有回调
     *
     * @param shareDatabean
     * @param type
     * @param resultListener
     */
    public static void shareH5(ShareDatabean shareDatabean, int type, final ShareResultListener resultListener) {
        // Final because the Glide callbacks capture web and set its thumbnail later, when the
        // bitmap or the failure arrives.
        final UMWeb web = new UMWeb(shareDatabean.webUrl);
        web.setTitle(shareDatabean.title);//标题
        web.setDescription(shareDatabean.des);//描述
        //加载图片
        RequestOptions options = new RequestOptions()
                .error(com.example.common.R.drawable.share_img_logo)
                .centerCrop();
        // The request is bound to the activity, so it follows that activity's lifecycle; the share
        // starts only if the load finishes while Glide still delivers results to the target.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(shareDatabean.activity).asBitmap().load(shareDatabean.imgUrl);
        // Decodes to a Bitmap so it can be passed to UMImage; the share is asynchronous
        // and fires from the Glide callback.
        requestBuilder.apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //2.设置缩略图
                web.setThumb(new UMImage(shareDatabean.activity, resource));
                doShareWeb(shareDatabean,type, resultListener, web);
            }



            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The error drawable passed to this method is ignored. The logo resource is set as
                // the thumbnail directly, so a null or unreachable imgUrl still leads to a share.
                web.setThumb(new UMImage(shareDatabean.activity, com.example.common.R.drawable.share_img_logo));
                doShareWeb(shareDatabean,type,resultListener, web);
            }
        });
    }
    //3.调用分享
    private static void doShareWeb(ShareDatabean shareDatabean, int type, final ShareResultListener resultListener, UMWeb web) {
        // Both Glide callbacks end here, so the success and failure paths share the same way
        // except for the thumbnail.
        SHARE_MEDIA Platform = SHARE_MEDIA.WEIXIN;
        if (type == 2) {
            Platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(shareDatabean.activity)
                .withMedia(web)
                .setPlatform(Platform)
                .setCallback(new UMShareDefalutListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // super runs first, so the success toast appears before the caller's
                        // listener runs. Failure and cancel only toast and never reach the
                        // listener.
                        super.onResult(platform);
                        // The listener is optional; null just skips the notification.
                        if (resultListener != null) {
                            resultListener.success();
                        }
                    }
                }).share();
    }

    public static void shareImage(final Activity context, String image, int type, final ShareResultListener resultListener) {
        // The same string backs both the full image and its thumbnail.
        UMImage umImage = new UMImage(context, image);
        UMImage thumb = new UMImage(context, image);
        umImage.setThumb(thumb);
        // The image is scaled rather than quality-reduced, and encoded as PNG.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        SHARE_MEDIA Platform = SHARE_MEDIA.WEIXIN;
        if (type == 2) {
            Platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(context)
                .withMedia(umImage)
                .setPlatform(Platform)
                .setCallback(new UMShareDefalutListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        super.onResult(platform);
                        if (resultListener != null) {
                            resultListener.success();
                        }
                    }
                }).share();
    }


    /**
     * Behaves like the String overload, including SCALE and PNG, but takes an in-memory Bitmap as
     * the source.
     */
    public static void shareImage(final Activity context, Bitmap image, int type, final ShareResultListener resultListener) {
        UMImage umImage = new UMImage(context, image);
        UMImage thumb = new UMImage(context, image);
        umImage.setThumb(thumb);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        SHARE_MEDIA Platform = SHARE_MEDIA.WEIXIN;
        if (type == 2) {
            Platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(context)
                .withMedia(umImage)
                .setPlatform(Platform)
                .setCallback(new UMShareDefalutListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        super.onResult(platform);
                        if (resultListener != null) {
                            resultListener.success();
                        }
                    }
                }).share();
    }

    /**
     * 分享bitmap不带回调
     * @param context
     * @param image
     * @param type
     */
    public static void shareImage(final Activity context, Bitmap image, int type) {
        UMImage umImage = new UMImage(context, image);
        UMImage thumb = new UMImage(context, image);
        umImage.setThumb(thumb);
        // Unlike the overloads with a listener, this one uses QUALITY compression and leaves
        // compressFormat at the SDK's default.
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
        SHARE_MEDIA Platform = SHARE_MEDIA.WEIXIN;
        if (type == 2) {
            Platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(context)
                .withMedia(umImage)
                .setPlatform(Platform)
                .setCallback(new UMShareDefalutListener() {
                }).share();
    }

}
