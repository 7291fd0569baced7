package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Realtime Database (a server, not reachable here): what a node's
 * listeners read. Listeners are called on the main thread.
 */
public class Query {

    volatile Object value;
    private final List<ValueEventListener> listeners = new CopyOnWriteArrayList<ValueEventListener>();

    Query() {
    }

    /** Registers the listener; it gets the current value now and the new one after each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        deliver(listener);
        return listener;
    }

    /** The listener hears of no further changes. */
    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    void notifyListeners() {
        for (ValueEventListener listener : listeners) {
            deliver(listener);
        }
    }

    private void deliver(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        // On the main thread the listener runs at once, inside the caller, even within
        // addValueEventListener; Firebase always raises events later through the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onDataChange(snapshot);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        }
    }
}
