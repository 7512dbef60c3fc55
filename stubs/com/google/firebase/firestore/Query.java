// Stands in for Firestore's Query (Google's servers are not reachable here): the documents of one
// collection filtered by field equality, read once or watched.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.ClassMapper;
import com.google.firebase.internal.MainThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    /** Pairs of a field path ("a" or "a.b") and the stored form of the value it must equal. */
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, String path, List<Object[]> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, ClassMapper.toPlain(value, false, DocumentReference.class)});
        return new Query(firestore, path, more);
    }

    public Task<QuerySnapshot> get() {
        return MainThread.succeed(snapshot(firestore.run(this)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch(firestore) {
            @Override
            Object result() {
                return firestore.run(Query.this);
            }

            @Override
            @SuppressWarnings("unchecked")
            void deliver(Object result) {
                // No error ever reaches this listener, since null is always passed; the real
                // Firestore can report a FirebaseFirestoreException here, for example when access
                // to the query is denied.
                listener.onEvent(snapshot((LinkedHashMap<String, Map<String, Object>>) result), null);
            }
        });
    }

    private QuerySnapshot snapshot(LinkedHashMap<String, Map<String, Object>> documents) {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            list.add(new QueryDocumentSnapshot(firestore, document.getKey(), document.getValue()));
        }
        return new QuerySnapshot(list);
    }

    boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            String[] fields = ((String) filter[0]).split("\\.");
            Object value = data;
            for (String field : fields) {
                if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(field)) {
                    return false;
                }
                value = ((Map<?, ?>) value).get(field);
            }
            boolean equal = value instanceof Number && filter[1] instanceof Number
                    ? ((Number) value).doubleValue() == ((Number) filter[1]).doubleValue()
                    : Objects.equals(value, filter[1]);
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
