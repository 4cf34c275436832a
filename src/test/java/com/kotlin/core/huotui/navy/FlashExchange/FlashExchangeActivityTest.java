/*
 * Runs a two-way exchange between 火豆 and DSTT in FlashExchangeActivity against the test server,
 * opening it from MyWalletActivity's cards. It checks input validation, the converted amount, the
 * retry dialog after a wrong password, and the wallet balances after each exchange. The static pay
 * helper is also used by WithdrawActivityTest.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.home.wallte.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.kotlin.core.huotui.zhanghao.home.wallte.WalletTest.amount;
import static com.kotlin.core.huotui.zhanghao.home.wallte.WalletTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashExchangeActivityTest extends ServerTest {

    /** Types pwd on the keys of the pay-password dialog that is showing. */
    public static void pay(String pwd) {
        // Only the latest dialog is searched, so the pay-password dialog must be the one most
        // recently shown.
        ViewGroup keys = ShadowDialog.getLatestDialog().findViewById(R.id.gl_keyboard);
        // For each character, every key whose label equals it is clicked. A character with no
        // matching key is skipped without error.
        for (char c : pwd.toCharArray())
            for (int i = 0; i < keys.getChildCount(); i++)
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(c))) keys.getChildAt(i).performClick();
    }

    /**
     * Taps the card's exchange entry and builds FlashExchangeActivity from the intent the wallet
     * started, so its extras match what the app passes.
     */
    private FlashExchangeActivity open(MyWalletActivity wallet, String card) {
        card(wallet, card).findViewById(R.id.tv_change).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        return Robolectric.buildActivity(FlashExchangeActivity.class, intent).setup().get();
    }

    @Test
    public void hdToDsttAndBackWithThePayPassword() {
        login("13800000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Seed user 13800000001 starts with 1010 火豆 and 100 DSTT.
        Wait.until(() -> "1010.00".equals(amount(wallet, "火豆(个)")) && "100.00".equals(amount(wallet, "DSTT(个)")));

        FlashExchangeActivity hd = open(wallet, "火豆(个)");
        EditText count = hd.findViewById(R.id.et_count);
        View button = hd.findViewById(R.id.bt_withdraw), tips = hd.findViewById(R.id.tv_tips);
        assertEquals("当前火豆余额(个) 1010.00", ((TextView) hd.findViewById(R.id.tv_count)).getText().toString());
        // 0.5 keeps the button disabled with no tip. 2000 is above the 1010 balance, so the tip
        // appears.
        count.setText("0.5");
        assertFalse(button.isEnabled());
        assertEquals(View.INVISIBLE, tips.getVisibility());
        count.setText("2000");
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, tips.getVisibility());
        count.setText("10");
        assertTrue(button.isEnabled());
        // 10 火豆 converts to 1.0 DSTT, the same 10 to 1 ratio that turns 1 DSTT into 10.0 below.
        assertEquals("1.0", ((TextView) hd.findViewById(R.id.tv_money)).getText().toString());

        button.performClick();
        // The server rejects 111111 as the pay password.
        pay("111111");
        // Waits until the latest dialog no longer holds a keypad, which means the error dialog has
        // replaced the pay dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gl_keyboard) == null);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong.isShowing());
        assertEquals("支付密码错误，请重试", ((TextView) wrong.findViewById(R.id.tv_title)).getText().toString());
        // The left button retries, and the next pay call needs the latest dialog to hold a keypad
        // again.
        wrong.findViewById(R.id.tv_left).performClick();
        pay("666666");
        Wait.until(hd::isFinishing);
        // 1010 - 10 = 1000 火豆 and 100 + 1 = 101 DSTT.
        Wait.until(() -> "1000.00".equals(amount(wallet, "火豆(个)")) && "101.00".equals(amount(wallet, "DSTT(个)")));

        FlashExchangeActivity dstt = open(wallet, "DSTT(个)");
        ((EditText) dstt.findViewById(R.id.et_count)).setText("1");
        assertEquals("10.0", ((TextView) dstt.findViewById(R.id.tv_money)).getText().toString());
        dstt.findViewById(R.id.bt_withdraw).performClick();
        pay("666666");
        Wait.until(dstt::isFinishing);
        // The reverse exchange restores the start: 1000 + 10 火豆 and 101 - 1 DSTT.
        Wait.until(() -> "1010.00".equals(amount(wallet, "火豆(个)")) && "100.00".equals(amount(wallet, "DSTT(个)")));
    }
}
