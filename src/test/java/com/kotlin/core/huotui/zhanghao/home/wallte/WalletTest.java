/*
 * Robolectric tests for MyWalletActivity. card and amount locate a wallet card in the top pager by
 * its type label and read its balance; they are public for other tests. The test checks the seeded
 * balances and claims the new-user reward, after which the claim button is disabled and the hd
 * balance rises once refreshed. It also checks the rule dialog text and that the hd card's
 * recharge button opens RechargeActivity.
 */
package com.kotlin.core.huotui.zhanghao.home.wallte;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.navy.FlashExchange.RechargeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {

    /** The wallet card whose label is type ("火豆(个)" or "DSTT(个)"), or null before it is built. */
    public static View card(MyWalletActivity act, String type) {
        ViewGroup pager = act.findViewById(R.id.vp_top);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (type.equals(((TextView) page.findViewById(R.id.tv_type)).getText().toString())) return page;
        }
        return null;
    }

    public static String amount(MyWalletActivity act, String type) {
        View card = card(act, type);
        // Returns null instead of throwing when the card is absent, so a "value".equals(...) check
        // inside a wait simply stays false.
        return card == null ? null : ((TextView) card.findViewById(R.id.tv_amount)).getText().toString();
    }

    @Test
    public void cardsRookieRewardRuleAndRecharge() {
        login("13800000001");
        MyWalletActivity act = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The seeded account holds 1010.00 hd and 100.00 DSTT, and both cards load asynchronously.
        Wait.until(() -> "1010.00".equals(amount(act, "火豆(个)")) && "100.00".equals(amount(act, "DSTT(个)")));

        TextView num = act.findViewById(R.id.tv_num);
        TextView reward = act.findViewById(R.id.tv_get_reward);
        // The counter shows claims made out of the five allowed.
        Wait.until(() -> "0/5".equals(num.getText().toString()));
        assertTrue(reward.isEnabled());
        reward.performClick();
        Wait.until(() -> "1/5".equals(num.getText().toString()));
        // One claim per day, so the button is disabled right after claiming.
        assertFalse(reward.isEnabled());
        ((SmartRefreshLayout) act.findViewById(R.id.smartRefresh)).autoRefresh();
        Wait.until(() -> "1015.00".equals(amount(act, "火豆(个)")));

        act.findViewById(R.id.tv_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("新用户每天可领取一次5火豆，共可领取5次。", ((TextView) rule.findViewById(R.id.tv_content)).getText().toString());
        rule.findViewById(R.id.tv_know).performClick();
        // Tapping the acknowledge button dismisses the rule dialog.
        assertFalse(rule.isShowing());

        card(act, "火豆(个)").findViewById(R.id.tv_chong).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        // The recharge page is built from the recorded intent so its title can be read.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        assertEquals("充币", recharge.base_title.tvCenter.getText().toString());
    }
}
