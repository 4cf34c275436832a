/*
 * Follows and unfollows user 2 through UserControl as seed user 13800000003, reading the fan count
 * from the server after each step. A follow of a nonexistent user must still call back, with 0.
 */
package com.kotlin.core.huotui.navy;

import com.base.core.Wait;
import com.base.core.net.RetrofitClient;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserControlTest extends ServerTest {

    /**
     * Reads the fan count synchronously with blockingFirst, so each check sees the server's
     * current value.
     */
    private int fans(int userId) {
        return RetrofitClient.createApi(ApiStore.class).getOtherUserInfo(userId).blockingFirst().data.getFans_num();
    }

    @Test
    public void followThenUnfollowChangesFans() {
        login("13800000003");
        int before = fans(2);
        // A one-element array lets the callback store its result for the test to poll. It is reset
        // to null before each call.
        final Object[] got = new Object[1];
        UserControl.follow(2, o -> got[0] = o);
        Wait.until(() -> got[0] != null);
        assertEquals(before + 1, fans(2));

        got[0] = null;
        UserControl.unfollow(2, o -> got[0] = o);
        Wait.until(() -> got[0] != null);
        assertEquals(before, fans(2));

        // a failed follow (no such user) hands the callback 0
        got[0] = null;
        UserControl.follow(999, o -> got[0] = o);
        Wait.until(() -> got[0] != null);
        // The assertion compares objects, so the callback must hand back an Integer equal to 0.
        assertEquals(0, got[0]);
    }
}
