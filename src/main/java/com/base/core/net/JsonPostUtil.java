/*
 * Serialises a parameter map with Gson into a UTF-8 JSON request body, so {"a":1} is sent as that
 * text.
 */
package com.base.core.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把参数转成json请求体
 */
public class JsonPostUtil {

    public static RequestBody getNormalBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
