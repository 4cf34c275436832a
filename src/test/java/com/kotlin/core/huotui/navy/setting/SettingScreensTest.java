/*
 * Robolectric tests for the settings screens: accounts and phone binding, setting a pay password
 * after an SMS check, resetting a forgotten password, feedback, the invite page and its QR code,
 * invite records per level, and the rules and about texts. Screens are chained with next, which
 * takes the Intent the previous screen started, checks its target class and builds that screen
 * from it. Server side effects are read back through server.lastSms and server.feedbacks or direct
 * ApiStore calls. KsstoreSp holds the cached user and config that the screens read and the asserts
 * compare against.
 */
package com.kotlin.core.huotui.navy.setting;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.ApiConfig;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends ServerTest {

    /** The screen the last one started, built from the Intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Removes and returns the latest started Intent; if nothing was started it is null and the
        // next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets ButterKnife's click debounce pass before the next click. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountsShowTheUserAndBindPhoneLeadsToThePhoneCheck() {
        login("13800000001");
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // The account label shows the number from the cached user bean.
        assertEquals(KsstoreSp.getUserBean().getNumber(), ((TextView) accounts.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("13800000001", ((TextView) accounts.findViewById(R.id.tv_phone)).getText().toString());
        accounts.findViewById(R.id.rl_bind_phone).performClick();
        idle();
        BindPhoneActivity bind = next(accounts, BindPhoneActivity.class);
        assertEquals("13800000001", bind.tvPhone.getText().toString());
        // Revise on the bind screen opens the phone check with flg 0, while the pay-password test
        // below starts it with 1.
        bind.btnRevise.performClick();
        CheckPhoneActivity check = next(bind, CheckPhoneActivity.class);
        assertEquals("0", check.getIntent().getStringExtra("flg"));
        assertEquals("13800000001", check.tvPhone.getText().toString());
    }

    @Test
    public void setsThePayPasswordAfterThePhoneCheck() {
        login("13800000003");
        // The pay password starts unset for this user, so the flow below is a first-time setup.
        assertFalse(KsstoreSp.getUserBean().isPaypass_status());
        Activity host = Robolectric.setupActivity(Activity.class);
        CheckPhoneActivity.toCheckPhoneActivity(host, "1");
        CheckPhoneActivity check = next(host, CheckPhoneActivity.class);
        check.tvCode.performClick();
        Wait.until(() -> "验证码已经发送到您的手机".equals(toast()));
        // Next stays disabled until the code field has text; any text, even a wrong code, enables
        // it.
        assertFalse(check.btnNext.isEnabled());
        check.etCode.setText("x");
        assertTrue(check.btnNext.isEnabled());
        // This first submit uses the wrong code x; the real code is then read from what the server
        // sent to the phone.
        check.btnNext.performClick();
        idle();
        String code = server.lastSms("13800000003");
        check.etCode.setText(code);
        check.btnNext.performClick();
        // peekNextStartedActivity does not remove the Intent, so next can still take it after the
        // wait.
        Wait.until(() -> shadowOf(check).peekNextStartedActivity() != null);
        PayPwActivity pay = next(check, PayPwActivity.class);
        assertEquals(code, pay.getIntent().getStringExtra("code"));
        assertEquals(pay.getString(R.string.shehzizhifumima), pay.base_title.tvCenter.getText().toString());
        // Five digits keep the button disabled; six enable it.
        pay.passwordview.setText("12345");
        assertFalse(pay.btnSure.isEnabled());
        pay.passwordview.setText("123456");
        assertTrue(pay.btnSure.isEnabled());
        // Clearing the cached config lets the wait below see that a successful save loads the
        // config again.
        KsstoreSp.saveConfig(null);
        pay.btnSure.performClick();
        Wait.until(() -> KsstoreSp.getUserBean().isPaypass_status() && KsstoreSp.getConfig() != null);
        assertEquals("设置成功", toast());
        assertTrue(pay.isFinishing());
        // Success finishes both the pay screen and the phone check behind it.
        assertTrue(check.isFinishing());
    }

    @Test
    public void resetsAForgottenLoginPassword() {
        ForgetPassActivity forget = Robolectric.setupActivity(ForgetPassActivity.class);
        // A 10-digit number is refused with a toast before any code is sent.
        forget.edtPhone.setText("1380000000");
        forget.tvGetCode.performClick();
        assertEquals("请输入正确的手机号", toast());
        forget.edtPhone.setText("13800000002");
        idle();
        forget.tvGetCode.performClick();
        Wait.until(() -> server.lastSms("13800000002") != null);
        forget.edtCode.setText(server.lastSms("13800000002"));
        forget.edtPassword.setText("abcdef");
        forget.edtPassword2.setText("abcdeg");
        // The reset button is enabled with mismatched passwords; the click checks that they match
        // first, then that they have at least 6 characters.
        assertTrue(forget.btReset.isEnabled());
        forget.btReset.performClick();
        assertEquals("两次密码不一致", toast());
        forget.edtPassword.setText("abc");
        forget.edtPassword2.setText("abc");
        idle();
        forget.btReset.performClick();
        assertEquals("密码位数不能少于6位", toast());
        forget.edtPassword.setText("abcdef");
        forget.edtPassword2.setText("abcdef");
        idle();
        forget.btReset.performClick();
        Wait.until(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000002");
        params.put("type", "pass");
        params.put("password", "abcdef");
        // Logging in through ApiStore with the new password and getting a token shows the reset
        // was stored.
        assertNotNull(RetrofitClient.createApi(ApiStore.class).login(JsonPostUtil.getNormalBody(params)).blockingFirst().data.get("token"));
    }

    @Test
    public void sendsFeedbackWithAContact() {
        login("13800000001");
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        feedback.edtFeedback.setText("卡");
        // Clearing the text after typing leaves submit disabled, so the enabled state follows the
        // current text.
        feedback.edtFeedback.setText("");
        assertFalse(feedback.tvSure.isEnabled());
        feedback.edtFeedback.setText("播放很流畅");
        assertTrue(feedback.tvSure.isEnabled());
        // The counter shows what is left of 60 characters: the 5 typed characters leave 55.
        assertEquals("55/60", feedback.tvNumber.getText().toString());
        feedback.edtPhone.setText("13900000000");
        feedback.tvSure.performClick();
        Wait.until(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        // The stored feedback JSON has the content field and then the contact field, in that
        // order.
        assertTrue(server.feedbacks().contains("\"content\":\"播放很流畅\",\"contact\":\"13900000000\""));
    }

    @Test
    public void invitePageShowsCodeAndQrCopiesTheTextAndSavesThePoster() throws Exception {
        login("13800000001");
        String code = KsstoreSp.getUserBean().getCode();
        String url = KsstoreSp.getConfig().getInvite().getUrl();
        InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        assertEquals(code, invite.tvCode.getText().toString());
        Wait.until(() -> invite.imgCode.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) invite.imgCode.getDrawable()).getBitmap();
        // getPixels fills one int per pixel row by row, so the buffer is width times height long.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing the bitmap holds only the code. The decoded text must be the
        // invite URL, then ?c=, then the user's invite code.
        assertEquals(url + "?c=" + code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        invite.tvLeft.performClick();
        String copied = ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must contain the invite code and end with the download URL.
        assertTrue(copied.contains("邀请码：" + code) && copied.endsWith("下载链接：" + url));
        assertEquals("链接复制成功，可以发给朋友们了。", toast());

        // The poster is saved through the content resolver; the shadow resolver records each
        // insert, so the first one is checked for a PNG MIME type.
        invite.tvRight.performClick();
        ShadowContentResolver gallery = shadowOf(invite.getContentResolver());
        Wait.until(() -> !gallery.getInsertStatements().isEmpty());
        assertEquals("image/png", gallery.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        // A config whose invite URL is empty makes the copy fail with the failure toast.
        KsstoreSp.saveConfig(new Gson().fromJson("{\"invite\":{\"url\":\"\"}}", ApiConfig.class));
        InviteFriendActivity noUrl = Robolectric.setupActivity(InviteFriendActivity.class);
        noUrl.tvLeft.performClick();
        assertEquals("复制失败。", toast());
    }

    @Test
    public void inviteRecordsShowTheCountsAndEachLevel() {
        login("13800000003");
        Map<String, Object> params = new HashMap<>();
        // Registers a new phone with user 3's invite code straight through ApiStore, taking the
        // SMS code from the server.
        params.put("phone", "13800000009");
        params.put("scene", "register");
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(params)).blockingFirst();
        params.put("code", server.lastSms("13800000009"));
        params.put("password", "123456");
        params.put("password_confirmation", "123456");
        params.put("invite_code", KsstoreSp.getUserBean().getCode());
        RetrofitClient.createApi(ApiStore.class).register(JsonPostUtil.getNormalBody(params)).blockingFirst();
        login("13800000001");
        InviteRecordActivity records = Robolectric.setupActivity(InviteRecordActivity.class);
        // After login as the first user, the level-one tab and the level-two tab each count one
        // friend, the second counting the registration made through user 3.
        Wait.until(() -> "一级好友(1)".equals(records.tvLevelOne.getText().toString()));
        assertEquals("二级好友(1)", records.tvLevelTwo.getText().toString());
        assertEquals(View.GONE, records.inviteBottomLl.getVisibility());
        Wait.until(() -> records.levelOne.adapter.getData().size() == 1);
        // Each row shows the friend's name and the reward earned, here 10.00 for level one and
        // 5.00 for level two below.
        assertRow(records.levelOne, "新人小王", "+10.00火豆");

        // Tapping the second tab moves the pager to index 1, shows its underline and turns its
        // label white.
        records.findViewById(R.id.fl_two).performClick();
        assertEquals(1, records.vpOrder.getCurrentItem());
        assertEquals(View.VISIBLE, records.lineTwo.getVisibility());
        assertEquals(ContextCompat.getColor(records, R.color.color_FFFFFF), records.tvLevelTwo.getCurrentTextColor());
        // The level-two list fragment is taken from the pager adapter by index.
        InviteRecordListFragment levelTwo = (InviteRecordListFragment) ((FragmentPagerAdapter) records.vpOrder.getAdapter()).getItem(1);
        Wait.until(() -> levelTwo.adapter.getData().size() == 1);
        assertRow(levelTwo, "火推用户0009", "+5.00火豆");
    }

    private static void assertRow(InviteRecordListFragment list, String name, String price) {
        // findViewByPosition returns null until row 0 is laid out, so it is polled first.
        Wait.until(() -> list.recyclerView.getLayoutManager().findViewByPosition(0) != null);
        View row = list.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(price, ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void rulesAndAboutShowTheConfigTexts() {
        login("13800000001");
        ApiConfig config = KsstoreSp.getConfig();
        Context app = RuntimeEnvironment.getApplication();
        // Sets the package versionName so the about page shows a known version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.3";
        AboutHtActivity about = Robolectric.setupActivity(AboutHtActivity.class);
        assertEquals(config.getAbout(), about.tvName.getText().toString());
        assertEquals("1.2.3", about.tvBanben.getText().toString());
        about.rvXieyi.performClick();
        RuleActivity rule = next(about, RuleActivity.class);
        assertEquals("用户协议", rule.base_title.tvCenter.getText().toString());
        assertEquals(config.getUser(), rule.tvName.getText().toString());
        // The type argument picks the title and the config text: 注册 gives the register text, 制度
        // the rule text, while the link on the about page opens the user agreement.
        RuleActivity.toRuleActivity(about, "注册");
        rule = next(about, RuleActivity.class);
        assertEquals("注册协议", rule.base_title.tvCenter.getText().toString());
        assertEquals(config.getRegister(), rule.tvName.getText().toString());
        RuleActivity.toRuleActivity(about, "制度");
        rule = next(about, RuleActivity.class);
        assertEquals("规章制度", rule.base_title.tvCenter.getText().toString());
        assertEquals(config.getRule(), rule.tvName.getText().toString());
    }
}
