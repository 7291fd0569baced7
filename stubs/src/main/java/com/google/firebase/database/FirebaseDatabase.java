package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (a server, not reachable here): one in-memory tree per
 * process. Values come only from {@link DatabaseReference#setValue(Object)}.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final DatabaseReference root = new DatabaseReference();

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike Firebase's, which throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return root;
    }
}
