/*
 * A Robolectric test for tipping with DashangDialog. One user opens another user's video, picks a
 * gift and confirms it on the payment keypad. The test then checks that ten hd left the tipper's
 * wallet, reached the owner's wallet, and added one unread reward notice for the owner. hd always
 * reads the wallet of whoever is logged in at that moment, so the order of logins decides whose
 * balance each call returns.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.MessageNotice;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.open;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.page;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.videos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DashangDialogTest extends ServerTest {

    /**
     * Balances come back as strings and are compared as BigDecimal with compareTo, so scale
     * differences such as "1010" and "1010.00" do not matter.
     */
    private static String hd() {
        return RetrofitClient.createApi(ApiStore.class).getWallet("hd").blockingFirst().data.getBalance();
    }

    @Test
    public void tipMovesHdToTheOwnerAndNotifiesThem() throws Exception {
        // The owner's starting balance is read first, before switching to the tipper's session.
        login("13800000002");
        BigDecimal ownerBefore = new BigDecimal(hd());
        login("13800000001");
        BigDecimal before = new BigDecimal(hd());
        VideoDetailFragment f = open("video_id", videos("user_id", 2).get(0).getId(), 0);
        page(f, 0).findViewById(R.id.tv_dashang).performClick();
        DashangDialog dialog = (DashangDialog) ShadowDialog.getLatestDialog();
        // Before the gifts arrive (the looper has not run) there is nothing to pay for.
        dialog.tv_dashang.performClick();
        // The dialog is still the latest one, which shows the early tap opened no payment keypad.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        Thread.sleep(1100); // the tip button ignores a tap within 1000 ms of the last
        // Five gifts and the displayed balance both load asynchronously, so the test waits for
        // both before comparing the balance with the server's.
        Wait.until(() -> dialog.adapter.getData().size() == 5 && dialog.tv_huodou.getText().length() > 0);
        assertEquals(0, before.compareTo(new BigDecimal(dialog.tv_huodou.getText().toString())));

        RecyclerView gifts = dialog.rv_gift;
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        // The gift at position 2 costs 10 hd, as the summary line shows.
        gifts.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("10火豆", dialog.tv_num.getText().toString());
        dialog.tv_dashang.performClick();
        ViewGroup keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.gl_keyboard);
        // Six taps on the keypad's child at index 5 enter a six-digit payment code, and the tip is
        // sent once the code is complete.
        for (int i = 0; i < 6; i++) keyboard.getChildAt(5).performClick();
        Wait.until(() -> !dialog.isShowing());
        assertEquals(0, before.subtract(BigDecimal.TEN).compareTo(new BigDecimal(hd())));

        login("13800000002");
        // The owner's balance rises by exactly the amount taken from the tipper.
        assertEquals(0, ownerBefore.add(BigDecimal.TEN).compareTo(new BigDecimal(hd())));
        MessageNotice notice = RetrofitClient.createApi(ApiStore.class).getNotice().blockingFirst().data;
        assertEquals(1, notice.getReward().getUnread());
    }
}
