/*
 * Checks the live option of the publish bottom dialog: it closes the dialog and starts
 * HehuorenActivity with type 5, and the page built from that intent shows the live title.
 */
package com.kotlin.core.huotui.navy.video;

import android.app.Activity;
import android.content.Intent;

import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.navy.setting.HehuorenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishBotDialogTest extends ServerTest {

    @Test
    public void liveOpensHehuorenWithType5() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PublishBotDialog dialog = new PublishBotDialog(host);
        dialog.show();
        dialog.tvZhibo.performClick();
        assertFalse(dialog.isShowing());
        // The started intent is only recorded, not launched, so the test builds the target
        // activity from it to check the title that type 5 yields.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HehuorenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("type", -1));
        HehuorenActivity page = Robolectric.buildActivity(HehuorenActivity.class, intent).setup().get();
        assertEquals("开启直播", page.base_title.tvCenter.getText().toString());
    }
}
