// Stands in for Firestore's DocumentSnapshot (Google's servers are not reachable here): one
// document's fields as they were when read, mapped into the app's classes by toObject.
package com.google.firebase.firestore;

import com.google.firebase.internal.ClassMapper;

import java.util.Map;

public class DocumentSnapshot {

    private final FirebaseFirestore firestore;
    private final String path;
    /** Null when the document does not exist. */
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    /** A copy of the fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) ClassMapper.copy(data);
    }

    /** The value at a field path ("a" or "a.b"), or null when there is none. */
    public Object get(String field) {
        Object value = data;
        for (String name : field.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return ClassMapper.copy(value);
    }

    /** The reference stored at a field path, or null when there is none. */
    public DocumentReference getDocumentReference(String field) {
        return (DocumentReference) get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    /** The document as an instance of valueType, or null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return ClassMapper.toObject(data, valueType);
    }
}
