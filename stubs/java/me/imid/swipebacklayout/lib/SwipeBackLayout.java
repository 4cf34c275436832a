/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), whose artifact targets the old
 * support library: keeps the gesture settings of its activity.
 */
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private boolean mEnable = true;
    private int mEdgeFlag;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
    }
}
