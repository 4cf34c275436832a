/*
 * Opens the PictureSelector gallery for images or a single video, always with compression on and
 * GlideEngine for thumbnails. The methods that take a callback wrap the caller's listener in a new
 * one. It forwards onResult and onCancel only when that listener is non-null, so null may be
 * passed. pickMoreImageNoCallback instead starts the picker with request code
 * PictureConfig.CHOOSE_REQUEST. Its selection therefore comes back through the activity's
 * onActivityResult, which must handle that code.
 */
package com.example.common.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 图片选择工具
 */

public class PhotoPickUtils {

    /**
     * 单选图片
     * @param activity
     * @param needCrop 是否裁剪
     * @param callbackListener
     */
    public static void pickSingle(Activity activity, boolean needCrop, final OnResultCallbackListener<LocalMedia> callbackListener) {
        // Single-image mode; needCrop decides whether the cropping step runs after the pick.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(needCrop)
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The selected items are passed on as they come; with single selection the
                        // list normally holds one item.
                        if (callbackListener != null) {
                            callbackListener.onResult(result);
                        }

                    }

                    @Override
                    public void onCancel() {
                        if (callbackListener != null) {
                            callbackListener.onCancel();
                        }
                    }
                });
    }
    /**
     * 多选图片
     * @param activity
     * @param callbackListener
     */
    public static void pickMoreImage(Activity activity, List<LocalMedia> selcted, int maxNum,final OnResultCallbackListener callbackListener) {
        // selcted marks images as already chosen when the gallery opens, and maxNum caps how many
        // may be selected.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)//最大可选数量
                .selectionData(selcted)//已选图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The caller's listener is raw-typed, so its result list is not checked
                    // against LocalMedia at compile time.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (callbackListener != null) {
                            callbackListener.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callbackListener != null) {
                            callbackListener.onCancel();
                        }
                    }
                });
    }
    /**
     * 多选图片  不要回调
     * @param activity
     */
    public static void pickMoreImageNoCallback(Activity activity, List<LocalMedia> selcted, int maxNum) {
        // Same settings as pickMoreImage. Nothing is forwarded here, so results must be read from
        // the activity's onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)//最大可选数量
                .selectionData(selcted)//已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * 选取视频
     * @param activity
     * @param callbackListener
     */
    public static void pickVideo(Activity activity,final OnResultCallbackListener callbackListener) {
        // Opens the gallery to pick one video without the camera entry. It allows preview with
        // sound, and the selectable length is limited to 2–60 seconds.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(false)
                .isCamera(false)
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .isPreviewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .videoMaxSecond(60)
                .videoMinSecond(2)
                .recordVideoSecond(15)
                .forResult(
                                new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Same null guard as the image pickers; a null listener silently
                                // drops the result.
                                if (callbackListener != null) {
                                    callbackListener.onResult(result);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // A cancel is forwarded only when a listener was supplied.
                                if (callbackListener != null) {
                                    callbackListener.onCancel();
                                }
                            }
                        });
    }
}
