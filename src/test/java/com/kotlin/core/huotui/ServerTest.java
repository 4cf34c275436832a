package com.kotlin.core.huotui;

import com.base.core.Wait;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;
import com.kotlin.core.huotui.zhanghao.login.CommonContrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.HashMap;
import java.util.Map;

import backend.ApiServer;

/**
 * Starts the stand-in server before Robolectric creates HTApplication, whose ComCore init points
 * RetrofitClient at it through api.base.url.
 */
public abstract class ServerTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    /** Logs a seed user in (password 123456) as LoginFragment does: token, then getUserInfo. */
    protected void login(String phone) {
        KsstoreSp.saveConfig(null); // KsstoreSp's SPUtils outlives a test: wait for this login's own config
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "pass");
        params.put("password", "123456");
        final UserBean[] user = new UserBean[1];
        final RxManager rxManager = new RxManager();
        RetrofitClient.createApi(ApiStore.class).login(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<Map<String, Object>>(rxManager) {
                    @Override
                    protected void onSuccess(Map<String, Object> data) {
                        DefalutSp.putToken((String) data.get("token"));
                        CommonContrl.getUserInfo(rxManager, bean -> user[0] = bean);
                    }
                });
        Wait.until(() -> user[0] != null && KsstoreSp.getConfig() != null);
    }
}
