/*
 * Checks the change-password screen reached from AccountsActivity. Mismatched new passwords give a
 * toast, and a wrong old password leaves the user logged in. The right old password logs the user
 * out, empties the token and starts MainActivity.
 */
package com.kotlin.core.huotui.navy.setting;

import android.os.Looper;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RevisePassWordActivityTest extends ServerTest {
    /**
     * Fills all three fields, then idles before and after the tap, so the button state follows the
     * new text and the click's posted work runs before the caller asserts.
     */
    private static void submit(RevisePassWordActivity act, String old, String pass, String again) {
        act.etOld.setText(old);
        act.etNew.setText(pass);
        act.etSure.setText(again);
        shadowOf(Looper.getMainLooper()).idle();
        act.btnSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oldPasswordIsCheckedThenTheUserIsLoggedOut() {
        login("13800000002");
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        accounts.findViewById(com.kotlin.core.huotui.R.id.ll_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RevisePassWordActivity act = Robolectric.buildActivity(RevisePassWordActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().get();
        // With all fields empty the confirm button stays disabled.
        assertFalse(act.btnSure.isEnabled());
        submit(act, "123456", "abcdef", "abcdeg");
        // The mismatch toast is shown at once, with no wait, so it comes from a local check made
        // before any request.
        assertEquals(act.getString(com.kotlin.core.huotui.R.string.liangcishuru), ShadowToast.getTextOfLatestToast());
        submit(act, "000000", "abcdef", "abcdef");
        // The old password is checked by the server, so this toast is polled; it is the reply to
        // the 000000 attempt.
        Wait.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DefalutSp.getIsLogin());
        submit(act, "123456", "abcdef", "abcdef");
        Wait.until(act::isFinishing);
        assertFalse(DefalutSp.getIsLogin());
        assertEquals("", DefalutSp.getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
