/*
 * Drives MainActivity against the test server. Tabs that need a session send a logged-out user to
 * LoginWithRegisterActivity, while a signed-in user switches pages. The home feed grows after a
 * publish and two home taps, the publish button opens PublishBotDialog, two back presses exit, and
 * an expired token ends in a login-expired dialog. Every test starts logged out, and tests needing
 * a session call login before building the activity.
 */
package com.kotlin.core.huotui;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.navy.video.PublishBotDialog;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.home.VideoFragment;
import com.kotlin.core.huotui.zhanghao.login.LoginWithRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
    @Before
    public void loggedOut() {
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
    }

    /**
     * Idles the main looper before and after the click, so pending work and anything the click
     * posts have run before the test checks results.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent from the shadow's started-activity queue and returns its class name.
     * Each call consumes one intent.
     */
    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The recommended feed's pages. */
    static RecyclerView.Adapter<?> feed(MainActivity main) {
        for (Fragment f : main.homefragment.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoFragment && f.getView() != null) {
                return ((ViewPager2) f.getView().findViewById(R.id.vp_video)).getAdapter();
            }
        }
        return null;
    }

    @Test
    public void tabsAskALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (TextView tab : Arrays.asList(main.tvWallet, main.tvMessage, main.tvMy)) {
            click(tab);
            assertEquals(LoginWithRegisterActivity.class.getName(), next(main));
            // The page index stays 0, the home page, because the tab only started the login
            // screen.
            assertEquals(0, main.getCurrent());
        }
        login("13800000001");
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(signedIn.tvMessage);
        assertEquals(2, signedIn.getCurrent());
        click(signedIn.tvMy);
        assertEquals(3, signedIn.getCurrent());
        // Signed in, the tab clicks switch pages without starting any activity.
        assertNull(shadowOf(signedIn).getNextStartedActivity());
        TextView name = signedIn.fragments.get(3).getView().findViewById(R.id.tv_name);
        // The name is loaded from the server asynchronously, so the test polls for it.
        Wait.until(() -> "小火".equals(name.getText().toString()));
    }

    @Test
    public void homeTapsPublishAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> feed(main) != null && feed(main).getItemCount() > 0);
        // The count is taken before the publish, so the refresh below must add exactly one item.
        int count = feed(main).getItemCount();
        login("13800000003");
        Map<String, Object> video = new HashMap<>();
        video.put("url", "seed/video1.mp4");
        video.put("intro", "新作品");
        // Publishes a video directly through the API as the user just logged in. Code 0 means
        // success.
        assertEquals(0, RetrofitClient.createApi(ApiStore.class).publicVideo(JsonPostUtil.getNormalBody(video)).blockingFirst().code);
        main.tvShouye.performClick();
        // Tapping home twice refreshes the feed so it picks up the new video, and the wait
        // requires count + 1 items.
        main.tvShouye.performClick();
        Wait.until(() -> feed(main).getItemCount() == count + 1);

        click(main.imgPublic);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PublishBotDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press ends the process: System.exit is stopped here to see it called.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally keeps the exit guard from outliving this test, even
            // when an assertion fails.
            System.setSecurityManager(null);
        }
        // The activity was finished before exit was reached.
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredLoginLeadsToLogin() {
        login("13800000001");
        // Replaces the token with one the server rejects, while the login flag stays set.
        DefalutSp.putToken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.tvMy);
        // The dialog appears only after an asynchronous request fails, so the test polls for it.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录失效", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the dialog clears the login flag and opens the login screen.
        assertFalse(DefalutSp.getIsLogin());
        assertEquals(LoginWithRegisterActivity.class.getName(), next(main));
    }
}
