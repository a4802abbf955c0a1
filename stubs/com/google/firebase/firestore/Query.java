// Stand-in for a Firestore query, written for this project: the documents of one collection,
// optionally limited in number, read from the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    private final int limit;

    Query(FirebaseFirestore firestore, String path, int limit) {
        this.firestore = firestore;
        this.path = path;
        this.limit = limit;
    }

    public Query limit(long limit) {
        return new Query(firestore, path, (int) Math.min(limit, Integer.MAX_VALUE));
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.list(path, limit)));
    }
}
