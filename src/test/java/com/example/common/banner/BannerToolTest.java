/*
 * Sets up a banner through BannerTool with three image URLs served by a local ApiServer. It then
 * checks that tapping a page reports that page's index to the callback. It also checks that the
 * banner moves to the next page on its own after a little over three seconds.
 */
package com.example.common.banner;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.ui.BaseCore;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerToolTest {

    @Test
    public void pageClickReachesTheCallbackAndPagesTurnByThemselves() throws Exception {
        ApiServer server = ApiServer.start(0);
        String img = server.baseUrl() + "files/seed/banner";
        BaseCore.app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewPager<BannerData, NetViewHolder> banner = new BannerViewPager<>(activity, null);
        activity.setContentView(banner);
        List<Integer> clicks = new ArrayList<>();
        BannerTool.setBanner(banner, Arrays.asList(img + "1.png", img + "2.png", img + "3.png"), clicks::add);
        // Runs pending main-thread work so the pager lays out its pages.
        shadowOf(Looper.getMainLooper()).idle();

        // The ViewPager2 is the banner's first child and its RecyclerView is the pager's first
        // child, so pages can be clicked directly.
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        pages.getChildAt(0).performClick();
        assertEquals(Arrays.asList(0), clicks);

        // Advancing the main looper clock by 3.1 s lets the auto-turn run once, moving from page 0
        // to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(0, 1), clicks);
        server.stop();
    }
}
