/*
 * Tests the notice list for one type. User 3 follows user 1 and likes one of user 1's videos, then
 * user 1 opens the follow and like lists. Opening a list marks its notices read, the follow row
 * can follow back, tapping a like row opens that video's detail, and the title bar's right button
 * with the dialog's confirm clears the list. open builds the screen from a type and title, click
 * idles the main looper around a tap, and unread reads notice counts from the server.
 */
package com.kotlin.core.huotui.zhanghao.home.message;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.MessageNotice;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest extends ServerTest {
    private static MessageNoticeActivity open(String type, String title) {
        // What MessageFragment's row sends through toMessageNoticeActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class)
                .putExtra("type", type).putExtra("title", title);
        MessageNoticeActivity act = Robolectric.buildActivity(MessageNoticeActivity.class, intent).setup().get();
        // Waits for both the holder and its name view, so row reads after open never meet null.
        Wait.until(() -> act.recyclerView.findViewHolderForAdapterPosition(0) != null && row(act, R.id.tv_name) != null);
        return act;
    }

    private static View row(MessageNoticeActivity act, int id) {
        return act.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static void click(View v) {
        // Idling before the tap runs pending layout and posted work; idling after runs what the
        // click posts.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MessageNotice unread() {
        return RetrofitClient.createApi(ApiStore.class).getNotice().blockingFirst().data;
    }

    @Test
    public void noticesOfATypeAreReadListedAndCleared() {
        login("13800000003");
        RetrofitClient.createApi(ApiStore.class).follow(1).blockingFirst();
        Map<String, Object> query = new HashMap<>();
        query.put("user_id", 1);
        int videoId = RetrofitClient.createApi(ApiStore.class).getVideo(query).blockingFirst().data.get(0).getId();
        Map<String, Object> like = new HashMap<>();
        like.put("target_id", videoId);
        like.put("target_type", "like:video");
        RetrofitClient.createApi(ApiStore.class).likes(JsonPostUtil.getNormalBody(like)).blockingFirst();
        login("13800000001");
        // The single follow gives user 1 exactly one unread follow notice before the list opens.
        assertEquals(1, unread().getFollow().getUnread());

        MessageNoticeActivity follows = open("follow", "粉丝");
        // Nothing but opening the list happens in between, so reaching zero shows the screen marks
        // notices read.
        Wait.until(() -> unread().getFollow().getUnread() == 0);
        assertEquals("粉丝", follows.titlebar.tvCenter.getText().toString());
        assertEquals("新人小王", ((TextView) row(follows, R.id.tv_name)).getText().toString());
        assertEquals("关注了你", ((TextView) row(follows, R.id.tv_center)).getText().toString());
        TextView status = (TextView) row(follows, R.id.tv_status);
        assertEquals("+ 回关", status.getText().toString());
        // Tapping follow back turns the status into mutual following once the server replies.
        click(status);
        Wait.until(() -> "互相关注".equals(((TextView) row(follows, R.id.tv_status)).getText().toString()));

        MessageNoticeActivity likes = open("like", "点赞");
        assertEquals("赞了你的作品", ((TextView) row(likes, R.id.tv_center)).getText().toString());
        click(likes.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(likes).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries VideoParams whose video_id is the liked video's id.
        assertEquals(videoId, ((VideoParams) detail.getSerializableExtra("params")).getParams().get("video_id"));

        // The right button opens a confirm dialog whose tv_right confirms; afterwards the server
        // has no newest like and the adapter is empty.
        click(likes.titlebar.rlRight);
        click(ShadowDialog.getLatestDialog().findViewById(com.example.common.R.id.tv_right));
        Wait.until(() -> unread().getLike().getNewest() == null);
        Wait.until(() -> ((MessageNoticeAdapter) likes.recyclerView.getAdapter()).getData().isEmpty());
    }
}
