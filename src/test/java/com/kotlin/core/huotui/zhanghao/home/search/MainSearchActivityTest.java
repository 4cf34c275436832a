/*
 * Robolectric tests for MainSearchActivity. They cover search history kept in DefalutSp under
 * "taobao_search", the empty-key toast, and paged video results. They also check that a new key
 * replaces both the video and the user result lists and that tapped rows open the detail pages.
 * Videos are seeded straight through ApiStore as the logged-in user before the activity opens. The
 * second test checks the user rows while logged out.
 */
package com.kotlin.core.huotui.zhanghao.home.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.huotui.R;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.navy.my.MyFragment;
import com.kotlin.core.huotui.navy.my.UserDetailActivity;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoParams;
import com.kotlin.core.huotui.zhanghao.home.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest extends ServerTest {
    /**
     * Fires the same editor action the keyboard's search key sends, so the activity's listener
     * runs as in real use, including for an empty key.
     */
    private static void search(MainSearchActivity act, String key) {
        act.edtSearch.setText(key);
        act.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Scrolls first so the row gets bound. It idles the main looper before the click so pending
     * layout work runs, and again after so work the click posted, such as starting an activity,
     * has happened.
     */
    private static void tap(RecyclerView list, int i) {
        list.scrollToPosition(i);
        Wait.until(() -> list.findViewHolderForAdapterPosition(i) != null);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesKeepHistoryAndANewKeyReplacesResults() {
        login("13800000003");
        // Twenty matching videos fill the first result page, so scrolling to its end exercises
        // loading more.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> video = new HashMap<>();
            video.put("url", "seed/video1.mp4");
            video.put("intro", "海边日落" + i);
            RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(video)).blockingFirst();
        }
        // Clearing the stored history makes the first open show the empty-history text.
        DefalutSp.putString("taobao_search", "");
        MainSearchActivity act = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        assertEquals("暂无历史搜索", act.tvExpand.getText().toString());
        search(act, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(act, "海边");
        assertEquals(View.GONE, act.llHistory.getVisibility());
        RecyclerView videos = act.videoFragment.recyclerView;
        // The first page holds 20 rows; scrolling to the 20th makes the list grow to 21, and the
        // tap then hits that new row at position 20.
        Wait.until(() -> videos.getAdapter().getItemCount() == 20);
        videos.scrollToPosition(19);
        Wait.until(() -> videos.getAdapter().getItemCount() == 21);
        tap(videos, 20);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20, detail.getIntExtra("position", -1));
        // The detail page receives the search key inside VideoParams under "keywords", together
        // with the tapped position 20, so it can repeat the same query.
        assertEquals("海边", ((VideoParams) detail.getSerializableExtra("params")).getParams().get("keywords"));

        // A new key loads from the start and replaces the old results.
        search(act, "阿推");
        // Two rows instead of 21 or more shows the new key started from the first page rather than
        // appending.
        Wait.until(() -> videos.getAdapter().getItemCount() == 2);
        RecyclerView users = act.personFragment.recyclerView;
        // The empty view is a row too, so the users themselves are counted.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData().size() == 1);
        tap(users, 0);
        assertEquals(UserDetailActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // History is stored as a JSON array with the newest key first, so "阿推" precedes "海边".
        assertEquals("[\"阿推\",\"海边\"]", DefalutSp.getString("taobao_search"));

        // A fresh activity rebuilds the history chips from the stored list, one child per key, in
        // stored order.
        MainSearchActivity again = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        Wait.until(() -> again.lineFlow.getChildCount() == 2);
        assertEquals("阿推", ((TextView) again.lineFlow.getChildAt(0).findViewById(R.id.tv_child)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting clears the stored history to an empty string and brings back the empty-history
        // text.
        again.imgDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", DefalutSp.getString("taobao_search"));
        assertEquals("暂无历史搜索", again.tvExpand.getText().toString());
    }

    @Test
    public void loggedOutEveryUserRowShowsItsStatusButton() {
        MainSearchActivity act = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // Logging out after the activity is built means the search itself runs without a session.
        MyFragment.loginOut(act);
        search(act, "阿推");
        RecyclerView users = act.personFragment.recyclerView;
        // Both conditions are needed: the data size excludes the empty-view row, and the holder
        // must exist before its status view is read.
        Wait.until(() -> users.findViewHolderForAdapterPosition(0) != null && ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData().size() == 1);
        assertEquals(View.VISIBLE, users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_status).getVisibility());
    }
}
