package com.kotlin.core.huotui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.base.core.EmptyUtils;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.kotlin.core.huotui.KSEventBusBean;
import com.kotlin.core.huotui.bean.AdBean;
import com.kotlin.core.huotui.bean.AdspaceBean;
import com.kotlin.core.huotui.zhanghao.ApiStore;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告位: the ads of a position, and what a tap on one opens.
 */
public class BannerUtils {

    /**
     * The ads of the position whose key is posKey (e.g. "app:start"); none when no position has it.
     */
    public static Observable<List<AdBean>> getBanner(final String posKey) {
        final ApiStore api = RetrofitClient.createApi(ApiStore.class);
        return api.adspaces().compose(RxHelper.<List<AdspaceBean>>handleResult())
                .flatMap(adspaces -> {
                    for (AdspaceBean adspace : adspaces) {
                        if (posKey.equals(adspace.getKey())) {
                            return api.getAds(adspace.getId()).compose(RxHelper.<List<AdBean>>handleResult());
                        }
                    }
                    return Observable.just(new ArrayList<AdBean>());
                });
    }

    /**
     * A web link opens in the browser, any other link names a page of the app. Posts ADInside once
     * a page is opened; an ad without a link opens nothing.
     */
    public static void setClick(AdBean adBean, Activity activity) {
        String link = adBean.getLink();
        if (EmptyUtils.isEmpty(link)) {
            return;
        }
        Intent intent;
        if (link.startsWith("http")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else {
            intent = new Intent().setClassName(activity, link);
        }
        activity.startActivity(intent);
        EventBus.getDefault().post(new KSEventBusBean.ADInside());
    }
}
