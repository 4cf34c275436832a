/*
 * Drives the login and register fragments and the forgot-password activity through their input
 * checks, with each test starting logged out and with an empty token. The helpers idle the main
 * looper around each click so posted work runs, and wait until a given toast is the latest one.
 * Another helper checks that a success finishes the screen into MainActivity with the login flag
 * set. SMS codes are read back from the test server with lastSms, and the register test passes the
 * captcha dialog by clicking its first Button.
 */
package com.kotlin.core.huotui.zhanghao.login;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends ServerTest {
    /**
     * Runs before each test, and the register test calls it again after its own login, so every
     * flow starts logged out.
     */
    @Before
    public void loggedOut() {
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
    }

    private LoginWithRegisterActivity open() {
        LoginWithRegisterActivity act = Robolectric.buildActivity(LoginWithRegisterActivity.class).setup().get();
        // Waits for the login fragment's views to be bound, since edtPhone is null until then.
        Wait.until(() -> act.loginfragment.edtPhone != null);
        return act;
    }

    static void click(View v) {
        // Idling before the click runs any work still pending, and idling after it runs what the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) {
        // Only the latest toast is compared. A matching toast from earlier in the test still
        // passes if no other toast came after it.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void leadsToMain(LoginWithRegisterActivity act) {
        Wait.until(act::isFinishing);
        assertTrue(DefalutSp.getIsLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLogin() {
        LoginWithRegisterActivity act = open();
        LoginFragment f = act.loginfragment;
        // The button turns on once both fields have text, even with the 10-digit phone and
        // 5-character password set below.
        assertFalse(f.btLogin.isEnabled());
        f.edtPhone.setText("1380000000");
        f.edtPassword.setText("12345");
        assertTrue(f.btLogin.isEnabled());
        // Each click shows one error at a time, in this order: the 10-digit phone, then the
        // 5-character password, then the server rejecting the wrong password.
        click(f.btLogin);
        toast("请输入正确的手机号");
        f.edtPhone.setText("13800000001");
        click(f.btLogin);
        toast("密码最少6位");
        f.edtPassword.setText("654321");
        click(f.btLogin);
        toast("手机号或密码错误");
        f.edtPassword.setText("123456");
        click(f.btLogin);
        leadsToMain(act);
        assertEquals("13800000001", KsstoreSp.getUserBean().getPhone());
    }

    @Test
    public void codeLogin() {
        LoginWithRegisterActivity act = open();
        LoginFragment f = act.loginfragment;
        click(f.tvSmsLogin);
        assertEquals("验证码登录", act.tv_title.getText().toString());
        assertEquals(View.VISIBLE, f.tvGetCode.getVisibility());
        f.edtPhone.setText("13800000002");
        click(f.tvGetCode);
        Wait.until(() -> server.lastSms("13800000002") != null);
        // In code mode the password field takes the SMS code, which is read from the server's
        // record of the last SMS sent to that number.
        f.edtPassword.setText(server.lastSms("13800000002"));
        click(f.btLogin);
        leadsToMain(act);
    }

    @Test
    public void registerWithCaptchaCodeAndInvite() {
        // An existing user logs in first only to read their invite code, and is then logged out
        // again.
        login("13800000001");
        String invite = KsstoreSp.getUserBean().getCode();
        loggedOut();
        LoginWithRegisterActivity act = open();
        click(act.loginfragment.tv_register);
        assertEquals("注 册", act.tv_title.getText().toString());
        // The register fragment is the second entry in the activity's fragment list.
        RegisterFragment r = (RegisterFragment) act.fragments.get(1);
        Wait.until(() -> r.edtPhone != null);
        r.edtPhone.setText("13900000009");
        click(r.tvGetCode);
        // The captcha stand-in hands back its token when its button is pressed.
        Dialog captcha = ShadowDialog.getLatestDialog();
        // findButton returns the first Button found depth-first in the dialog's window.
        click(findButton(captcha.getWindow().getDecorView()));
        Wait.until(() -> server.lastSms("13900000009") != null);
        r.edtCode.setText(server.lastSms("13900000009"));
        r.edtPassword.setText("abcdef");
        r.edtPassword2.setText("abcdeg");
        r.edtInviteCode.setText(invite);
        // performClick runs the listener even though the button is disabled. So the checks still
        // run: mismatched passwords first, then the unticked agreement.
        assertFalse(r.btReset.isEnabled());
        click(r.btReset);
        toast("两次密码不一致");
        r.edtPassword2.setText("abcdef");
        click(r.btReset);
        toast("请同意并勾选蓝湾集市服务协议");
        click(r.tvAgree);
        assertTrue(r.btReset.isEnabled());
        // With the agreement ticked, the remaining checks follow in turn: the 10-digit phone, then
        // a code of one space, which counts as empty.
        r.edtPhone.setText("1390000000");
        click(r.btReset);
        toast("请输入正确的手机号");
        r.edtPhone.setText("13900000009");
        r.edtCode.setText(" ");
        click(r.btReset);
        toast("请输入验证码");
        r.edtCode.setText(server.lastSms("13900000009"));
        click(r.btReset);
        Wait.until(act::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000009", KsstoreSp.getUserBean().getPhone());
        // The invite code links the new user to 13800000001, whom the server names as the inviter.
        assertEquals("小火", KsstoreSp.getUserBean().getInviter().getName());
    }

    private static Button findButton(View v) {
        // The view itself is checked before its children, so the first Button in depth-first order
        // wins. It returns null when there is no Button at all.
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void forgottenPassword() {
        LoginWithRegisterActivity act = open();
        click(act.loginfragment.tvForgetPass);
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        forget.edtPhone.setText("13800000003");
        click(forget.tvGetCode);
        Wait.until(() -> server.lastSms("13800000003") != null);
        forget.edtCode.setText(server.lastSms("13800000003"));
        // A 5-character password gets the length toast before the reset completes.
        forget.edtPassword.setText("abc12");
        forget.edtPassword2.setText("abc12");
        click(forget.btReset);
        toast("密码位数不能少于6位");
        forget.edtPassword.setText("newpass");
        forget.edtPassword2.setText("newpass");
        click(forget.btReset);
        // Logging in with the new password afterwards shows that the reset took effect on the
        // server.
        Wait.until(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        LoginFragment f = open().loginfragment;
        f.edtPhone.setText("13800000003");
        f.edtPassword.setText("newpass");
        click(f.btLogin);
        Wait.until(DefalutSp::getIsLogin);
    }
}
