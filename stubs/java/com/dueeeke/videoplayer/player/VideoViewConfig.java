/*
 * Stand-in for DKVideoPlayer's VideoViewConfig (com.dueeeke.videoplayer), which is not served:
 * the process-wide player settings.
 */
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

/**
 * Keeps only the log flag and player factory, unlike the library's config, which has more options.
 */
public class VideoViewConfig {
    public final boolean mIsEnableLog;
    public final IjkPlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.logEnabled;
        mPlayerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean logEnabled;
        private IjkPlayerFactory playerFactory;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder setPlayerFactory(IjkPlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
