/*
 * Shares a bitmap from a bare Activity, where Robolectric resolves no share app, and checks that
 * the success callback never runs and the failure toast is shown.
 */
package com.example.common.umenshare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.base.core.ui.MyToastStyle;
import com.hjq.toast.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {
    private int successes;

    @Test
    public void withNoShareAppTheListenerHearsNoSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ToastUtils is initialised first so the failure message is shown as a toast that
        // ShadowToast can read.
        ToastUtils.init(activity.getApplication(), new MyToastStyle(activity));
        // The bitmap is a blank 8 by 8 ARGB image, because its content plays no part here.
        ShareUtil.shareImage(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 2, () -> successes++);
        assertEquals(0, successes);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
