/*
 * Checks the two home video feeds inside MainActivity. Each feed loads a first page of 20 and
 * loads more as its pager nears the end, and only the visible feed plays. The following feed
 * empties when its only followed author is unfollowed. feed finds a HomeFragment child by type
 * once it has a view, and count reads the item count of its vp_video pager.
 */
package com.kotlin.core.huotui.zhanghao.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.Wait;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.navy.UserControl;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.video.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest extends ServerTest {
    private static <T extends Fragment> T feed(Fragment home, Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A fragment without a view yet is treated as absent, so count can use its view
            // safely.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static int count(Fragment feed) {
        return ((ViewPager2) feed.getView().findViewById(R.id.vp_video)).getAdapter().getItemCount();
    }

    @Test
    public void feedsPageOnScrollAndFollowingShowsFollowedAuthors() {
        login("13800000002");
        // Publishes 21 videos as user 2, more than one page of 20 in each feed.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> video = new HashMap<>();
            video.put("url", "seed/video2.mp4");
            video.put("intro", "第" + i + "条");
            RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(video)).blockingFirst();
        }
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        Wait.until(() -> feed(home, VideoFragment.class) != null && feed(home, FollowVideoFragment.class) != null);
        VideoFragment recommended = feed(home, VideoFragment.class);
        FollowVideoFragment following = feed(home, FollowVideoFragment.class);
        Wait.until(() -> count(recommended) == 20 && count(following) == 20);
        // Item 18 of 20 is near the end, so the next page loads and brings the recommended feed to
        // 25 videos.
        recommended.mViewPager.setCurrentItem(18, false);
        Wait.until(() -> count(recommended) == 25);
        recommended.mViewPager.setCurrentItem(22, false);
        Wait.until(() -> recommended.mCurPos == 22 && recommended.mVideoView.isPlaying());
        assertFalse(following.mVideoView.isPlaying());

        ((ViewPager) home.getView().findViewById(R.id.vp_home)).setCurrentItem(0, false);
        Wait.until(() -> following.mVideoView.isPlaying());
        assertFalse(recommended.mVideoView.isPlaying());
        following.mViewPager.setCurrentItem(18, false);
        // 阿推's 2 seed videos and the 21 new ones; 小火 follows no one else.
        Wait.until(() -> count(following) == 23);
        assertTrue(following.mVideoView.isPlaying());

        // Unfollowing the only followed author empties the feed and stops its video.
        UserControl.unfollow(2, null);
        Wait.until(() -> count(following) == 0);
        assertFalse(following.mVideoView.isPlaying());
    }
}
