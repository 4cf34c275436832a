/*
 * A Robolectric test for binding a withdrawal address. The button stays disabled until both an
 * address and a QR image are present. An address not starting with "0x" is refused with a toast,
 * while a valid one uploads the QR image and saves both to the user. The test ends by reading the
 * stored user from KsstoreSp and confirming the QR URL names a file the server received.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.content.Intent;
import android.widget.EditText;

import com.base.core.Wait;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.UserBean;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindAdressActivityTest extends ServerTest {

    @Test
    public void refusesNon0xThenUploadsQrAndBinds() throws Exception {
        login("13800000002");
        BindAdressActivity act = Robolectric.buildActivity(BindAdressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindAdressActivity.class)).setup().get();
        EditText address = act.findViewById(R.id.edt_id);
        address.setText("abc123");
        // Address text alone does not enable the button; a QR image is also needed.
        assertFalse(act.findViewById(R.id.bt_withdraw).isEnabled());

        // A three-byte file is enough, because only its upload and stored URL are checked.
        File qr = File.createTempFile("qrcode", ".png");
        Files.write(qr.toPath(), new byte[]{1, 2, 3});
        Thread.sleep(900); // the picker ignores a call within 800 ms of the last
        act.findViewById(R.id.img_qrcode).performClick();
        LocalMedia media = new LocalMedia();
        // Only the compressed path is set, which is the path the activity reads from the picked
        // media.
        media.setCompressPath(qr.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        assertTrue(act.findViewById(R.id.bt_withdraw).isEnabled());

        act.findViewById(R.id.bt_withdraw).performClick();
        // The prefix check runs before any upload, so this tap sends nothing.
        assertEquals("提币地址必须以0x开头", ShadowToast.getTextOfLatestToast());
        address.setText("0x00000000000000000000000000000000000000B0");
        act.findViewById(R.id.bt_withdraw).performClick();
        address.setText(""); // an edit during the upload binds nothing else
        // The activity finishes only after the upload and bind both return.
        Wait.until(act::isFinishing);
        UserBean user = KsstoreSp.getUserBean();
        // The saved address is the one present when the tap happened, not the empty text set
        // afterwards.
        assertEquals("0x00000000000000000000000000000000000000B0", user.getWithdraw_address());
        assertNotNull(server.uploadedFile(user.getWithdraw_address_qr()));
    }
}
