/*
 * Robolectric tests drive the profile fragment MyFragment in three hosts: the my tab of
 * MainActivity, the bare Host activity from VideoDetailFragmentTest, and UserDetailActivity for
 * another user's page. Each test logs in and sometimes seeds server state through ApiStore calls
 * ended with blockingFirst, so the data exists before any screen is built. It then taps views and
 * polls asynchronous loads with Wait.until. Screens a tap starts are not launched; they are read
 * back from the shadow activity's queue of started Intents, and some are then built from that
 * Intent.
 */
package com.kotlin.core.huotui.navy.my;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.kotlin.core.huotui.MainActivity;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.navy.setting.AboutHtActivity;
import com.kotlin.core.huotui.navy.setting.AccountsActivity;
import com.kotlin.core.huotui.navy.setting.FeedBackActivity;
import com.kotlin.core.huotui.navy.setting.HehuorenActivity;
import com.kotlin.core.huotui.navy.setting.InviteFriendActivity;
import com.kotlin.core.huotui.navy.setting.RuleActivity;
import com.kotlin.core.huotui.navy.user.FansAndFollowActivity;
import com.kotlin.core.huotui.navy.yiyuangou.KefuActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragment;
import com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.kotlin.core.huotui.zhanghao.home.VideoDetailFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends ServerTest {
    /**
     * Idles the main looper on both sides of the tap. Before, so pending layout and posted work
     * have run and the view is ready. After, so whatever the click posts has run before the caller
     * asserts.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the view by id inside the given view and casts it to TextView, so an id that names
     * another view type throws ClassCastException.
     */
    private static String text(View page, int id) {
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps row i of a list once it is laid out. */
    static void tapRow(RecyclerView list, int i) {
        // RecyclerView has a holder only for positions it has laid out, so this polls until
        // position i is bound before the holder is looked up again for the click.
        Wait.until(() -> list.findViewHolderForAdapterPosition(i) != null);
        click(list.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void ownPageTabsAndSlideMenu() {
        login("13800000001");
        Map<String, Object> query = new HashMap<>();
        query.put("user_id", 2);
        Map<String, Object> like = new HashMap<>();
        // Likes the first video of user 2 as the logged-in user, which gives the liked tab exactly
        // one row. blockingFirst makes both requests finish before MainActivity is built.
        like.put("target_id", RetrofitClient.createApi(ApiStore.class).getVideo(query).blockingFirst().data.get(0).getId());
        like.put("target_type", "like:video");
        RetrofitClient.createApi(ApiStore.class).likes(JsonPostUtil.getNormalBody(like)).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_my));
        // Finds the fragment by type among those the manager holds; get() throws if the tap did
        // not add a MyFragment.
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get();
        // The name is polled as the sign that the profile reply has arrived; the asserts that
        // follow read the same header without waiting.
        Wait.until(() -> "小火".equals(my.tvName.getText().toString()));
        assertEquals("1", my.tvFan.getText().toString());
        assertEquals("1", my.tvGuanzhu.getText().toString());
        assertEquals("火推云号：10000001", my.tvHtNumber.getText().toString());
        assertEquals("我的资产", my.tvZiliao.getText().toString());
        assertEquals(View.GONE, my.tvRenzhen.getVisibility());

        // 作品 then 赞过: a tap opens the detail at that video of the same list.
        Fragment works = my.fragments.get(0);
        // fragments holds the tab pages in pager order: index 0 is the works list, index 1 the
        // liked list.
        Fragment likes = my.fragments.get(1);
        tapRow(((WorksListFragment) works).recyclerView, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The Intent carries the tapped index as position and a VideoParams with user_id 1, so the
        // detail screen can open at that video of the same list.
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(1, ((VideoParams) detail.getSerializableExtra("params")).getParams().get("user_id"));
        // Passing false switches pages without animation, so the liked page is current at once;
        // its list still loads asynchronously, hence the wait below.
        my.vpMy.setCurrentItem(1, false);
        // The empty view is a row too, so the liked videos themselves are counted.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) ((WorksListFragment) likes).recyclerView.getAdapter()).getData().size() == 1);
        tapRow(((WorksListFragment) likes).recyclerView, 0);
        // The liked list marks its params with type like, so the detail screen pages through liked
        // videos instead of works.
        assertEquals("like", ((VideoParams) shadowOf(main).getNextStartedActivity().getSerializableExtra("params")).getParams().get("type"));

        SlidingMenu menu = my.getView().findViewById(R.id.slidingmenulayout);
        click(my.imgTobarMore);
        assertEquals(View.VISIBLE, menu.getMenu().getVisibility());
        // items and pages are parallel arrays: the menu entry at index i must start the activity
        // at index i, so a new entry needs a value in both.
        int[] items = {R.id.tv_invite, R.id.tv_kefu, R.id.tv_acount, R.id.tv_feedback, R.id.tv_rule, R.id.tv_about, R.id.tv_partner};
        Class<?>[] pages = {InviteFriendActivity.class, KefuActivity.class, AccountsActivity.class, FeedBackActivity.class, RuleActivity.class, AboutHtActivity.class, HehuorenActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(menu.getMenu().findViewById(items[i]));
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(menu.getMenu().findViewById(R.id.tv_clear));
        assertEquals("嘿，清除完毕请验收～", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label reads 0.0B.
        assertEquals("0.0B", text(menu.getMenu(), R.id.tv_size));
        // Logging out clears the login flag, starts MainActivity again and finishes the current
        // one, checked by the three asserts below.
        click(menu.getMenu().findViewById(R.id.tv_login_out));
        assertFalse(DefalutSp.getIsLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, main.isFinishing());
    }

    /** The my tab loads lazily: shown before its view exists, it loads once the view comes. */
    @Test
    public void shownBeforeItsViewTheMyTabLoadsItsTabs() {
        login("13800000001");
        // The visible hint is set before the fragment is attached to any activity, which is the
        // order this test covers.
        MyFragment my = MyFragment.getInstance(true, -1, true);
        my.setUserVisibleHint(true);
        // The static field is assigned before the Host activity is built, so the host has the
        // fragment when it is created.
        VideoDetailFragmentTest.Host.fragment = my;
        Robolectric.buildActivity(VideoDetailFragmentTest.Host.class).setup();
        // Both tab fragments must exist and the header must be filled, which shows the load
        // deferred by the early hint ran once the view was created.
        Wait.until(() -> my.fragments.size() == 2 && "小火".equals(my.tvName.getText().toString()));
    }

    @Test
    public void otherUsersPageFromAFansRow() {
        login("13800000002");
        FansAndFollowActivity fans = Robolectric.buildActivity(FansAndFollowActivity.class,
                new Intent().putExtra("type", "fans").putExtra("userId", 2)).setup().get();
        // Tapping the first fan starts UserDetailActivity. Its Intent is kept and used to build
        // that page twice.
        tapRow(fans.recyclerView, 0);
        Intent intent = shadowOf(fans).getNextStartedActivity();
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        MyFragment other = (MyFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Wait.until(() -> "小火".equals(other.tvName.getText().toString()));
        // On another user's page the button shows the unfollow label and the more-menu icon is
        // hidden.
        assertEquals("取消关注", other.tvZiliao.getText().toString());
        assertEquals(View.GONE, other.imgTobarMore.getVisibility());
        click(other.tvZiliao);
        Wait.until(() -> "关注".equals(other.tvZiliao.getText().toString()));
        // A new page built from the same Intent loads from the server again, so its fan count of 0
        // and follow label show the unfollow was stored, not only shown.
        UserDetailActivity again = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        MyFragment reloaded = (MyFragment) again.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Wait.until(() -> "0".equals(reloaded.tvFan.getText().toString()) && "关注".equals(reloaded.tvZiliao.getText().toString()));
        // Following again flips the label back to the unfollow text.
        click(reloaded.tvZiliao);
        Wait.until(() -> "取消关注".equals(reloaded.tvZiliao.getText().toString()));
        click(reloaded.imgReturn);
        assertEquals(true, again.isFinishing());
    }

    /** Logged out, another user's profile never loads: its follow button and counts do nothing. */
    @Test
    public void loggedOutOtherPageTapsDoNothing() {
        // Logs out by clearing both the flag and the token before the page is built.
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, new Intent().putExtra("userId", 1)).setup().get();
        MyFragment other = (MyFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // None of the three taps may start a screen; the single null check below covers all of
        // them.
        click(other.tvZiliao);
        click(other.llFan);
        click(other.llFollow);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aDeletedWorkLeavesTheWorksGrid() {
        login("13800000003");
        Map<String, Object> video = new HashMap<>();
        video.put("url", "seed/video1.mp4");
        // Publishes one video as this user, so the works grid below has exactly one entry.
        RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(video)).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_my));
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get();
        // recyclerView is null until the works tab has created its view, so the wait covers both
        // the fragment list and the view.
        Wait.until(() -> !my.fragments.isEmpty() && ((WorksListFragment) my.fragments.get(0)).recyclerView != null);
        RecyclerView works = ((WorksListFragment) my.fragments.get(0)).recyclerView;
        // The empty view is a row too, so the videos themselves are counted.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().size() == 1);
        tapRow(works, 0);

        // The detail screen is built from the Intent the row tap started, so it gets that row's
        // position and params.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VideoDetailFragment pager = (VideoDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        // page from VideoDetailFragmentTest is polled until it returns the pager's first page
        // view.
        Wait.until(() -> page(pager, 0) != null);
        click(page(pager, 0).findViewById(R.id.tv_delete));
        // The delete made on the detail page must empty the adapter of the works list that is
        // still held by the profile fragment.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().isEmpty());
        // The pager's posted startPlay runs on the emptied list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
