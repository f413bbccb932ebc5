/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * counts events and frames and gives their rate once a second has passed.
 */
package com.eltador.sdk.library.utils;

import android.os.SystemClock;

public class FPSMonitor {
    private final Window mEvents = new Window();
    private final Window mFrames = new Window();

    public float touchEvent() {
        return mEvents.touch();
    }

    public float touchFrame() {
        return mFrames.touch();
    }

    public void clear() {
        mEvents.clear();
        mFrames.clear();
    }

    private static final class Window {
        private long mStart = -1;
        private int mCount;

        synchronized float touch() {
            long now = SystemClock.elapsedRealtime();
            if (mStart < 0) {
                mStart = now;
            }
            mCount++;
            long elapsed = now - mStart;
            if (elapsed < 1000) {
                return 0;
            }
            float rate = mCount * 1000f / elapsed;
            mStart = now;
            mCount = 0;
            return rate;
        }

        synchronized void clear() {
            mStart = -1;
            mCount = 0;
        }
    }
}
