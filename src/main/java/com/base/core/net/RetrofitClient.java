/*
 * The one Retrofit of the app: OkHttp with the stored token as a Bearer header, the Gson converter
 * and the RxJava2 call adapter. The Java system property api.base.url, when set, takes the place of
 * the base URL given to init.
 */
package com.base.core.net;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static void init(String baseUrl) {
        String url = System.getProperty("api.base.url");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = DefalutSp.getToken();
                        if (EmptyUtils.isNotEmpty(token)) {
                            builder.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(EmptyUtils.isNotEmpty(url) ? url : baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
