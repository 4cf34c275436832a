/*
 * Stand-in for DKVideoPlayer's VideoView (com.dueeeke.videoplayer), which is not served: a plain
 * view that renders nothing but keeps the player's state (url, looping, preparing, playing, paused,
 * released) and reports each change to its controller.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;

public class VideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int screenScaleType;
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Only stored here: nothing is rendered, so the scale type has no effect.
     */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setVideoController(BaseVideoController controller) {
        removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Prepares the url; it plays once prepared (on the main thread). */
    public void start() {
        // No media is decoded. A non-empty url goes to preparing and, after one main-looper turn,
        // to playing, skipping the library's prepared, completed and error states.
        if (url == null || url.isEmpty()) return;
        setState(STATE_PREPARING);
        handler.post(() -> {
            if (state == STATE_PREPARING) setState(STATE_PLAYING);
        });
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void release() {
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        L.i("state " + state + " url: " + url);
        if (controller != null) controller.setPlayState(state);
    }
}
