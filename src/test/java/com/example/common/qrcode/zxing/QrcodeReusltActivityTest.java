/*
 * Checks that the QR result screen shows the text it is started with: start builds the intent from
 * a caller, and that same intent launches the activity.
 */
package com.example.common.qrcode.zxing;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.base.core.ui.BaseCore;
import com.example.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrcodeReusltActivityTest {

    @Test
    public void showsTheTextItIsGiven() {
        // Global UI settings are set before any activity is built.
        BaseCore.app = RuntimeEnvironment.getApplication();
        BaseCore.barColor = android.R.color.white;
        BaseCore.titleColor = "#ffffff";
        BaseCore.backImg = R.mipmap.icon_back_black;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QrcodeReusltActivity.start(caller, "HT-2024-abc");
        // The intent is taken from the caller, so the test reads whatever extras start put in.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        QrcodeReusltActivity activity = Robolectric.buildActivity(QrcodeReusltActivity.class, intent).setup().get();
        assertEquals("HT-2024-abc", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }
}
