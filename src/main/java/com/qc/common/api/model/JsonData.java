package com.qc.common.api.model;

/**
 * The server's answer: code 0 is success, msg the server's message, data what it returns (a
 * JSONObject for objects, a String for text).
 */
public class JsonData {
    private int code;
    private String msg;
    /**
     * Typed as Object because it holds either a JSONObject or a String; callers cast to what they
     * asked for.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
