/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.brinotia.base.exception;

public class AiwordException extends RuntimeException {
    public AiwordException(String msg) {
        super(msg);
    }
}
