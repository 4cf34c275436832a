package com.kotlin.core.huotui.zhanghao.home;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The query of a video list, carried to VideoDetailActivity so it can load the same list.
 */
public class VideoParams implements Serializable {
    private HashMap<String, Object> params;

    public VideoParams(Map<String, Object> params) {
        this.params = new HashMap<>(params);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
