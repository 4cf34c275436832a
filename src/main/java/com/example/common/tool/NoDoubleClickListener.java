/*
 * Drops repeated clicks. onClick passes a click on to onNoDoubleClick only when more than DELAY
 * milliseconds of wall-clock time have passed since the last click that was passed on.
 */
package com.example.common.tool;

import android.view.View;

/**
 *
 *         防重复点击
 */

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public int DELAY=1000;
    private long lastClickTime = 0;
    public NoDoubleClickListener(){

    }
    public NoDoubleClickListener(int DELAY){
        this.DELAY=DELAY;
    }

    @Override
    public void onClick(View v) {

        long currentClickTime = System.currentTimeMillis();
        // With DELAY 1000, a click that passed at t=5000 blocks clicks at 5600 and 6000, since
        // 1000 is not greater than 1000; a click at 6001 passes. Blocked clicks do not restart the
        // wait.
        if (currentClickTime - lastClickTime > DELAY) {

            lastClickTime = currentClickTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);

}
