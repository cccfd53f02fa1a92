/*
 * Generic envelope that Gson fills from a server reply: code and msg carry the status and data
 * carries the payload of type T.
 */
package com.norterio.hwlg.base.bean;

/**
 * The server's answer: {"code", "msg", "data"}.
 */
public class BaseBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
