/*
 * Wraps Glide loads of images into ImageViews or Bitmaps. Most methods turn a relative path into a
 * full URL by prefixing DefalutSp.QnUrl() when it does not start with "http". They fall back to
 * BaseCore.app when no Context is given, and load with center crop and full disk caching. loadFile
 * and loadGif skip the prefixing. The avatar, goods and four-argument loaders add a placeholder
 * and error drawable. downLoadImage hands the decoded Bitmap to IsSuccess instead of a view.
 */
package com.example.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseCore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {

    public static void loadImage(ImageView imageView, String url, Context context) {
        String newUrl = url;
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;
        }
        // A null context makes the request use the application context, so it is bound to no
        // screen's lifecycle.
        GlideApp.with(context==null? BaseCore.app:context)
                .load(newUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * No URL prefixing here; the string goes to Glide as given, for local file paths or full URLs.
     */
    public static void loadFile(ImageView imageView, String url, Context context) {
        GlideApp.with(context==null? BaseCore.app:context)
                .load(url).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    /**
     * 加载gif图
     *
     * @param imageView
     * @param url
     */
    public static void loadGif(ImageView imageView, String url, Context context) {
        // Decodes as an animated GIF, with no center crop and no explicit cache strategy.
        GlideApp.with(context==null? BaseCore.app:context)
                .asGif().load(url)
                .into(imageView);
    }



    /**
     * 加载课时图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageKs(Context context, String url, ImageView imageView) {
        String newUrl = url;
        // loadImage repeats this check on the result, so the prefix is added once only as long as
        // QnUrl() itself starts with http.
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;

        }
        loadImage(imageView,newUrl ,context);
    }

    /**
     * 加载用户头像
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageUser(Context context, String url, ImageView imageView) {
        String newUrl = url;
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;

        }
        // The default avatar serves as both placeholder and error image.
        loadImage(imageView,newUrl ,context,com.example.common.R.drawable.head_img1_defauit);
    }
    /**
     * 加载商品占位图
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImagePlace(Context context, String url, ImageView imageView) {
        String newUrl = url;
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;

        }
        // The goods icon serves as both placeholder and error image.
        loadImage(imageView,newUrl ,context,com.example.common.R.drawable.icon_80_goods_default);
    }

    /**
     * 专门加载用户头像
     *
     * @param imageView
     * @param url
     * @param context
     */
    public static void loadUserImage(ImageView imageView, String url, Context context) {
        // Same result as loadImageUser, written inline rather than delegated.
        String newUrl = url;
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;
        }
        GlideApp.with(context==null? BaseCore.app:context)
                .load(newUrl)
                .placeholder(com.example.common.R.drawable.head_img1_defauit)//占位符
                .error(com.example.common.R.drawable.head_img1_defauit)//加载错误
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The id drawable shows while loading and again when the load fails or the URL is null.
     */
    public static void loadImage(ImageView imageView, String url, Context context,int id) {
        String newUrl = url;
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;
        }
        if (context==null){
            context=  BaseCore.app;
        }
        GlideApp.with(context)
                .load(newUrl)
                .placeholder(id)//占位符
                .error(id)//加载错误
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Loads the image as a Bitmap in memory rather than into a view; the result arrives later, in
     * the Glide callback.
     */
    public static void downLoadImage(String url,Context context,final IsSuccess isSuccess){
        String newUrl = url;
        if (newUrl != null&&!newUrl.startsWith("http")) {
            newUrl = DefalutSp.QnUrl() + url;
        }
        if (context==null){
            context=  BaseCore.app;
        }
        //加载图片
        RequestOptions options = new RequestOptions().centerCrop();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(newUrl);
        requestBuilder.apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Only a successful decode reaches the caller; on failure IsSuccess is never
                // called, so callers get no signal.
                if (isSuccess!=null){
                    isSuccess.success(resource);
                }
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

            }
        });
    }
    /**
     * Receives the decoded Bitmap from downLoadImage.
     */
    public interface IsSuccess{
        void success(Bitmap bitmap);
    }
}
