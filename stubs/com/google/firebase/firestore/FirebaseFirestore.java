// Stand-in for the Firestore database server, written for this project: a small working store
// kept in memory for the life of the process. Documents are kept by path ("users/abc",
// "users/abc/blocked/xyz") in the order they were first written. Tasks are already complete when
// returned, and their listeners run on the main thread.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, data);
    }

    synchronized boolean update(String path, String field, Object value) {
        Map<String, Object> data = documents.get(path);
        if (data == null) {
            return false;
        }
        data.put(field, value);
        return true;
    }

    synchronized void remove(String path) {
        documents.remove(path);
    }

    /** The documents directly in the collection at collectionPath, at most limit of them. */
    synchronized List<QueryDocumentSnapshot> list(String collectionPath, int limit) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            if (result.size() >= limit) {
                break;
            }
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(new DocumentReference(this, path),
                        new LinkedHashMap<>(entry.getValue())));
            }
        }
        return result;
    }
}
