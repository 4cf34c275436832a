/*
 * Checks the two currency ledger screens after two exchanges made through the API: each screen's
 * balance and the signed amounts listed by its three tabs. exchange posts a conversion directly,
 * open builds an activity from an explicit intent, and rows reads the amount text of each laid-out
 * row in a tab's list. The tall screen matters because rows sees only children that are laid out.
 */
package com.kotlin.core.huotui.navy.wallet;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseListFragment;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A tall screen, so each tab shows all its rows. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class LedgerTest extends ServerTest {

    /** The signed amounts the tab's list shows, top to bottom. */
    private static List<String> rows(Fragment tab) {
        RecyclerView list = ((BaseListFragment) tab).recyclerView;
        List<String> out = new ArrayList<>();
        // Only attached children are read, so a row scrolled off screen would be missed; children
        // without a tv_price view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = list.getChildAt(i).findViewById(R.id.tv_price);
            if (price != null) out.add(price.getText().toString());
        }
        return out;
    }

    private static void exchange(boolean toDstt, double num) {
        Map<String, Object> body = new HashMap<>();
        body.put("num", num);
        body.put("pay_pass", "666666");
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        (toDstt ? api.postdstt(JsonPostUtil.getNormalBody(body)) : api.posthd(JsonPostUtil.getNormalBody(body))).blockingFirst();
    }

    private static <T extends BaseActivity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void hdAndDsttTabsListTheChangesWithTheirSigns() {
        login("13800000001");
        // Per the expected rows, exchange(true, 10) takes 10 from hd and adds 1 to dstt, and
        // exchange(false, 1) takes 1 from dstt and adds 10 to hd. That gives hd 1010 - 10 + 10 =
        // 1010.00 and dstt 100 + 1 - 1 = 100.00.
        exchange(true, 10);
        exchange(false, 1);

        HuodouActivity hd = open(HuodouActivity.class);
        Wait.until(() -> "1010.00".equals(((TextView) hd.findViewById(R.id.tv_count)).getText().toString()));
        // Tab 0 lists every change, tab 1 only the gains and tab 2 only the losses, newest first,
        // hence sizes 4, 3 and 1 here and 3, 2 and 1 for dstt.
        Wait.until(() -> rows(hd.fragments.get(0)).size() == 4 && rows(hd.fragments.get(1)).size() == 3 && rows(hd.fragments.get(2)).size() == 1);
        assertEquals(Arrays.asList("+10.00", "-10.00", "+10.00", "+1000.00"), rows(hd.fragments.get(0)));
        assertEquals(Arrays.asList("+10.00", "+10.00", "+1000.00"), rows(hd.fragments.get(1)));
        assertEquals(Arrays.asList("-10.00"), rows(hd.fragments.get(2)));

        DsttActivity dstt = open(DsttActivity.class);
        Wait.until(() -> "100.00".equals(((TextView) dstt.findViewById(R.id.tv_count)).getText().toString()));
        Wait.until(() -> rows(dstt.fragments.get(0)).size() == 3 && rows(dstt.fragments.get(1)).size() == 2 && rows(dstt.fragments.get(2)).size() == 1);
        assertEquals(Arrays.asList("-1.00", "+1.00", "+100.00"), rows(dstt.fragments.get(0)));
        assertEquals(Arrays.asList("+1.00", "+100.00"), rows(dstt.fragments.get(1)));
        assertEquals(Arrays.asList("-1.00"), rows(dstt.fragments.get(2)));
    }
}
