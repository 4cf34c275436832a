/*
 * Checks the message list's rows: their unread badges and descriptions, and that a like from
 * another user raises the matching row's badge after a refresh event. like posts a video like
 * through the API, and text lays the list out and reads either a row's text view or, for id 0, its
 * badge.
 */
package com.kotlin.core.huotui.zhanghao.home.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.videos;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends ServerTest {

    private static void like(int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("target_id", videoId);
        params.put("target_type", "like:video");
        RetrofitClient.createApi(ApiStore.class).likes(JsonPostUtil.getNormalBody(params)).blockingFirst();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Measuring and laying out by hand at 1000 by 4000 gives every row a view holder, so the
        // lookup is not null even for row 4.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (id == 0) {
            ViewGroup badgeTarget = row.findViewById(R.id.fl_img);
            // The badge is taken as the last child of fl_img; a badge that is not visible reads as
            // empty.
            View badge = badgeTarget.getChildAt(badgeTarget.getChildCount() - 1);
            return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowUnreadCountsAndANewLikeRaisesItsCount() {
        login("13800000002");
        // User 2 likes user 1's first video, so user 1's like row starts at one unread.
        like(videos("user_id", 1).get(0).getId());
        login("13800000001");
        MessageFragment fragment = new MessageFragment();
        VideoDetailFragmentTest.Host.fragment = fragment;
        Robolectric.buildActivity(VideoDetailFragmentTest.Host.class).setup();
        Wait.until(() -> fragment.adapter.getData().size() == 5);

        RecyclerView list = fragment.recyclerView;
        assertEquals("", text(list, 0, 0));
        assertEquals("暂无消息", text(list, 0, R.id.tv_des));
        assertEquals("1", text(list, 1, 0));
        assertEquals("1", text(list, 4, 0));
        assertEquals("欢迎来到火推，快去发布你的第一个作品吧！", text(list, 4, R.id.tv_des));

        login("13800000002");
        like(videos("user_id", 1).get(1).getId());
        login("13800000001");
        // The refresh event makes the fragment reload, so after the second like row 1 goes from 1
        // to 2 unread.
        EventBus.getDefault().post(new KSEventBusBean.RefreshMessage());
        Wait.until(() -> fragment.adapter.getData().get(1).getUnread() == 2);
        assertEquals("2", text(list, 1, 0));
    }
}
