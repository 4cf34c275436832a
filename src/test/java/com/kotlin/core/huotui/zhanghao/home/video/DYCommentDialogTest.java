/*
 * Robolectric tests for the comment sheet DYCommentDialog, opened from page 0 of a
 * VideoDetailFragment built with the helpers in VideoDetailFragmentTest. Comments and replies are
 * seeded directly through ApiStore with post, and comments reads them back to confirm each UI
 * action reached the server. Text is typed into whichever dialog is latest, which is the input
 * dialog opened by tapping a comment field or row. A long press opens an options list whose first
 * item deletes. Each test logs in and seeds at least one comment before opening the sheet.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.Comment;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.open;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.page;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.videos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DYCommentDialogTest extends ServerTest {

    /**
     * The sheet is a child fragment tagged "comment" and loads its data asynchronously. The second
     * wait passes only once the adapter holds at least one comment, so callers must seed one
     * first.
     */
    private DYCommentDialog openSheet(VideoDetailFragment f) {
        page(f, 0).findViewById(R.id.tv_comment).performClick();
        Wait.until(() -> f.getChildFragmentManager().findFragmentByTag("comment") != null);
        DYCommentDialog sheet = (DYCommentDialog) f.getChildFragmentManager().findFragmentByTag("comment");
        Wait.until(() -> sheet.adapter != null && !sheet.adapter.getData().isEmpty());
        return sheet;
    }

    /**
     * Works only after a tap has opened the input dialog, because it writes into the latest dialog
     * whatever that is.
     */
    private static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    private static void deleteByLongPress(View row) {
        // A long press that returns false would let a tap follow and open the reply input instead
        // of the options.
        assertTrue("the long press is consumed, so no tap follows it", row.performLongClick());
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_item);
        items.performItemClick(items.getChildAt(0), 0, 0);
    }

    /**
     * Lays the list out in a 1000×4000 area so rows are bound before a holder is looked up; the
     * same call serves the nested reply list.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Comment> comments(int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        return RetrofitClient.createApi(ApiStore.class).getComment(params).blockingFirst().data;
    }

    /**
     * A reply is posted under comment_id through replyComment, and a top-level comment under
     * video_id through postComment. Either way the created Comment comes back.
     */
    private static Comment post(boolean reply, int id, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put(reply ? "comment_id" : "video_id", id);
        params.put("content", content);
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        return (reply ? api.replyComment(JsonPostUtil.getNormalBody(params)) : api.postComment(JsonPostUtil.getNormalBody(params))).blockingFirst().data;
    }

    @Test
    public void listPostLikeAndDeleteComments() {
        login("13800000001");
        int id = videos("user_id", 2).get(0).getId();
        post(false, id, "first");
        VideoDetailFragment f = open("video_id", id, 0);
        DYCommentDialog sheet = openSheet(f);
        // The counter reflects the single comment seeded before the sheet opened.
        assertEquals("1条评论", sheet.tv_comment_num.getText().toString());

        // Tapping the sheet's field opens the input dialog that send types into.
        sheet.getView().findViewById(R.id.edt_comment).performClick();
        send("hello");
        Wait.until(() -> sheet.adapter.getData().size() == 2);
        // New comments are inserted at the top, pushing the seeded "first" to index 1.
        assertEquals("hello", sheet.adapter.getData().get(0).getContent());
        assertEquals("2条评论", sheet.tv_comment_num.getText().toString());
        // The new total is also written back to the comment button on the video page.
        assertEquals("2", ((TextView) page(f, 0).findViewById(R.id.tv_comment)).getText().toString());

        RecyclerView list = sheet.getView().findViewById(R.id.rv_comment);
        TextView like = row(list, 1).findViewById(R.id.tv_like);
        like.performClick();
        Wait.until(() -> like.getText().toString().equals("1"));
        // The server list is in the same newest-first order, so its index 1 is the comment liked
        // in row 1.
        assertEquals(1, comments(id).get(1).getPraise_num());

        // Row 0 is "hello", so deleting it leaves only the seeded comment.
        deleteByLongPress(row(list, 0).findViewById(R.id.rl_item));
        Wait.until(() -> sheet.adapter.getData().size() == 1);
        assertEquals(1, comments(id).size());
        assertEquals("1条评论", sheet.tv_comment_num.getText().toString());
    }

    @Test
    public void replyMoreRepliesAndDeleteReply() {
        login("13800000001");
        int id = videos("user_id", 2).get(1).getId();
        Comment comment = post(false, id, "c");
        for (String r : new String[]{"r1", "r2", "r3"}) post(true, comment.getId(), r);
        VideoDetailFragment f = open("video_id", id, 0);
        DYCommentDialog sheet = openSheet(f);
        RecyclerView replies = row(sheet.getView().findViewById(R.id.rv_comment), 0).findViewById(R.id.rv_reply);
        ReplyAdapter adapter = (ReplyAdapter) replies.getAdapter();
        // Three replies exist on the server, but the comment row shows only the first two until
        // more are requested.
        assertEquals(2, adapter.getData().size());

        // Tapping the comment row opens the reply input, and the sent reply is appended locally as
        // the third visible reply.
        row(sheet.getView().findViewById(R.id.rv_comment), 0).findViewById(R.id.rl_item).performClick();
        send("r4");
        Wait.until(() -> adapter.getData().size() == 3);

        // The local reply is skipped as a cursor, so r3 still comes.
        row(sheet.getView().findViewById(R.id.rv_comment), 0).findViewById(R.id.img_more).performClick();
        Wait.until(() -> adapter.getData().size() == 4);
        assertEquals("r3", adapter.getData().get(3).getContent());

        deleteByLongPress(row(replies, 2));
        Wait.until(() -> adapter.getData().size() == 3);
        // Four replies existed on the server (r1–r4); one deletion leaves a reply_num of 3.
        assertEquals(3, comments(id).get(0).getReply_num());
    }
}
