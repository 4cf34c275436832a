/*
 * Drives BaseListActivity's paging with an in-memory source. Rows answers each load from the
 * static list, and the test scrolls the RecyclerView to its end to trigger load-more. After each
 * step it checks the row count and the no-more-data flag. A second test starts with an empty
 * source and expects the empty view.
 */
package com.base.core.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kotlin.core.fastbase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {
    /**
     * Static because Robolectric builds Rows by class; setUp empties it before each test.
     */
    static List<String> source = new ArrayList<>();

    /**
     * Pages through source as the app's lists page through a reply: 20 a page.
     */
    public static class Rows extends BaseListActivity {
        final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };

        @Override
        public BaseQuickAdapter getAdapter() {
            return adapter;
        }

        @Override
        public void loadListData() {
            // A refresh starts from row 0, and a load-more starts from the number of rows already
            // shown.
            int from = isRefresh ? 0 : adapter.getData().size();
            // Both bounds are clamped to the source size, so a read past the end gives an empty
            // page. With 45 rows and 40 shown: from is 40 and the end is min(60, 45) = 45, giving
            // five rows. The copy keeps the adapter from holding a view backed by the shared
            // source list.
            List<String> page = new ArrayList<>(source.subList(Math.min(from, source.size()), Math.min(from + DEFAULT_PAGE_SIZE, source.size())));
            if (isRefresh) adapter.setNewData(page);
            else adapter.addData(page);
            // A page shorter than the page size ends paging; the 45-row test sees the flag set
            // after the five-row page.
            setEnd(page);
        }
    }

    @Before
    public void setUp() {
        BaseCore.app = RuntimeEnvironment.getApplication();
        BaseCore.barColor = android.R.color.white;
        BaseCore.titleColor = "#ffffff";
        BaseCore.backImg = R.mipmap.icon_back_black;
        source.clear();
    }

    private void scrollToEnd(Rows rows) {
        RecyclerView list = rows.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // With a condition that is already true, Wait idles the main looper once for 50 ms, enough
        // for the scroll and the load-more to run.
        Wait.until(() -> true);
    }

    @Test
    public void pagesUntilAShortPage() {
        for (int i = 0; i < 45; i++) source.add("row " + i);
        Rows rows = Robolectric.buildActivity(Rows.class).setup().get();
        // Setup runs the first refresh, which shows 20 of the 45 rows.
        assertEquals(20, rows.adapter.getData().size());
        scrollToEnd(rows);
        assertEquals(40, rows.adapter.getData().size());
        scrollToEnd(rows);
        assertEquals(45, rows.adapter.getData().size());
        assertTrue(((SmartRefreshLayout) rows.refreshLayout).isNoMoreData());
        // Once no more data is flagged, a further scroll loads nothing.
        scrollToEnd(rows);
        assertEquals(45, rows.adapter.getData().size());
    }

    @Test
    public void anEmptyReplyShowsTheEmptyView() {
        Rows rows = Robolectric.buildActivity(Rows.class).setup().get();
        // With no rows the adapter still reports one item, the empty view.
        assertEquals(1, rows.adapter.getItemCount());
        Wait.until(() -> rows.imgEmpty.isShown());
    }
}
