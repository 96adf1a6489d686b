/*
 * Exception reporting helpers: the two-argument sendException forwards with the name java, and
 * getStackTraceString renders an exception's stack trace into a String.
 */
package com.brinotia.base.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BaseCrasheyeUtil {

    public static void sendException(String message, String describe) {
        sendException(message, describe, "java");
    }

    public static void sendException(String message, String describe,String name) {
    }

    /**
     * Prints the trace into an in-memory stream and decodes it with the platform default charset;
     * null gives an empty string.
     */
    public static String getStackTraceString(Exception e) {
        if (e != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = null;
            try {
                ps = new PrintStream(bos);
                e.printStackTrace(ps);
            } catch (Exception e1) {
            } finally {
                try {
                    bos.close();
                } catch (Exception e2) {
                }
            }
            String content = bos.toString();
            return content == null ? "" : content;
        }
        return "";
    }
}
