/*
 * Stand-in for DKVideoPlayer's BaseVideoController (com.dueeeke.videoplayer), which is not served:
 * the layer over the player that passes its state to the added components.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    /** A private component's view stays where it is; any other is added to this controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (components.contains(component)) return;
        components.add(component);
        View view = component.getView();
        if (!isPrivate && view != null) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }
}
