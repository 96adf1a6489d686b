package com.brinotia.base.model;

/**
 * The data server's answer: a code, a message and the user's score.
 */
public class ResponseData {
    /**
     * This is 0 when the field is absent; data may be null when no score is sent.
     */
    private int code;
    private String msg;
    private UserScore data;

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

    public UserScore getData() {
        return data;
    }

    public void setData(UserScore data) {
        this.data = data;
    }
}
