/*
 * Unwraps BaseResponse: code 0 gives data (a placeholder when data is null, which RxJava 2 can't
 * carry), any other code fails with ServerException. Code 4001 (login expired) also opens the
 * login-expired dialog on the top activity. Work runs on io and is delivered on the main thread.
 */
package com.base.core.net;

import android.app.Activity;

import com.base.core.config.BaseResponse;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (response.success()) {
                            if (response.data == null) {
                                response.setData((T) new Object());
                            }
                            return Observable.just(response.data);
                        }
                        if (response.code == 4001) {
                            Activity top = ActivityHandler.getInstance().currentActivity();
                            if (top instanceof BaseActivity) {
                                ((BaseActivity) top).showUpdateSuccessDialog();
                            }
                        }
                        return Observable.error(new ServerException(response));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
