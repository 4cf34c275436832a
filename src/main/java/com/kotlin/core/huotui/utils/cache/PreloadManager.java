/*
 * Keeps one fetch task per video url, tagged with its list position, and runs them on a single
 * background thread. A task copies up to PRELOAD_LENGTH bytes into a .part file and keeps it only
 * if the stream ended within that limit, renaming it so getPlayUrl returns the local path.
 * pausePreload and resumePreload cancel or restart tasks by position and scroll direction.
 */
package com.kotlin.core.huotui.utils.cache;

import android.content.Context;

import com.base.core.config.DefalutSp;
import com.base.core.net.ApiStores;
import com.base.core.net.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the start of the videos near the current page into the app's cache, one at a time; a
 * video that fits in that start is kept whole and then played from the cache.
 */
public class PreloadManager {

    private static final int PRELOAD_LENGTH = 512 * 1024;
    private static PreloadManager sPreloadManager;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final LinkedHashMap<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    private final File mCacheDir;
    /**
     * While false, addPreloadTask records tasks without starting them; resumePreload starts them
     * later.
     */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    public void addPreloadTask(String rawUrl, int position) {
        // A url already tracked is ignored, keeping its first position.
        if (mPreloadTasks.containsKey(rawUrl)) return;
        PreloadTask task = new PreloadTask(rawUrl, position);
        mPreloadTasks.put(rawUrl, task);
        if (mIsStartPreload) task.execute();
    }

    public void removePreloadTask(String rawUrl) {
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        // cancel only sets a flag: a queued task returns at once, a running one stops at its next
        // loop check.
        if (task != null) task.cancel();
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) task.cancel();
        mPreloadTasks.clear();
    }

    /**
     * Stops the fetches on the side being scrolled away from.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Example: position 5 scrolling forward cancels tasks at 5 and below; scrolling in
            // reverse cancels those at 5 and above.
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) task.cancel();
        }
    }

    /**
     * Fetches the videos ahead of position in the scroll direction.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Position 5 forward restarts tasks at 6 and above; in reverse, those at 4 and below.
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) task.execute();
        }
    }

    /**
     * The cached file once it is whole, else the url (a relative key gets the cdn base).
     */
    public String getPlayUrl(String rawUrl) {
        File file = cacheFile(rawUrl);
        // Only a renamed whole file exists under this name, so a .part file is never played.
        return file.exists() ? file.getAbsolutePath() : fullUrl(rawUrl);
    }

    private String fullUrl(String rawUrl) {
        return rawUrl.startsWith("http") ? rawUrl : DefalutSp.QnUrl() + rawUrl;
    }

    private File cacheFile(String rawUrl) {
        return new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + ".mp4");
    }

    private class PreloadTask implements Runnable {
        final String mRawUrl;
        final int mPosition;
        Future<?> mFuture;
        volatile boolean mCanceled;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void execute() {
            // Skips when this task's fetch is still queued or running, or the video is already
            // cached.
            if (mFuture != null && !mFuture.isDone() || cacheFile(mRawUrl).exists()) return;
            // Clearing the flag lets a task cancelled by pausePreload be submitted again.
            mCanceled = false;
            mFuture = mExecutorService.submit(this);
        }

        void cancel() {
            mCanceled = true;
        }

        @Override
        public void run() {
            if (mCanceled) return;
            mCacheDir.mkdirs();
            File part = new File(mCacheDir, cacheFile(mRawUrl).getName() + ".part");
            boolean whole;
            try (InputStream in = RetrofitClient.createApi(ApiStores.class).downloadFile(fullUrl(mRawUrl)).blockingFirst().byteStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read = 0;
                // Stops when cancelled, at end of stream, or once read reaches PRELOAD_LENGTH;
                // chunks are up to 8192 bytes, so the last may overshoot by less than one buffer.
                for (int n; !mCanceled && read < PRELOAD_LENGTH && (n = in.read(buffer)) > 0; read += n) {
                    out.write(buffer, 0, n);
                }
                // Whole only if one more read hits the end: a 300 KiB video ends inside the limit
                // and is kept, while a 2 MiB video stops near 512 KiB, this read returns a byte,
                // and the part is deleted.
                whole = !mCanceled && in.read() == -1;
            } catch (Exception e) {
                whole = false;
            }
            if (!whole || !part.renameTo(cacheFile(mRawUrl))) part.delete();
        }
    }
}
