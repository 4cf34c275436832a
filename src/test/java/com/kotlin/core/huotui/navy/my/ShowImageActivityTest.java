/*
 * Logs in, opens ShowImageActivity with a path extra, checks the title text, waits for the image
 * to load into iv_head, then taps the background and expects the screen to finish.
 */
package com.kotlin.core.huotui.navy.my;

import android.content.Intent;
import android.widget.ImageView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest extends ServerTest {

    @Test
    public void showsTheImageAndATapCloses() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class).putExtra("path", "seed/avatar1.png");
        ShowImageActivity act = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        assertEquals("转账地址二维码", act.base_title.tvCenter.getText().toString());
        ImageView image = act.findViewById(R.id.iv_head);
        // The image loads asynchronously, so the drawable is polled rather than read once.
        Wait.until(() -> image.getDrawable() != null);
        act.findViewById(R.id.rl_bg).performClick();
        assertTrue(act.isFinishing());
    }
}
