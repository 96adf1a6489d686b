/*
 * Small static helpers for display and timing: compact number labels, clock-style durations, an
 * hour-based timeout check, a null-safe list emptiness test, and loading a bitmap from the app's
 * assets.
 */
package com.dralelix.primenglish.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brinotia.base.util.L;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class MyUtil {
	/**
	 * 根据数字的位数不同格式化为适合的字符
	 */
	public static String numberFormat(long number) {
		String numberString = number + "";
		// From 10000 up to below 100000000, integer division drops the remainder, so 25999 becomes
		// "2万". Values below 10000, including negatives, stay plain digits.
		if (number >= 10000 && number < 100000000) {
			numberString = number/10000 + "万";
		}else if(number >= 100000000) {
			float n = ((float)number) / 100000000;
			// Exact multiples print as whole numbers, so 200000000 gives "2亿". Other values use
			// two decimals, so 150000000 gives "1.50亿".
			if (number%100000000 != 0) {
				DecimalFormat decimalFormat = new DecimalFormat("#.00");
				numberString = decimalFormat.format(n) + "亿" ;
			}else {
				numberString = (number / 100000000) + "亿" ;
			}
		}
		L.d("numberAdapt numberString="+numberString);
		return numberString;
	}

	/**
	 * 根据秒数格式化时间 1:20
	 */
	public static String formatTimeBySeconds(long seconds) {
		// Zero or negative input gives "00:00".
		if (seconds <= 0) return "00:00";
		String timeString = "";
		// From one hour up, the hour is not padded: 3725 seconds gives "1:02:05".
		if (seconds >= 3600) {// 大于1小时
			int h = 0;
			int m = 0;
			int yu = 0;
			h = (int) (seconds / 3600);
			yu = (int) (seconds % 3600);
			m = yu / 60;
			yu = yu % 60;
			String shi = h + "";
			String fen = (m < 10 ? "0" + m : m) + "";
			String miao = (yu < 10 ? "0" + yu : yu) + "";
			timeString = shi + ":" + fen + ":" + miao + "";
		}else {
			int m = 0;
			int yu = 0;
			// Below an hour, the minutes are padded to two digits: 80 seconds gives "01:20".
			m = (int) (seconds / 60);
			seconds = seconds % 60;
			yu = (int) seconds ;
			String fen = (m < 10 ? "0" + m : m) + "";
			String miao = (yu < 10 ? "0" + yu : yu) + "";
			timeString = fen + ":" + miao + "";
		}
		return timeString;
	}
	
	/**
	 * 判断时间现在是否超过最后时间 maxDelayHours
	 */
	public static boolean isTimeOut(long timeLast,int maxDelayHours) {
		long timeNow = System.currentTimeMillis();
		Date dateLast = new Date(timeLast);
		Date dateNow = new Date(timeNow);
		long nowMillis = dateNow.getTime();
		long lastMillis = dateLast.getTime();
		// Elapsed time is truncated to whole hours before the strictly-greater test. With
		// maxDelayHours 24, a gap of 24.9 hours is not a timeout, but 25 hours is.
		int timeHours = (int) ((nowMillis - lastMillis) / 1000 / 60 / 60);
		L.d("DateUtil isTimeOut timeHours="+ timeHours +" maxDelayHours="+maxDelayHours+" timeNow="+nowMillis+" timeLast="+lastMillis);
		return timeHours > maxDelayHours;
	}

	public static boolean isEmpty(List list) {
		return list == null || list.size() <= 0;
	}

	public static Bitmap getAssetImg(Context context, String filePath){
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If opening the asset failed, the exception has already been printed and null is
		// returned.
		if (inputStream == null) {
			L.e("getAssetImg inputStream == null filePath="+filePath);
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image dimensions into options; the second decode, after
		// rewinding, produces the bitmap.
		options.inJustDecodeBounds = true;
		//inJustDecodeBounds是用于截取Bitmap对象，然后读取对象的信息。
		BitmapFactory.decodeStream(inputStream, null, options);
		options.inJustDecodeBounds = false;

		try {
			// Rewinds to the start of the stream so the second decode sees the whole image; a
			// failed reset is only printed.
			inputStream.reset();
		}catch (IOException e){
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		L.e("getAssetImg bitmap="+(bitmap == null ? "null": bitmap.getWidth()) );
		return bitmap;
	}

}
