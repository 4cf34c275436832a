/*
 * Declares a Retrofit GET that fetches version data for a type path segment, returned as an RxJava
 * Observable.
 */
package com.example.common.apkupdate;

import com.base.core.config.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VersionApi {
    @GET("api/version/{type}")
    Observable<BaseResponse<AppVersionBean>> getAppVersions(@Path("type") String type);
}
