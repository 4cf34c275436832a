/*
 * Robolectric tests for the action buttons on a video page, reached through VideoDetailFragment
 * and the helpers in VideoDetailFragmentTest. They cover liking and unliking another user's video,
 * deleting one's own video from a list of two, and downloading, which saves a file and raises the
 * server's download count. Each action is checked both in the view and on the server.
 */
package com.kotlin.core.huotui.zhanghao.home.video;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.base.core.Wait;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.count;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.open;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.page;
import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.videos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouYinAdapterTest extends ServerTest {

    @Test
    public void likeThenUnlike() {
        login("13800000001");
        int id = videos("user_id", 2).get(0).getId();
        VideoDetailFragment f = open("video_id", id, 0);
        TextView like = page(f, 0).findViewById(R.id.tv_like);
        // The delete button is hidden on a video the logged-in user does not own.
        assertEquals(View.GONE, page(f, 0).findViewById(R.id.tv_delete).getVisibility());

        like.performClick();
        // The label changes only after the server answers, so the wait comes before reading the
        // video back.
        Wait.until(() -> like.getText().toString().equals("1"));
        VideoBean onServer = videos("video_id", id).get(0);
        assertEquals(1, onServer.getPraise_num());
        assertTrue(onServer.isIs_like());

        like.performClick();
        Wait.until(() -> like.getText().toString().equals("0"));
        assertFalse(videos("video_id", id).get(0).isIs_like());
    }

    @Test
    public void deleteOwnVideo() {
        login("13800000001");
        // The fragment lists user 1's own videos, and page 0 matches the first video the server
        // returns for the same query.
        VideoDetailFragment f = open("user_id", 1, 0);
        int id = videos("user_id", 1).get(0).getId();
        assertEquals(2, count(f));

        page(f, 0).findViewById(R.id.tv_delete).performClick();
        Wait.until(() -> count(f) == 1);
        // Querying the deleted id returns nothing once the removal has reached the server.
        assertTrue(videos("video_id", id).isEmpty());
    }

    @Test
    public void downloadSavesTheFileAndCountsOnTheServer() throws Exception {
        login("13800000001");
        int id = videos("user_id", 2).get(0).getId();
        VideoDetailFragment f = open("video_id", id, 0);

        page(f, 0).findViewById(R.id.tv_download).performClick();
        // The download is saved as "<id>.mp4" in the app's external Movies directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), id + ".mp4");
        // The file is checked only after the server count reaches 1, by which point the download
        // has been reported.
        Wait.until(() -> downloads(id) == 1);
        assertTrue(file.length() > 0);
    }

    /**
     * Reads download_num through a raw GET on api/videos and parses it with Gson. Any I/O or parse
     * failure is rethrown as an AssertionError, so callers handle no checked exception.
     */
    private int downloads(int id) {
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "api/videos?video_id=" + id).openStream())) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("download_num").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
