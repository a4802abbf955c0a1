// Stand-in for a Firestore document reference, written for this project: writes, updates and
// deletes one document of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    /** Replaces the document with a Map's entries or a bean's properties (its public getters). */
    public Task<Void> set(Object data) {
        if (data == null) {
            return Tasks.forException(new IllegalArgumentException("Document data must not be null."));
        }
        firestore.write(path, Beans.toMap(data));
        return Tasks.forResult(null);
    }

    /** Sets one field; fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        if (!firestore.update(path, field, value)) {
            return Tasks.forException(new IllegalStateException("No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.remove(path);
        return Tasks.forResult(null);
    }
}
