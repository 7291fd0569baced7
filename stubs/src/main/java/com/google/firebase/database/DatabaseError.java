package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (a server, not reachable here): a failed read. The
 * in-memory tree never fails, so nothing makes one.
 */
public class DatabaseError {

    /**
     * Unlike Firebase's, this has no code or message.
     */
    private DatabaseError() {
    }
}
