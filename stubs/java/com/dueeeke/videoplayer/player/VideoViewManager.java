/*
 * Stand-in for DKVideoPlayer's VideoViewManager (com.dueeeke.videoplayer), which is not served:
 * holds the process-wide config.
 */
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.util.L;

public class VideoViewManager {
    private static VideoViewConfig sConfig;

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
        L.setDebug(config.mIsEnableLog);
    }

    public static VideoViewConfig getConfig() {
        return sConfig;
    }
}
