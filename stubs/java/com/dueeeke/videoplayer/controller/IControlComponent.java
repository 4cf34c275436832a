/*
 * Stand-in for DKVideoPlayer's IControlComponent (com.dueeeke.videoplayer), which is not served:
 * a view added to a controller and told of the player's state.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);
}
