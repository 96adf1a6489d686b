/*
 * Listens for package broadcasts and, when a package is added, sends a PACKAGE_ADDED message
 * carrying its package name to every registered Handler. Handlers are kept in a static map keyed
 * by string, shared by all receiver instances. Clients register and unregister through the two
 * static methods, and package removal sends nothing.
 */
package com.brinotia.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brinotia.base.util.L;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * app广播接收者
 * 
 */
public class AppBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = "AppBroadcastReceiver";
	public static final String APP_ADD = "android.intent.action.PACKAGE_ADDED";
	public static final String APP_REMOVE = "android.intent.action.PACKAGE_REMOVED";

	/**
	 * Message what-codes seen by registered handlers; obj holds the package name.
	 */
	public static final int PACKAGE_ADDED  = 122;
	public static final int PACKAGE_REMOVE  =123;

	

	/**
	 * A LinkedHashMap, so handlers are notified in the order their keys were first added.
	 */
	private static Map<String, Handler> handlerCallBacks = new LinkedHashMap<String, Handler>();

	@Override
	public void onReceive(Context context, Intent intent) {
		L.d(TAG + " intent.getAction()==" + intent.getAction());
		doInstall(context, intent);
		doUnstall(context, intent);

	}

	private void doInstall(Context context, Intent intent) {
		String action = intent.getAction();
		String dataString = "";
		boolean isNotify = false;
		// Only the package-added action sets isNotify; for any other action nothing is sent.
		if (APP_ADD.equals(action)) {
			// The data string has the form package:com.example.app, which the next step cuts after
			// the last colon to com.example.app.
			dataString = intent.getDataString();
			L.d(TAG + " doInstall nomal******************* "
					+ dataString);
			// 去掉 "package:" 前缀，得到包名
			dataString = dataString.substring(dataString.lastIndexOf(":") + 1,
					dataString.length());
			L.d(TAG + " doInstall nomal " + dataString);
			isNotify = true;
		}
		if (isNotify) {
			Iterator<Handler> iterator = handlerCallBacks.values().iterator();
			while (iterator.hasNext()) {
				Handler handler = iterator.next();
				if (handler != null) {
					L.d(TAG
							+ "*************************sendEmptyMessage");

					 // Each handler gets its own Message, because one Message cannot be queued
					 // twice.
					 Message msg = new Message(); 
					 msg.what = PACKAGE_ADDED;        
					 msg.obj = dataString;
					 handler.sendMessage(msg);
				}
			}
		}

	}

	/**
	 * A null handler is rejected. An existing key is removed first, and its old handler is
	 * replaced.
	 */
	public static void addHandlerCallBack(String key, Handler handler) {
		if (handler != null) {
			 if (handlerCallBacks.containsKey(key)) {
				 removeHandlerCallBack(key);
			 }
			 handlerCallBacks.put(key, handler);
			L.d(TAG + " addHandlerCallBack size="
					+ handlerCallBacks.size());

		} else {
			L.d(TAG + " addHandlerCallBack failed because existed size="
					+ handlerCallBacks.size());
		}

	}

	/**
	 * Unknown keys are only logged, so removing twice does no harm.
	 */
	public static void removeHandlerCallBack(String key) {
		if (handlerCallBacks.containsKey(key)) {
			handlerCallBacks.remove(key);

			L.d(TAG + " removeHandlerCallBack success after size="
					+ handlerCallBacks.size());
		} else {
			L.d(TAG + " removeHandlerCallBack failed because notexisted size="
					+ handlerCallBacks.size());
		}

	}

	private void doUnstall(Context context, Intent intent) {

	}

}
