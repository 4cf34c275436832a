/*
 * Exercises the network path end to end against a MockWebServer. Each test queues a canned JSON
 * reply, calls a one-method Retrofit API through RxHelper.handleResult and a BaseObserver, and
 * blocks until the observer reports success or failure. The replies cover an object, a null data
 * field, an error code, and code 4001, which must show a dialog over a running activity. setUp
 * points RetrofitClient at a fresh server before any call, and tearDown shuts that server down.
 */
package com.base.core.net;

import android.app.AlertDialog;

import com.base.core.Wait;
import com.base.core.config.BaseResponse;
import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCore;
import com.base.core.ui.MyToastStyle;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.fastbase.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {
    interface Api {
        /**
         * A relative path, resolved against the mock server's base URL set in setUp.
         */
        @GET("thing")
        Observable<BaseResponse<Object>> thing();
    }

    /**
     * A minimal BaseActivity with no content layout and empty hooks; the 4001 test starts it so a
     * live activity is there to host the dialog.
     */
    public static class Screen extends BaseActivity {
        @Override
        public int getContentLayout() {
            return 0;
        }

        @Override
        public void initUi() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListener() {
        }
    }

    private MockWebServer server;
    private Object success;
    private String failure;

    @Before
    public void setUp() throws Exception {
        // Global UI settings are filled in first, and ToastUtils is initialised with the same
        // application context so it is ready for any toast a failure raises.
        BaseCore.app = RuntimeEnvironment.getApplication();
        BaseCore.barColor = android.R.color.white;
        BaseCore.titleColor = "#ffffff";
        BaseCore.backImg = R.mipmap.icon_back_black;
        ToastUtils.init(BaseCore.app, new MyToastStyle(BaseCore.app));
        server = new MockWebServer();
        server.start();
        RetrofitClient.init(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each call queues exactly one reply, which exactly one request consumes, so calls must not
     * overlap. Both outcome fields are reset first, so the wait cannot end on a result left over
     * from an earlier call.
     */
    private void call(String body) {
        server.enqueue(new MockResponse().setBody(body));
        success = null;
        failure = null;
        RetrofitClient.createApi(Api.class).thing()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(new RxManager()) {
                    @Override
                    protected void onSuccess(Object data) {
                        success = data;
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // The base failure handling still runs before the outcome is recorded.
                        super.onFailure(msg, code);
                        failure = code + " " + msg;
                    }
                });
        // Wait.until fails after about ten seconds if neither callback fires.
        Wait.until(() -> success != null || failure != null);
    }

    @Test
    public void repliesReachTheObserverWithTheToken() throws Exception {
        DefalutSp.putToken("tok1");
        call("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"a\"}}");
        assertEquals("a", ((Map<?, ?>) success).get("name"));
        // takeRequest returns requests in arrival order, so this reads the first call's header:
        // the stored token prefixed with Bearer.
        assertEquals("Bearer tok1", server.takeRequest().getHeader("Authorization"));

        call("{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        // Even when data is null, success receives a non-null value, which is also what lets the
        // wait end.
        assertNotNull(success);

        call("{\"code\":1001,\"msg\":\"wrong\"}");
        // A non-zero code never reaches onSuccess; the failure string joins the code and the
        // message, here 1001 and wrong.
        assertNull(success);
        assertEquals("1001 wrong", failure);
    }

    @Test
    public void code4001OpensTheLoginExpiredDialog() {
        // Started before the call so the dialog has a window; the check reads the message of the
        // latest AlertDialog.
        Robolectric.buildActivity(Screen.class).setup();
        DefalutSp.putToken("old");
        call("{\"code\":4001,\"msg\":\"expired\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录失效", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }
}
