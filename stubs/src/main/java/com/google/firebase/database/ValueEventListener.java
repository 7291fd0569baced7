package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (a server, not reachable here): a node's value
 * listener.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /** Never called by the in-memory tree, which cannot fail. */
    void onCancelled(DatabaseError error);
}
