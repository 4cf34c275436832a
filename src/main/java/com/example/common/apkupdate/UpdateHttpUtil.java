/*
 * Carries out the update library's GET, form POST and file download over one shared OkHttp client.
 * Each result, error and progress step is posted to the main looper, so callbacks can touch views.
 * Download progress goes from 0 to 1, and the last progress of 1 comes just before the file is
 * handed over.
 */
package com.example.common.apkupdate;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 更新库的网络请求，结果都回到主线程；下载进度为 0~1
 */
public class UpdateHttpUtil implements HttpManager {
    /**
     * One client for all calls, so connections and threads are shared between requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; every callback below is posted through it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // An address that isn't a URL (the placeholder "http") fails the check instead of throwing.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError("invalid url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        // The parameters go as a form-encoded body.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        request(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void request(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread, since string() does I/O and closes
                // the body, and only the text reaches the main thread.
                final String body = response.body().string();
                handler.post(() -> {
                    // A non-2xx status goes to onError as the code and the body, such as "404 Not
                    // Found".
                    if (response.isSuccessful()) {
                        callBack.onResponse(body);
                    } else {
                        callBack.onError(response.code() + " " + body);
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // onBefore runs at once on the caller's thread, before the request is queued.
        callback.onBefore();
        final File file = new File(path, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body, the stream and the file on every path,
                // including the status failure below.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server sends no length.
                    final long total = body.contentLength();
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // With total 1000 and 250 bytes done, progress is 0.25; an unknown total
                        // keeps it at 0.
                        final float progress = total > 0 ? (float) done / total : 0;
                        // One post per chunk read, so the main thread sees every step in order.
                        handler.post(() -> callback.onProgress(progress, total));
                    }
                    // The final progress of 1 and the file are sent in one post, so progress
                    // always comes first.
                    handler.post(() -> {
                        callback.onProgress(1, total);
                        callback.onResponse(file);
                    });
                } catch (final IOException e) {
                    // A bad status, a network break or a write error all end here as onError on
                    // the main thread.
                    handler.post(() -> callback.onError(e.getMessage()));
                }
            }
        });
    }
}
