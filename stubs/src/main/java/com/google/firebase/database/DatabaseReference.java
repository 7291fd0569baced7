package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Realtime Database (a server, not reachable here): a node of the
 * in-memory tree. A node holds one value; its listeners hear of changes to that value.
 */
public class DatabaseReference extends Query {

    private final Map<String, DatabaseReference> children = new ConcurrentHashMap<String, DatabaseReference>();

    DatabaseReference() {
    }

    /** The node at this path below this one ("a/b" goes two levels down); made when absent. */
    public DatabaseReference child(String path) {
        DatabaseReference node = this;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                node = node.children.computeIfAbsent(name, key -> new DatabaseReference());
            }
        }
        return node;
    }

    /** Stores the value (null clears it) and tells this node's value listeners. */
    public void setValue(Object value) {
        // Only this node's listeners hear of it; in Firebase, listeners on parent nodes fire too,
        // and a parent's value includes its children.
        this.value = value;
        notifyListeners();
    }
}
