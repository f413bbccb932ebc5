/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * its log, written to android.util.Log.
 */
package com.eltador.sdk.library.modules.log;

import android.util.Log;

public final class EltadorLog {
    private EltadorLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
