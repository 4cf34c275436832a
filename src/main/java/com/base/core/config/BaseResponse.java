/*
 * Generic server reply with a status code, a message and a payload; success() treats only code 0
 * as success.
 */
package com.base.core.config;

public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean success() {
        return code == 0;
    }

    public void setData(T data) {
        this.data = data;
    }
}
