/*
 * Tests the static VideoControl calls end to end: comment, reply, like, unlike, deleteReply and
 * deleteComment. Each call takes a callback, and the test waits until that callback fills the
 * shared one-slot holder before checking the server through ApiStore. The holder is cleared before
 * each call so a wait cannot be satisfied by the previous result. The reply must be deleted before
 * its comment.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import com.base.core.Wait;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.Comment;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoControlTest extends ServerTest {

    /**
     * "comments" selects getComment; any other path string selects replyList. The key names the id
     * parameter the chosen query filters on.
     */
    private List<Comment> comments(String path, String key, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, id);
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        return (path.equals("comments") ? api.getComment(params) : api.replyList(params)).blockingFirst().data;
    }

    @Test
    public void commentReplyLikeAndDelete() {
        login("13800000003");
        Map<String, Object> query = new HashMap<>();
        // An empty query returns the server's videos, and the first one is used as the target.
        VideoBean video = RetrofitClient.createApi(ApiStore.class).getVideo(query).blockingFirst().data.get(0);
        // A one-element array lets the callback lambdas write a result, since captured locals must
        // be effectively final.
        final Object[] got = new Object[1];

        VideoControl.comment(video.getId(), "好看", c -> got[0] = c);
        Wait.until(() -> got[0] != null);
        Comment comment = (Comment) got[0];
        assertEquals("好看", comments("comments", "video_id", video.getId()).get(0).getContent());

        got[0] = null;
        // A reply takes both the comment's id and the id of that comment's author.
        VideoControl.replyComment(comment.getId(), comment.getUser().getId(), "谢谢", c -> got[0] = c);
        Wait.until(() -> got[0] != null);
        Comment reply = (Comment) got[0];
        assertEquals("谢谢", comments("replies", "comment_id", comment.getId()).get(0).getContent());

        got[0] = null;
        VideoControl.like(comment.getId(), "like:comment", o -> got[0] = o);
        Wait.until(() -> got[0] != null);
        assertTrue(comments("comments", "video_id", video.getId()).get(0).isIs_liked());
        got[0] = null;
        VideoControl.unlike(comment.getId(), "like:comment", o -> got[0] = o);
        Wait.until(() -> got[0] != null);
        // Unliking brings the praise count back to 0, after the like had set is_liked.
        assertEquals(0, comments("comments", "video_id", video.getId()).get(0).getPraise_num());

        got[0] = null;
        VideoControl.deleteReply(reply.getId(), i -> got[0] = i);
        Wait.until(() -> got[0] != null);
        assertTrue(comments("replies", "comment_id", comment.getId()).isEmpty());
        got[0] = null;
        VideoControl.deleteComment(comment.getId(), i -> got[0] = i);
        Wait.until(() -> got[0] != null);
        // assertEquals(Object, Object) passes only if the callback delivered the Integer -1; a
        // Long -1 would not be equal.
        assertEquals(-1, got[0]);
        assertTrue(comments("comments", "video_id", video.getId()).isEmpty());
    }
}
