/*
 * Exception built from a failed BaseResponse; it keeps the server's code and msg, so observers can
 * branch on the code and show the message.
 */
package com.base.core.net;

import com.base.core.config.BaseResponse;

/**
 * 自定义的Exception
 */
public class ServerException extends Exception {
    public int code =0;
    public String message;
    public static final int CODE_REQUEST_SUCCESS = 0;//请求成功
    public static final int CODE_REQUEST_ERRO = 4000;//请求错误
    public static final int CODE_PARAMS_ERRO = 4022;//参数错误 UnProcessable Entity
    public static final int CODE_REQUEST_REJECT = 4033;
    public static final int CODE_FILE_ERRO = 4044;//UnSupported Media Type上传文件不支持
    public static final int CODE_SEVER_ERRO = 5000;//服务器错误

    /**
     * The message goes both to the superclass and to the public field, so getMessage() and message
     * match; a null result throws NullPointerException.
     */
    public ServerException(BaseResponse result) {
        super(result.msg);
        this.message = result.msg;
        this.code = result.code;
    }
}
