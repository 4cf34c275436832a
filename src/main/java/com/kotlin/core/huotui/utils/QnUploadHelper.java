package com.kotlin.core.huotui.utils;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.Map;

/**
 * 七牛上传: a token from the server, then a form upload to the host it names. The callback gets,
 * on the main thread, the key (a path under DefalutSp.QnUrl()), or "" on failure.
 */
public class QnUploadHelper {

    public static void uploadPic(final String path, final BaseCallback<String> callback) {
        RetrofitClient.createApi(ApiStore.class).getQnToken().compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(null, false) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        // One form upload whatever the size: the upload host takes no chunks.
                        Configuration config = new Configuration.Builder()
                                .zone(new FixedZone(new String[]{data.get("upload_host")}))
                                .useHttps(false)
                                .putThreshhold(Integer.MAX_VALUE)
                                .build();
                        new UploadManager(config).put(path, null, data.get("token"), (key, info, response) ->
                                callback.response(info.isOK() && response != null ? response.optString("key") : ""), null);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        callback.response("");
                    }
                });
    }
}
