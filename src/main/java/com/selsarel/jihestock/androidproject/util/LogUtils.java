/*
 * Wraps android.util.Log behind one global switch and always logs under the fixed tag MILog. The
 * tag argument is not used as the Android tag; it is prefixed to the message with ---, so
 * logInfo("A", "b") writes A---b under MILog.
 */
package com.selsarel.jihestock.androidproject.util;

import android.util.Log;

public class LogUtils {
	public static final String TAG = "MILog"; // 标签
	
	/**
	 * 日志开关
	 */
	public static boolean enabled = true;

	public static void logError(String tag, String message) {
		// Clearing enabled silences every method here, because each one checks it before calling
		// Log.
		if (enabled) {
			Log.e(TAG, tag + "---" + message);
		}
	}

	public static void logError(String message) {
		if (enabled) {
			Log.e(TAG, message);
		}
	}

	public static void logInfo(String tag, String message) {
		if (enabled) {
			Log.i(TAG, tag + "---" + message);
		}
	}

	public static void logInfo(String message) {
		if (enabled) {
			Log.i(TAG, message);
		}
	}

	public static void logWarn(String tag, String message) {
		if (enabled) {
			Log.w(TAG, tag + "---" + message);
		}
	}

	public static void logWarn(String message) {
		if (enabled) {
			Log.w(TAG, message);
		}
	}

	public static void logDebug(String tag, String message) {
		if (enabled) {
			Log.d(TAG, tag + "---" + message);
		}
	}

	public static void logDebug(String message) {
		if (enabled) {
			Log.d(TAG, message);
		}
	}
}
