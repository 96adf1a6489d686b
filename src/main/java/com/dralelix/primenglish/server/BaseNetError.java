/*
 * Table of client-side error codes with their display text, plus a helper that builds the message
 * shown to users. getMsgByCode returns null for any code not in the table, such as HTTP statuses
 * or server codes. makeShowMsg puts msgDetail on its own first line only when it is non-empty.
 */
package com.dralelix.primenglish.server;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseNetError {
    
    public static final String CODE_NETDISCONNECT = "1001";
    public static final String CODE_REQUEST_FAILED = "1002";
    public static final String CODE_RESPONSE_BODY_NULL = "1003";
    public static final String CODE_CLIENTPARAM = "1101";
    public static final String CODE_RESPONSE_NULL = "1201";
    public static final String CODE_RESPONSE_PARSE = "1202";

    public static Map<String, String> mapCodeMsg = new HashMap<>();
    
    static {
        mapCodeMsg.put(CODE_NETDISCONNECT, "网络未连接");
        mapCodeMsg.put(CODE_REQUEST_FAILED, "服务器连接失败");
        mapCodeMsg.put(CODE_RESPONSE_BODY_NULL, "response.body()为空");
        mapCodeMsg.put(CODE_CLIENTPARAM, "请求参数异常");
        mapCodeMsg.put(CODE_RESPONSE_NULL, "返回数据为空");
        mapCodeMsg.put(CODE_RESPONSE_PARSE, "返回数据解析异常");
    }
    
    public static String getMsgByCode(String code){
          return mapCodeMsg.get(code);
    }

    /**
     * 将错误码、msg 和 msgDetail 组合成展示信息，msgDetail 为空时不显示
     */
    public static String makeShowMsg(String code, String msg, String msgDetail) {
        if(TextUtils.isEmpty(msgDetail)){
            return "错误码" + code + "\n错误信息：" + msg;
        } else {
            // For example, code 1002, msg m and detail d give three lines: d, then the code line,
            // then the message line.
            return msgDetail + "\n错误码" + code + "\n错误信息：" + msg;
        }
    }
}
