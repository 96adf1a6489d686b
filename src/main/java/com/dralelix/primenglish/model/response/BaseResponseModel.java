/*
 * Generic server reply: code, message, detail and a typed result.
 */
package com.dralelix.primenglish.model.response;

/**
 * 服务器接口的统一返回结构：code、msg、msgDetail 和结果
 */
public class BaseResponseModel<T> {

    public String code;
    public String msg;
    public String msgDetail;
    public T result;

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, with the result shown through its own toString.
        return "BaseResponseModel{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", msgDetail='" + msgDetail + '\'' +
                ", result=" + result +
                '}';
    }
}
