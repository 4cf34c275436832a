/*
 * Checks CommonContrl's user calls against the test server from ServerTest. After login, the login
 * flag, the user's name and the config's CDN domain must be in DefalutSp and KsstoreSp, with QnUrl
 * being that domain plus a slash. upDataUserInfo must pass the server's updated UserBean to its
 * callback and also store it.
 */
package com.kotlin.core.huotui.zhanghao.login;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.base.core.net.RxManager;
import com.kotlin.core.huotui.KsstoreSp;
import com.kotlin.core.huotui.ServerTest;
import com.kotlin.core.huotui.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonContrlTest extends ServerTest {

    @Test
    public void getUserInfoStoresUserAndConfig() {
        login("13800000001");
        assertTrue(DefalutSp.getIsLogin());
        assertEquals("小火", KsstoreSp.getUserBean().getName());
        assertEquals(server.cdnDomain(), KsstoreSp.getConfig().getCdn_domain());
        assertEquals(server.cdnDomain() + "/", DefalutSp.QnUrl());
    }

    @Test
    public void upDataUserInfoStoresTheNewUser() {
        login("13800000003");
        Map<String, Object> params = new HashMap<>();
        params.put("sign", "新签名");
        // A one-slot array lets the callback lambda set the result, because a captured local must
        // be effectively final. Wait.until then polls until the slot is filled.
        final Object[] got = new Object[1];
        CommonContrl.upDataUserInfo(new RxManager(), params, o -> got[0] = o);
        Wait.until(() -> got[0] != null);
        assertEquals("新签名", ((UserBean) got[0]).getSign());
        assertEquals("新签名", KsstoreSp.getUserBean().getSign());
    }
}
