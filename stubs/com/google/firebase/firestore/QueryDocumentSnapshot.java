// Stand-in for one document of a Firestore query result, written for this project: a copy of the
// document's fields as they were when the query ran.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** A new valueType made by its no-argument constructor, filled through its public setters. */
    public <T> T toObject(Class<T> valueType) {
        return Beans.toObject(data, valueType);
    }
}
