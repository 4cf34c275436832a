/*
 * Exercises the purchase screen of a buy-in activity against the test server. It covers opening
 * from the wallet, clamping the quantity, paying and seeing the bought count, the code list, a
 * progress bar above 100, input before the activity loads, and two purchases in a row. open builds
 * the screen and waits for the bought-count text, so checks run on loaded data. pay comes from the
 * flash exchange test and enters the pay password.
 */
package com.kotlin.core.huotui.navy.yiyuangou;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.home.wallte.MyWalletActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.kotlin.core.huotui.navy.FlashExchange.FlashExchangeActivityTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs in name order: the codes list is read before the second test buys more. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class YiyuanBuyActivityTest extends ServerTest {

    private static String text(YiyuanBuyActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static YiyuanBuyActivity open(Intent intent) {
        YiyuanBuyActivity act = Robolectric.buildActivity(YiyuanBuyActivity.class, intent).setup().get();
        // Waiting for the 已购买 prefix means each test starts only after the screen has shown its
        // loaded bought count.
        Wait.until(() -> text(act, R.id.tv_yigoumai).startsWith("已购买"));
        return act;
    }

    @Test
    public void buyDetailsQuantityAndCodes() {
        login("13800000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.img_shop).performClick();
        // The wallet's shop click only records an intent; building the screen from it keeps the
        // extras the wallet sends.
        YiyuanBuyActivity act = open(shadowOf(wallet).getNextStartedActivity());
        assertEquals("蓝牙耳机", text(act, R.id.img_goods_name));
        assertEquals("剩余：100", text(act, R.id.tv_shenyu));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_buy).getVisibility());

        EditText input = act.findViewById(R.id.et_input);
        // The quantity starts at 1, so reduce is disabled; one add gives 2 and a total of 2, one
        // per unit.
        assertFalse(act.findViewById(R.id.img_reduce).isEnabled());
        act.findViewById(R.id.img_add).performClick();
        assertEquals("2", input.getText().toString());
        assertEquals("共2火豆", text(act, R.id.tv_count));
        // Typing 50 is clamped to the limit of 20 with a toast and disables add; typing 0 is
        // refused with a toast, and the total falls back to 1.
        input.setText("50");
        assertEquals("20", input.getText().toString());
        assertEquals("最大购买数量为20", ShadowToast.getTextOfLatestToast());
        assertFalse(act.findViewById(R.id.img_add).isEnabled());
        input.setText("0");
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("共1火豆", text(act, R.id.tv_count));

        // Buying 3 and paying raises the bought count to 3; the code list then shows 3 rows, and
        // the first reads 10000003.
        input.setText("3");
        act.findViewById(R.id.tv_buy).performClick();
        pay("666666");
        Wait.until(() -> "已购买：3".equals(text(act, R.id.tv_yigoumai)));

        act.base_title.rlRight.performClick();
        LotterycodeActivity codes = Robolectric.buildActivity(LotterycodeActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("抽奖码", codes.titlebar.tvCenter.getText().toString());
        Wait.until(() -> codes.recyclerView.getChildCount() == 3);
        TextView first = codes.recyclerView.getChildAt(0).findViewById(R.id.tv_code);
        assertEquals("10000003", first.getText().toString());
    }

    /** More than 100 bought: a freshly opened page sets the bar's max before its progress. */
    @Test
    public void progressAboveOneHundred() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YiyuanBuyActivity.class)
                .putExtra("isShowCode", false).putExtra("id", 3);
        YiyuanBuyActivity act = open(intent);
        assertEquals("再次购买", text(act, R.id.tv_buy));
        ((EditText) act.findViewById(R.id.et_input)).setText("150");
        act.findViewById(R.id.tv_buy).performClick();
        pay("666666");
        Wait.until(() -> "已购买：150".equals(text(act, R.id.tv_yigoumai)));

        // A second, freshly opened screen reads the activity with 150 bought. Max 300 with
        // progress 150 shows that max is set before progress, because a ProgressBar clamps
        // progress to its current max, which is 100 by default.
        ProgressBar bar = open(intent).findViewById(R.id.progressBar);
        assertEquals(300, bar.getMax());
        assertEquals(150, bar.getProgress());
        assertTrue(bar.isShown());
    }

    /** The quantity takes taps and typing while the activity has not loaded (here: never does). */
    @Test
    public void quantityBeforeTheActivityLoads() {
        login("13800000001");
        YiyuanBuyActivity act = Robolectric.buildActivity(YiyuanBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), YiyuanBuyActivity.class)
                .putExtra("isShowCode", false).putExtra("id", 99)).setup().get();
        // Activity 99 does not exist on the server, so loading ends in a toast; add and typing
        // must still work with no loaded data.
        Wait.until(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.img_add).performClick();
        assertEquals("2", ((EditText) act.findViewById(R.id.et_input)).getText().toString());
        ((EditText) act.findViewById(R.id.et_input)).setText("5");
        // After typing 5, reduce is enabled because 5 is above the minimum of 1.
        assertTrue(act.findViewById(R.id.img_reduce).isEnabled());
    }

    /** A second purchase on the same screen starts on an empty pay pad. */
    @Test
    public void secondPurchaseStartsOnAnEmptyPad() {
        login("13800000001");
        YiyuanBuyActivity act = open(new Intent(RuntimeEnvironment.getApplication(), YiyuanBuyActivity.class)
                .putExtra("isShowCode", false).putExtra("id", 2));
        // Each pass taps buy and enters the full password again; waiting for that pass's count
        // shows the second payment went through on the same screen.
        for (int bought = 1; bought <= 2; bought++) {
            act.findViewById(R.id.tv_buy).performClick();
            pay("666666");
            // A new local for each pass, because the lambda needs an effectively final value while
            // bought changes.
            String want = "已购买：" + bought;
            Wait.until(() -> want.equals(text(act, R.id.tv_yigoumai)));
        }
    }
}
