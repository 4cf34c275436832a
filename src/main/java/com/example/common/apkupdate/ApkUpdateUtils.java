/*
 * Checks a remote endpoint for a newer app build and then guides the user through download and
 * install. appUpdate builds an UpdateAppManager and hands it a callback. parseJson fills the
 * static appVersionBean, which hasNewApp then passes to VersionDialog. The dialog's listener
 * starts the download, and the download callbacks drive the dialog's progress UI. onFinish stores
 * the file in the static apkFile, which install later reads, so install has a file only after a
 * download has finished.
 */
package com.example.common.apkupdate;

import android.app.Activity;
import android.widget.Toast;

import com.base.core.ui.BaseCore;
import com.example.common.utils.AppUtil;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdateUtils {
    /**
     * Set by parseJson and read by hasNewApp; it holds the most recently parsed response.
     */
    public static AppVersionBean appVersionBean;
    /**
     * Stays null until a download's onFinish runs; install passes whatever it holds to installApp.
     */
    public static File apkFile=null;

    public static void appUpdate(final Activity activity, boolean showError) {
        // Downloaded packages are written to the app's external cache directory.
        String targetPath = BaseCore.app.getExternalCacheDir().getAbsolutePath();
        // The update URL comes from the app.update.url system property, with a fixed fallback when
        // the property is unset.
        String mUpdateUrl = System.getProperty("app.update.url", "http");
        // The check is sent as a GET through UpdateHttpUtil.
        final UpdateAppManager manager = new UpdateAppManager.Builder()
                .setActivity(activity)
                .setTargetPath(targetPath)
                .setHttpManager(new UpdateHttpUtil())
                .setUpdateUrl(mUpdateUrl)
                .setPost(false)
                .build();
        manager.checkNewApp(new UpdateCallback() {

            /**
             * 解析json,自定义协议
             *
             * @param json 服务器返回的json
             * @return UpdateAppBean
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                // Gson maps the whole response onto AppVersionBean, and this static copy is what
                // the dialog later displays.
                appVersionBean = new Gson().fromJson(json, AppVersionBean.class);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                //接口返回的数据
                try {
                    // The setters below run only if the text also parses as a JSONObject; on
                    // JSONException the bean is returned with none of them set.
                    JSONObject jsonObject = new JSONObject(json);

                    // Any difference in the version string means an update, not only a higher one:
                    // server 1.2.0 with installed 1.2.0 gives No, but installed 1.3.0 still gives
                    // Yes. An is_forced value of 1 makes the update forced, and 0 leaves it
                    // optional.
                    updateAppBean
                            //（必须）是否更新Yes,No：服务器版本与已装版本不同才更新
                            .setUpdate(appVersionBean.getVersion().equals(AppUtil.getVersionName(activity)) ? "No" : "Yes")
                            //（必须）新版本号，
                            .setNewVersion(appVersionBean.getVersion())
                            //（必须）下载地址
                            .setApkFileUrl(appVersionBean.getLink())
                            //（必须）更新内容
                            .setUpdateLog(appVersionBean.getDescription())
                            //是否强制更新
                            .setConstraint(appVersionBean.getIs_forced() > 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return updateAppBean;
            }

            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // The dialog reads appVersionBean rather than updateApp, so it depends on
                // parseJson having already run for this check.
                VersionDialog dialog = new VersionDialog(activity, appVersionBean);
                dialog.setListerner(new VersionDialog.VersionListerner() {
                    @Override
                    public void startDownload() {
                        updateAppManager.download(new DownloadService.DownloadCallback() {
                            @Override
                            public void onStart() {
                                dialog.showProgressUi();
                            }

                            @Override
                            public void onProgress(final float progress, long size) {

                                // Posted to the UI thread because dialog views are changed here.
                                // The fraction is scaled to a whole percent, so 0.456 becomes 46,
                                // and the dialog switches to installing only at exactly 100.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.updateProgress(Math.round(progress * 100));
                                    }
                                });
                            }

                            @Override
                            public void setMax(long l) {

                            }

                            @Override
                            public boolean onFinish(File file) {
                                // Kept so that the dialog's later install click can use it.
                                apkFile = file;
                                return true;
                            }

                            @Override
                            public void onError(final String msg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Brings the button back so that the user can start the
                                        // download again.
                                        dialog.hideProgressUi();
                                    }
                                });

                            }

                            @Override
                            public boolean onInstallAppAndAppOnForeground(File file) {
                                return false;
                            }
                        });
                    }

                    @Override
                    public void install() {
                        // Uses the file recorded by the last onFinish.
                        AppUpdateUtils.installApp(activity, apkFile);
                    }
                });
                dialog.show();
            }

            @Override
            public void noNewApp(String error) {
                // The message appears only when the caller asked for errors, so background checks
                // stay silent.
                if(showError)
                Toast.makeText(BaseCore.app, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }
}
