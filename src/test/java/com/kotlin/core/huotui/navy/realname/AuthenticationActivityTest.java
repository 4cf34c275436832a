/*
 * Drives the real-name form AuthenticationActivity. The test types a name and an id number,
 * supplies both id-card photos through the picture selector's static result listener, then
 * submits. A 14-digit number is refused with a toast on submit; an 18-character one is accepted
 * and the screen finishes. Reopening the screen shows the reviewing notice, a disabled commit
 * button and the saved name, all loaded from the server.
 */
package com.kotlin.core.huotui.navy.realname;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends ServerTest {

    /**
     * Builds a new instance on each call, so the second call shows what the server stored from the
     * first submission.
     */
    private static AuthenticationActivity open() {
        return Robolectric.buildActivity(AuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)).setup().get();
    }

    /** Taps an id-card image and hands the picker a photo, as the gallery would. */
    private static void pick(AuthenticationActivity act, int image) throws Exception {
        // The file holds three arbitrary bytes; only its path is passed on, as the compress path
        // of the result.
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(900); // the picker ignores a call within 800 ms of the last
        act.findViewById(image).performClick();
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        // Calls the listener set when the image was tapped, with one LocalMedia, as the gallery
        // would on return; the call must come after the click.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    @Test
    public void refusesShortIdThenSubmitsAndReadsReviewing() throws Exception {
        login("13800000003");
        AuthenticationActivity act = open();
        TextView commit = act.findViewById(R.id.tv_commit);
        ((TextView) act.findViewById(R.id.edt_name)).setText("王小二");
        ((TextView) act.findViewById(R.id.edt_number)).setText("11010119900101");
        pick(act, R.id.img_zheng);
        pick(act, R.id.img_fan);
        // Polls until commit is enabled once both photos have been handled.
        Wait.until(commit::isEnabled);
        commit.performClick();
        // The short number gets past the enable check and is refused only on submit.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        ((TextView) act.findViewById(R.id.edt_number)).setText("110101199001011234");
        shadowOf(Looper.getMainLooper()).idle();
        commit.performClick();
        Wait.until(act::isFinishing);

        AuthenticationActivity again = open();
        TextView error = again.findViewById(R.id.tv_error);
        Wait.until(() -> "* 资料审核中，请耐心等待".equals(error.getText().toString()));
        assertFalse(again.findViewById(R.id.tv_commit).isEnabled());
        assertEquals("王小二", ((TextView) again.findViewById(R.id.edt_name)).getText().toString());
    }
}
