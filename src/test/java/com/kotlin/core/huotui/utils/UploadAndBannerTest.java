/*
 * Checks the upload helper and the banner lookup against the test server. A logged-in upload
 * yields a key under which the CDN base URL serves the same bytes, and an upload without login
 * yields an empty key. A banner lookup returns a position's ads, or an empty list for an unknown
 * position.
 */
package com.kotlin.core.huotui.utils;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.AdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadAndBannerTest extends ServerTest {

    @Test
    public void uploadedFileIsServedUnderCdnDomain() throws Exception {
        login("13800000001");
        File file = File.createTempFile("qrcode", ".png");
        byte[] bytes = "pretend png".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        // A one-element array lets the callback lambda store the key; null means the callback has
        // not fired yet, so the wait ends at the first callback.
        final String[] key = new String[1];
        QnUploadHelper.uploadPic(file.getPath(), k -> key[0] = k);
        Wait.until(() -> key[0] != null);
        assertTrue(key[0].length() > 0);
        try (InputStream in = new URL(DefalutSp.QnUrl() + key[0]).openStream()) {
            byte[] served = new byte[bytes.length];
            // A single read is expected to return all bytes of this small file at once.
            assertEquals(bytes.length, in.read(served));
            assertArrayEquals(bytes, served);
        }
    }

    @Test
    public void uploadWithoutLoginGivesEmptyKey() {
        final String[] key = new String[1];
        // There is no login here and the path does not exist; the callback still fires, with an
        // empty key.
        QnUploadHelper.uploadPic("/nonexistent", k -> key[0] = k);
        Wait.until(() -> key[0] != null);
        assertEquals("", key[0]);
    }

    @Test
    public void getBannerGivesThatPositionsAds() {
        final List<AdBean>[] ads = new List[2];
        // The observer is built with null; only onSuccess is overridden, and it stores each list
        // in its own slot when it arrives.
        BannerUtils.getBanner("app:start").subscribe(new BaseObserver<List<AdBean>>(null) {
            @Override
            protected void onSuccess(List<AdBean> data) {
                ads[0] = data;
            }
        });
        BannerUtils.getBanner("no:such").subscribe(new BaseObserver<List<AdBean>>(null) {
            @Override
            protected void onSuccess(List<AdBean> data) {
                ads[1] = data;
            }
        });
        Wait.until(() -> ads[0] != null && ads[1] != null);
        assertEquals(2, ads[0].size());
        // The seed ad's image path comes back prefixed with the server's CDN domain.
        assertEquals(server.cdnDomain() + "/seed/ad1.png", ads[0].get(0).getImage());
        assertTrue(ads[1].isEmpty());
    }
}
