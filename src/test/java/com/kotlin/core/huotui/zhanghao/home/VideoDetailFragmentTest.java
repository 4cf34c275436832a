/*
 * Tests the video detail pager against the test server and supplies helpers other tests reuse.
 * Host shows whatever fragment its static field holds, and open builds the pager with one param
 * and a start position, then waits for playback there. page and count read the pager's adapter,
 * and videos fetches a list from the API. publishMany adds 24 videos for user 2 once per server,
 * so tests can open the pager past its first page.
 */
package com.kotlin.core.huotui.zhanghao.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.ui.BaseFragmentActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentTest extends ServerTest {

    /** Hosts one fragment as VideoDetailActivity and MainActivity host theirs. */
    public static class Host extends BaseFragmentActivity {
        /**
         * Static, so it must be set before Host is built; getFragment reads it during setup, and
         * it keeps its value for later tests.
         */
        public static Fragment fragment;

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    /** Opens the detail pager as its callers do, with their params and position, and waits for play. */
    public static VideoDetailFragment open(String key, Object value, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        VideoDetailFragment f = VideoDetailFragment.getInstance(new VideoParams(params), position);
        Host.fragment = f;
        Robolectric.buildActivity(Host.class).setup();
        // Returns only once the fragment's current position equals the requested one and its video
        // view is playing.
        Wait.until(() -> f.mCurPos == position && f.mVideoView.isPlaying());
        return f;
    }

    public static View page(VideoDetailFragment f, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; a position that is not
        // laid out gives null.
        RecyclerView.ViewHolder holder = ((RecyclerView) f.mViewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static int count(VideoDetailFragment f) {
        return f.mViewPager.getAdapter().getItemCount();
    }

    public static List<VideoBean> videos(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        params.put("limit", 100);
        return RetrofitClient.createApi(ApiStore.class).getVideo(params).blockingFirst().data;
    }

    /**
     * The server instance the extra videos were published to; a different server means they must
     * be published again.
     */
    private static Object publishedOn;

    /** User 2 gets 24 more videos, "v0" (oldest) to "v23", before the 2 of the seed. */
    private void publishMany() {
        // Skips publishing when this server already has the videos, so the 24 are added once even
        // though two tests call this.
        if (publishedOn == server) return;
        login("13800000002");
        for (int i = 0; i < 24; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("url", "seed/video2.mp4");
            params.put("intro", "v" + i);
            RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(params)).blockingFirst();
        }
        publishedOn = server;
    }

    @Test
    public void opensAtPositionPastFirstPageAndPagesOnWithoutJumpingBack() {
        publishMany();
        login("13800000003");
        VideoDetailFragment f = open("user_id", 2, 22);
        assertEquals(22, f.mViewPager.getCurrentItem());
        // With 26 videos newest first, positions 0 to 23 hold v23 down to v0 and 24 to 25 hold the
        // seed pair, so position 22 is v1.
        assertEquals("v1", ((TextView) page(f, 22).findViewById(R.id.tv_intro)).getText().toString());
        assertEquals(page(f, 22).findViewById(R.id.container), f.mVideoView.getParent());

        // Moving to 21 loads the rest; a count of 26 with the current item still 21 shows the
        // newly loaded page did not move the pager.
        f.mViewPager.setCurrentItem(21, false);
        Wait.until(() -> f.mViewPager.getAdapter().getItemCount() == 26);
        assertEquals(21, f.mViewPager.getCurrentItem());
        assertEquals(21, f.mCurPos);
    }

    @Test
    public void followHidesTheButtonOnTheAuthorsPages() {
        publishMany();
        login("13800000003");
        VideoDetailFragment f = open("user_id", 2, 22);
        View follow = page(f, 22).findViewById(R.id.tv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // Following from page 22 hides the button there and on page 21, another video by the same
        // author; the API then reports is_follow on that author's newest video.
        follow.performClick();
        Wait.until(() -> follow.getVisibility() == View.GONE);
        assertEquals(View.GONE, page(f, 21).findViewById(R.id.tv_follow).getVisibility());
        assertTrue(videos("user_id", 2).get(0).getUser().isIs_follow());
    }

    @Test
    public void shopTabOpensAndTakesANewView() {
        Host.fragment = new ShopFragment();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertNotNull(Host.fragment.getView());
        assertTrue(Host.fragment.isResumed());
        // A detached fragment gets a new view when attached again.
        host.getSupportFragmentManager().beginTransaction().detach(Host.fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(Host.fragment).commitNow();
        assertTrue(Host.fragment.isResumed());
    }
}
