/*
 * Wraps android.util.Log in static helpers that forward a tag, message and optional throwable to
 * the matching level, using the shared tag LOG when no tag is given.
 */
package com.melrevan.onetargetclient.utils;

import android.util.Log;

public class Logger {

	public final static String TAG = "LOG";

	/**
	 * Every helper checks this flag; while it is true all calls reach Log, and false would make
	 * them no-ops.
	 */
	public final static boolean DEBUG = true;

	/**
	 * Delegates to the two-argument form so the DEBUG check lives in one place.
	 */
	public static void d(String message) {
		d(TAG, message);
	}

	public static void d(String tag, String message) {
		if (DEBUG) {
			Log.d(tag, message);
		}
	}
	
	public static void d(String tag, String message, Throwable tr) {
		if (DEBUG) {
			Log.d(tag, message, tr);
		}
	}

	public static void e(String message) {
		e(TAG, message);
	}

	public static void e(String tag, String message) {
		if (DEBUG) {
			Log.e(tag, message);
		}
	}

	public static void e(String tag, String message, Throwable tr) {
		if (DEBUG) {
			Log.e(tag, message, tr);
		}
	}

	public static void i(String message) {
		i(TAG, message);
	}

	public static void i(String tag, String message) {
		if (DEBUG) {
			Log.i(tag, message);
		}
	}

	public static void i(String tag, String message, Throwable tr) {
		if (DEBUG) {
			Log.i(tag, message, tr);
		}
	}

	public static void v(String tag, String message) {
		if (DEBUG) {
			Log.v(tag, message);
		}
	}

	public static void v(String tag, String message, Throwable tr) {
		if (DEBUG) {
			Log.v(tag, message, tr);
		}
	}

	public static void w(String message) {
		w(TAG, message);
	}

	public static void w(String tag, String message) {
		if (DEBUG) {
			Log.w(tag, message);
		}
	}

	public static void w(String tag, String message, Throwable tr) {
		if (DEBUG) {
			Log.w(tag, message, tr);
		}
	}

}
