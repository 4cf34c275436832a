/*
 * Stand-in for DKVideoPlayer's IjkPlayerFactory (com.dueeeke.videoplayer), which is not served:
 * names the ijk player; the stand-in VideoView plays nothing.
 */
package com.dueeeke.videoplayer.ijk;

public class IjkPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
