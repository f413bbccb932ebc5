/*
 * Wraps Android's Observable so that registering an observer twice, or unregistering one never
 * added, is silently ignored instead of throwing, and reports how many observers are held.
 */
package com.eltador.dms.sdk.util;

import android.database.Observable;

public abstract class EltadorObservable<T> extends Observable<T> {
    @Override
    public void registerObserver(T observer) {
        synchronized(mObservers) {
            // Checking and registering under one lock stops another thread adding the same
            // observer in between.
            if (mObservers.contains(observer)) {
                return;
            }
            super.registerObserver(observer);
        }
    }

    @Override
    public void unregisterObserver(T observer) {
        synchronized(mObservers) {
            if (!mObservers.contains(observer)) {
                return;
            }
            super.unregisterObserver(observer);
        }
    }

    public int size() {
        // Read without the lock, so the count may be stale during concurrent changes.
        return mObservers.size();
    }
}
