/*
 * Drives the user info screen against the test server. The first test checks the profile loaded
 * for one account, then edits avatar, gender, name and signature through their dialogs, waiting
 * for each change to show on screen before starting the next. At the end it re-reads the profile
 * from the API to confirm that every edit was stored. The second test saves a signature through
 * ChangeSignActivity and checks the cached user bean.
 */
package com.kotlin.core.huotui.navy.user;

import android.widget.ListView;

import com.base.core.Wait;
import com.base.core.net.RetrofitClient;
import com.example.common.widgets.BottomDialog;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends ServerTest {

    @Test
    public void editsAvatarGenderNameAndSignature() throws Exception {
        login("13800000002");
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        assertEquals("阿推", info.tvName.getText().toString());
        assertEquals("女", info.tvSex.getText().toString());
        assertEquals(KsstoreSp.getUserBean().getNumber(), info.tvHuotui.getText().toString());

        // The head click comes first so that PictureSelectionConfig.listener holds the screen's
        // result handler; the test then hands that handler a media item whose crop path is a temp
        // file, instead of picking a picture.
        info.imgHead.performClick();
        File picked = File.createTempFile("avatar", ".png");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setCutPath(picked.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Wait.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = KsstoreSp.getUserBean().getAvatar();
        // The stored avatar key is used to fetch the uploaded bytes back from the server, so this
        // proves the exact file content was uploaded, not just that the success toast appeared.
        assertArrayEquals(image, server.uploadedFile(avatar));

        info.rlSex.performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(com.example.common.R.id.lv_item);
        // Position 1 is the second entry of the dialog's list; choosing it should make the sex
        // text read 男, which the server later reports as gender 1.
        items.performItemClick(null, 1, 1);
        Wait.until(() -> "男".equals(info.tvSex.getText().toString()));

        info.rlName.performClick();
        NameDialog name = (NameDialog) ShadowDialog.getLatestDialog();
        // An empty name gives the prompt toast at once. Eleven characters break the 10-character
        // limit, so the dialog stays open and the shown name keeps its old value until a valid
        // name is saved.
        name.etSign.setText("");
        name.tvSave.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.etSign.setText("一二三四五六七八九十一");
        name.tvSave.performClick();
        Wait.until(() -> "昵称最多10个字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(name.isShowing());
        assertEquals("阿推", info.tvName.getText().toString());
        name.etSign.setText("推推");
        name.tvSave.performClick();
        Wait.until(() -> "推推".equals(info.tvName.getText().toString()));
        assertFalse(name.isShowing());

        info.rlAutograph.performClick();
        SignDialog sign = (SignDialog) ShadowDialog.getLatestDialog();
        sign.etSign.setText("每天都开心");
        sign.tvSave.performClick();
        Wait.until(() -> "每天都开心".equals(info.tvAutograph.getText().toString()));

        // Reads the profile straight from the API rather than from the screen or the cache, so
        // each edit is checked as persisted.
        UserBean fresh = RetrofitClient.createApi(ApiStore.class).getUserInfo().blockingFirst().data;
        assertEquals(avatar, fresh.getAvatar());
        assertEquals(1, fresh.getGender());
        assertEquals("推推", fresh.getName());
        assertEquals("每天都开心", fresh.getSign());
    }

    @Test
    public void changeSignActivitySavesTheSignature() {
        login("13800000001");
        ChangeSignActivity change = Robolectric.setupActivity(ChangeSignActivity.class);
        change.edtSign.setText("新的签名");
        // The title bar's right button saves; once the activity is finishing, the cached user bean
        // should hold the new sign.
        change.base_title.rlRight.performClick();
        Wait.until(change::isFinishing);
        assertEquals("新的签名", KsstoreSp.getUserBean().getSign());
    }
}
