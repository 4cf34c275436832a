package com.kotlin.core.huotui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.kotlin.core.huotui.zhanghao.launch.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example, left out of the default test run: starts the stand-in server and runs the app
 * on it as Android starts it (HTApplication, LauncherActivity, then MainActivity, with the ad splash
 * once a launch has cached the ads), printing what the screen shows. With -Dlogin=<seed phone> it
 * then shows the signed-in tabs.
 * mvn -B test -Dtest=StartExample [-Dlogin=13800000001]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends ServerTest {
    @Test
    public void start() {
        System.out.println("Stand-in server at " + server.baseUrl());
        DefalutSp.putIsLogin(false);
        MainActivity main = launch("first launch");
        Wait.until(() -> MainActivityTest.feed(main) != null && MainActivityTest.feed(main).getItemCount() > 0);
        show("首页", main.homefragment.getView());
        show("tabs", main.llBottom);
        main.tvMy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("我的 (logged out) -> " + shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());

        launch("second launch");
        String phone = System.getProperty("login");
        if (phone == null) return;
        login(phone);
        System.out.println("logged in as " + KsstoreSp.getUserBean().getName());
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (TextView tab : new TextView[]{signedIn.tvMessage, signedIn.tvMy}) {
            shadowOf(Looper.getMainLooper()).idle();
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = signedIn.fragments.get(signedIn.getCurrent());
            String shown = tab == signedIn.tvMy ? KsstoreSp.getUserBean().getName() : "评论";
            Wait.until(() -> text(page.getView()).contains(shown));
            show(tab.getText().toString(), page.getView());
        }
    }

    /** Starts the app from the launcher icon and follows it to MainActivity. */
    private static MainActivity launch(String title) {
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, icon).setup().get();
        if (!launcher.isFinishing()) {
            show(title + ": ad splash", launcher.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            show(title + ": ad splash", launcher.getWindow().getDecorView());
            Wait.until(launcher::isFinishing);
        }
        System.out.println(title + ": LauncherActivity -> MainActivity");
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static void show(String title, View view) {
        System.out.println("== " + title + ":" + text(view));
    }

    /** The texts on screen, in layout order. */
    private static String text(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
