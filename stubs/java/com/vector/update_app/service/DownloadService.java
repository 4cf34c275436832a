/*
 * Stand-in for the app-update library (com.vector.update_app), which is not served: only the
 * download callback; UpdateAppManager downloads through its HttpManager.
 */
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {
    public interface DownloadCallback {
        void onStart();

        /** progress runs from 0 to 1 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** false: do not install */
        boolean onFinish(File file);

        void onError(String msg);

        /** false: install the app */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
