/*
 * Runs against the server started by ServerTest, with the HTApplication that Robolectric creates.
 * It checks that the application registers itself and a crash handler and reaches the server's
 * config. It checks that KsstoreSp keeps a logged-in user until it is cleared. It also checks that
 * PayDialogManger opens a dialog with distinct button labels for each error code.
 */
package com.kotlin.core.huotui;

import android.app.Activity;
import android.app.Application;

import com.base.core.ui.BaseCore;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.utils.CrashClient;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HuotuiAppTest extends ServerTest {

    @Test
    public void applicationInitsAgainstTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HTApplication);
        // BaseCore.app must be the very instance Robolectric created.
        assertSame(app, BaseCore.app);
        // isRelease is read after ComCore.init sets it, so the crash handler is in place
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(CrashClient.class.getName()));
        // The CDN domain arrives through a real request made with RetrofitClient, which shows that
        // the base URL points at the test server.
        assertEquals(server.cdnDomain(), RetrofitClient.createApi(ApiStore.class).getApiConfig().blockingFirst().data.getCdn_domain());
    }

    @Test
    public void ksstoreSpKeepsTheUserUntilLogout() {
        login("13800000002");
        UserBean user = KsstoreSp.getUserBean();
        assertEquals("阿推", user.getName());
        // Seed user 13800000002 has no pay password, and the showPayDialog check below depends on
        // that.
        assertFalse(user.isPaypass_status());
        // Saving null clears the stored user, so later reads return null.
        KsstoreSp.saveUserBean(null);
        assertNull(KsstoreSp.getUserBean());
    }

    @Test
    public void payDialogCodesOpenTheirDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDialogManger manger = new PayDialogManger();
        manger.initPayDialog(activity, null);
        String[][] buttons = {{"去设置", "退出"}, {"重新输入", "忘记密码"}, {"去认证", "取消"}};
        // Codes 1000 to 1002 index the button table by code - 1000. For example, 1001 expects 重新输入
        // and 忘记密码.
        for (int code = 1000; code <= 1002; code++) {
            manger.initCommonDialog(activity, code, "");
            assertTrue(manger.getCommonDailog().isShowing());
            assertEquals(buttons[code - 1000][0], manger.getCommonDailog().getTvLeft().getText().toString());
            assertEquals(buttons[code - 1000][1], manger.getCommonDailog().getTvRight().getText().toString());
        }
        // The manager is reused after setDestory. With a user who has no pay password,
        // showPayDialog opens the set-up prompt whose left button reads 去设置.
        manger.setDestory();
        login("13800000002");
        manger.showPayDialog();
        assertEquals("去设置", manger.getCommonDailog().getTvLeft().getText().toString());
    }
}
