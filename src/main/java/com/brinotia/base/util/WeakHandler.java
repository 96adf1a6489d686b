/*
 * Handler on the main Looper that forwards each message to an IHandler it holds only weakly, so
 * pending messages don't keep that object alive.
 */
package com.brinotia.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，弱引用持有回调，避免内存泄漏
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        // The main looper means handleMsg always runs on the main thread, whichever thread built
        // the handler.
        super(Looper.getMainLooper());
        mRef = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the IHandler is collected, messages are dropped silently, so the caller must hold
        // its own strong reference.
        IHandler handler = mRef.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
