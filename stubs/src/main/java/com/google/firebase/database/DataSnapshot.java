package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (a server, not reachable here): a node's value at one
 * moment.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The stored object when it is of this class, else null. */
    public <T> T getValue(Class<T> valueType) {
        // A value of another class gives null here, where Firebase converts it or throws.
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }
}
