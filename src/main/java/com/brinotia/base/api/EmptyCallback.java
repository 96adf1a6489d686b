/*
 * Ignores the success result while keeping the base class's failure logging and reporting.
 */
package com.brinotia.base.api;

public class EmptyCallback extends AiwordCallback {
    @Override
    public void onSuccess(Object result) {

    }
}
