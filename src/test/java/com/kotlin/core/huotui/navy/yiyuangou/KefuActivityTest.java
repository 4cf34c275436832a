/*
 * Opens the web screen and checks that it loads KefuActivity.url, shows its title, lets the
 * progress bar follow the page's load progress and finishes on back.
 */
package com.kotlin.core.huotui.navy.yiyuangou;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest extends ServerTest {

    @Test
    public void loadsItsPageAndTheBarFollowsProgress() {
        KefuActivity act = Robolectric.buildActivity(KefuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class)).setup().get();
        WebView web = act.findViewById(R.id.webview);
        ProgressBar bar = act.findViewById(R.id.pb_bar);
        assertEquals(KefuActivity.url, shadowOf(web).getLastLoadedUrl());
        assertEquals("在线客服", act.base_title.tvCenter.getText().toString());

        // No page really loads, so the test calls the registered WebChromeClient itself: at 40 the
        // bar is visible with progress 40, and at 100 the bar hides and the WebView is visible.
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        client.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        client.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
