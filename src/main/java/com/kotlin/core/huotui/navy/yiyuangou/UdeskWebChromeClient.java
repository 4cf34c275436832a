package com.kotlin.core.huotui.navy.yiyuangou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.base.core.ui.BaseCallback;

/**
 * Reports the page's loading progress to the callback and opens the page's file chooser through
 * the activity, which hands the result back through onActivityResult.
 */
public class UdeskWebChromeClient extends WebChromeClient {
    private static final int FILE_CHOOSER_REQUEST = 10086;
    private Activity activity;
    private BaseCallback<Integer> callback;
    private ValueCallback<Uri[]> filePathCallback;

    public UdeskWebChromeClient(Activity activity, BaseCallback<Integer> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        callback.response(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open is answered with nothing, as the WebView expects each one answered.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
