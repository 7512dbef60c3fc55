// Stands in for Firestore's DocumentReference (Google's servers are not reachable here): a
// document path with reads, writes and a snapshot listener; also storable as a field value.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.ClassMapper;
import com.google.firebase.internal.MainThread;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the whole document with the fields of data (a map or an object's properties). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        firestore.write(path, (Map<String, Object>) ClassMapper.toPlain(data, false, DocumentReference.class));
        return MainThread.succeed(null);
    }

    /**
     * Sets the given fields ("a" or "a.b") and keeps the others. Fails with NOT_FOUND when the
     * document does not exist.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (firestore) {
            Map<String, Object> current = firestore.read(path);
            if (current == null) {
                return MainThread.fail(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            Map<String, Object> data = (Map<String, Object>) ClassMapper.copy(current);
            put(data, field, value);
            // An odd trailing field name with no value is silently dropped here, while the real
            // Firestore update throws IllegalArgumentException when the arguments do not pair up.
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                put(data, (String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
            firestore.write(path, data);
        }
        return MainThread.succeed(null);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> data, String fieldPath, Object value) {
        String[] fields = fieldPath.split("\\.");
        Map<String, Object> map = data;
        for (int i = 0; i < fields.length - 1; i++) {
            Object inner = map.get(fields[i]);
            if (!(inner instanceof Map)) {
                inner = new HashMap<String, Object>();
                map.put(fields[i], inner);
            }
            map = (Map<String, Object>) inner;
        }
        map.put(fields[fields.length - 1], ClassMapper.toPlain(value, false, DocumentReference.class));
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return MainThread.succeed(null);
    }

    public Task<DocumentSnapshot> get() {
        return MainThread.succeed(new DocumentSnapshot(firestore, path, firestore.read(path)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch(firestore) {
            @Override
            Object result() {
                return firestore.read(path);
            }

            @Override
            @SuppressWarnings("unchecked")
            void deliver(Object result) {
                // The error argument is always null in this stub, whereas the real Firestore can
                // pass a FirebaseFirestoreException to a snapshot listener, for example when
                // access is denied.
                listener.onEvent(new DocumentSnapshot(firestore, path, (Map<String, Object>) result), null);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
