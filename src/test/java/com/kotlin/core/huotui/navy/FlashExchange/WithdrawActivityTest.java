/*
 * Checks the DSTT withdrawal path from MyWalletActivity. A user without real-name status is sent
 * to AuthenticationActivity, and one without an address to BindAdressActivity. A user with both
 * reaches WithdrawActivity, which checks the amount, takes the pay password and opens the result
 * page. The wallet balance is checked after the server applies the withdrawal.
 */
package com.kotlin.core.huotui.navy.FlashExchange;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.Wait;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.navy.realname.AuthenticationActivity;
import com.kotlin.core.huotui.zhanghao.home.wallte.BindAdressActivity;
import com.kotlin.core.huotui.zhanghao.home.wallte.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.kotlin.core.huotui.navy.FlashExchange.FlashExchangeActivityTest.pay;
import static com.kotlin.core.huotui.zhanghao.home.wallte.WalletTest.amount;
import static com.kotlin.core.huotui.zhanghao.home.wallte.WalletTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest extends ServerTest {

    /** Taps the DSTT card's 提币 and, when a prompt shows, its right button; gives what was started. */
    private Intent withdraw(MyWalletActivity wallet, String prompt) throws InterruptedException {
        // Sleeping first keeps successive calls more than a second apart, even across different
        // wallets.
        Thread.sleep(1100); // the card ignores a second tap within a second
        card(wallet, "DSTT(个)").findViewById(R.id.tv_chong).performClick();
        // A null prompt means no gate dialog is expected, so the tap starts the next activity
        // directly.
        if (prompt != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(prompt, ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
            // The right button accepts the prompt, which starts the gate's activity.
            dialog.findViewById(R.id.tv_right).performClick();
        }
        return shadowOf(wallet).getNextStartedActivity();
    }

    @Test
    public void gatesThenWithdrawalWithinTheBalance() throws Exception {
        login("13800000003");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Seed user 13800000003 has 0 DSTT and no real-name status.
        Wait.until(() -> "0.00".equals(amount(wallet, "DSTT(个)")));
        assertEquals(AuthenticationActivity.class.getName(), withdraw(wallet, "该功能需要实名认证！").getComponent().getClassName());
        UserBean user = KsstoreSp.getUserBean();
        // The status is changed only in the locally stored user. The next tap passes the real-name
        // gate and stops at the address gate, so the wallet reads the stored user.
        user.setCer_status(1);
        KsstoreSp.saveUserBean(user);
        assertEquals(BindAdressActivity.class.getName(), withdraw(wallet, "请先绑定提币地址").getComponent().getClassName());

        // Switches to the seed user who has both real-name status and a bound address.
        login("13800000001");
        MyWalletActivity own = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Wait.until(() -> "100.00".equals(amount(own, "DSTT(个)")));
        WithdrawActivity act = Robolectric.buildActivity(WithdrawActivity.class, withdraw(own, null)).setup().get();
        EditText count = act.findViewById(R.id.et_count);
        View button = act.findViewById(R.id.bt_withdraw);
        assertEquals("0x5A3cEF000000000000000000000000000000F00D", ((TextView) act.findViewById(R.id.tv_address)).getText().toString());
        // 5 keeps the button disabled, and 200 exceeds the 100 balance, so the tip shows. 12.5 is
        // accepted.
        count.setText("5");
        assertFalse(button.isEnabled());
        count.setText("200");
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_tips).getVisibility());
        count.setText("12.5");
        assertTrue(button.isEnabled());
        button.performClick();
        pay("666666");
        // After the payment the activity finishes and starts the result page, whose intent is read
        // next.
        Wait.until(act::isFinishing);
        Intent result = shadowOf(act).getNextStartedActivity();
        CashOutReultActivity page = Robolectric.buildActivity(CashOutReultActivity.class, result).setup().get();
        // The result page shows the amount with four decimals followed by 个.
        assertEquals("12.5000个", ((TextView) page.findViewById(R.id.tv_cash_amount)).getText().toString());
        assertFalse(((TextView) page.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        // 100 - 12.5 = 87.50 DSTT left.
        Wait.until(() -> "87.50".equals(amount(own, "DSTT(个)")));
    }
}
