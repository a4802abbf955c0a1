// Stand-in for a Firestore collection reference, written for this project: names a collection
// of the in-memory FirebaseFirestore (top level or under a document).
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Integer.MAX_VALUE);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
