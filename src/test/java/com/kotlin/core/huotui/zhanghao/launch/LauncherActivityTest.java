/*
 * Drives LauncherActivity through four launches in one test, which share the DefalutSp value
 * "launchBoot". With that value empty, the launcher finishes at once into MainActivity, whose home
 * feed is checked to show four videos. Waiting for "launchBoot" to become non-empty then lets
 * later launches show ADFragment. The second launch lets the countdown run out on the main
 * looper's fake clock, the third taps the ad banner and comes back, and the fourth is torn down at
 * once. The helpers build each launcher from a launcher intent, read which activity it started,
 * and find the view to tap.
 */
package com.kotlin.core.huotui.zhanghao.launch;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.home.VideoFragment;
import com.kotlin.core.huotui.zhanghao.home.video.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends ServerTest {
    /**
     * Builds the launcher from a MAIN/LAUNCHER intent naming LauncherActivity, as the home screen
     * would send it. setup() then takes the activity through create, start, resume and visible.
     */
    private static ActivityController<LauncherActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    private static String next(LauncherActivity launcher) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads a
        // new one. If nothing was started, it gives null and getComponent throws.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    /** The first view in the tree that takes taps. */
    private static View tappable(View v) {
        // The view itself is checked before its children, so a clickable container wins over a
        // clickable child. The instanceof test in the loop condition stops non-groups before the
        // cast.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tappable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void launchGoesToTheFeedThenCachedAdsShowFirst() {
        // With "launchBoot" empty, the launcher skips the ad screen, as the isFinishing assertion
        // below shows.
        DefalutSp.putString("launchBoot", "");
        LauncherActivity first = launch().get();
        assertTrue(first.isFinishing());
        // Robolectric does not start activities by itself, so the launcher's started intent is fed
        // to a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // The feed loads asynchronously, so the test waits until the home fragment holds a
        // VideoFragment whose view has been created.
        Wait.until(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoFragment && f.getView() != null));
        Fragment recommended = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof VideoFragment).findFirst().get();
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Reading that
        // child gives the adapter's item count and the holder of the first page.
        RecyclerView pages = (RecyclerView) ((ViewPager2) recommended.getView().findViewById(R.id.vp_video)).getChildAt(0);
        Wait.until(() -> pages.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, pages.getAdapter().getItemCount());
        assertEquals("一首老歌", ((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_intro)).getText().toString());
        // This launch cached the ads for the next one.
        Wait.until(() -> !DefalutSp.getString("launchBoot").isEmpty());

        LauncherActivity second = launch().get();
        // Now that "launchBoot" is set, the launcher stays open and hosts ADFragment in
        // fl_contain.
        assertFalse(second.isFinishing());
        ADFragment ad = (ADFragment) second.getSupportFragmentManager().findFragmentById(R.id.fl_contain);
        assertEquals(View.GONE, ad.guideText.getVisibility());
        // idleFor advances the main looper's clock. After 3.6 s the skip text reads 跳过(3).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals("跳过(3)", ad.guideText.getText().toString());
        // After 3.1 s more (6.7 s from launch), the ad screen finishes and starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), next(second));

        // A tapped ad opens its target; main follows when the user comes back.
        ActivityController<LauncherActivity> third = launch();
        // The controller is kept so the activity can be paused and resumed later, as leaving for
        // the ad target and coming back would do.
        ADFragment tapped = (ADFragment) third.get().getSupportFragmentManager().findFragmentById(R.id.fl_contain);
        tappable(tapped.guideBanner).performClick();
        Intent target = shadowOf(third.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://www.example.com/ad1", target.getDataString());
        // Seven seconds is past the 6.7 s that ended the second launch, yet this launcher stays
        // open while the ad target is in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(third.get().isFinishing());
        // Pausing and then resuming stands for returning from the ad target. Only after this does
        // the launcher finish into MainActivity.
        third.pause().resume();
        assertTrue(third.get().isFinishing());
        assertEquals(MainActivity.class.getName(), next(third.get()));

        // An ad screen closed before its countdown starts starts none.
        launch().pause().stop().destroy();
        // No assertion follows: the test passes if running the looper for ten seconds after
        // teardown throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
