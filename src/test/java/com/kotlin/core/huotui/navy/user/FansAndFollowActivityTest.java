/*
 * Tests the fans and follow lists of user 1, after user 3 is made to follow user 1. Rows are found
 * by their displayed name, so the asserts do not depend on row order. Status labels are checked
 * before and after taps on a row's status area and delete icon. open waits until the first row is
 * bound, and the local click helper idles the main looper on both sides of every tap.
 */
package com.kotlin.core.huotui.navy.user;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FansAndFollowActivityTest extends ServerTest {
    /**
     * Builds the list of user 1 with the given type and returns only after row 0 is bound.
     */
    private static FansAndFollowActivity open(String type) {
        FansAndFollowActivity list = Robolectric.buildActivity(FansAndFollowActivity.class,
                new Intent().putExtra("type", type).putExtra("userId", 1)).setup().get();
        Wait.until(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** The row of the user of this name. */
    private static View row(RecyclerView rows, String name) {
        // Every position must have a bound holder or the lookup throws NullPointerException; when
        // no name matches it returns null, and status then throws too.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        return null;
    }

    private static String status(RecyclerView rows, String name) {
        return ((TextView) row(rows, name).findViewById(R.id.tv_status)).getText().toString();
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followBackAndRemoveAFan() {
        login("13800000003");
        // User 3 follows user 1 before the login switches, so the fans list gains a fan that user
        // 1 does not follow yet and that row shows the follow-back label.
        RetrofitClient.createApi(ApiStore.class).follow(1).blockingFirst();
        login("13800000001");
        FansAndFollowActivity fans = open("fans");
        RecyclerView rows = fans.recyclerView;
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("粉丝", fans.titlebar.tvCenter.getText().toString());
        assertEquals("互相关注", status(rows, "阿推"));
        assertEquals("回关", status(rows, "新人小王"));
        // Delete icons show on fans rows only; on the follow list they are gone, as checked below.
        assertEquals(View.VISIBLE, row(rows, "阿推").findViewById(R.id.img_delet).getVisibility());
        click(row(rows, "新人小王").findViewById(R.id.rl_status));
        Wait.until(() -> "互相关注".equals(status(rows, "新人小王")));
        // A double tap deletes 阿推 twice; the second reply removes no other row.
        View delete = row(rows, "阿推").findViewById(R.id.img_delet);
        click(delete);
        click(delete);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        // After the count drops to 1 the test waits 500 ms more, so a late reply to the second
        // delete has time to arrive; the count must still be 1.
        long end = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > end);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("互相关注", status(rows, "新人小王"));

        FansAndFollowActivity follows = open("follow");
        RecyclerView followed = follows.recyclerView;
        // Following back moved this user into the follow list, which shows the mutual label.
        Wait.until(() -> followed.getAdapter().getItemCount() == 2);
        assertEquals("关注", follows.titlebar.tvCenter.getText().toString());
        assertEquals("已关注", status(followed, "阿推"));
        assertEquals("互相关注", status(followed, "新人小王"));
        assertEquals(View.GONE, row(followed, "阿推").findViewById(R.id.img_delet).getVisibility());
        // Tapping the followed label unfollows, and the label changes back to follow.
        click(row(followed, "阿推").findViewById(R.id.rl_status));
        Wait.until(() -> "关注".equals(status(followed, "阿推")));
    }
}
