// Stands in for Cloud Firestore (Google's servers are not reachable here): one in-memory store per
// process, documents kept by their path ("Users/5", "Groups/g1/ActiveMembers/5"). Every write
// re-reads the watched documents and queries and sends a snapshot, on the main thread, to each
// listener whose result changed.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.MainThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;
    private static FirebaseApp app;

    /** Document path -> its fields. A stored map is never changed; a write puts a new one. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        // One per run of the app: a new application (a new process) starts with a new one.
        if (instance == null || app != FirebaseApp.getInstance()) {
            instance = new FirebaseFirestore();
            app = FirebaseApp.getInstance();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** The documents directly in the query's collection that pass its filters, ordered by id. */
    synchronized LinkedHashMap<String, Map<String, Object>> run(Query query) {
        LinkedHashMap<String, Map<String, Object>> result = new LinkedHashMap<>();
        String prefix = query.path + "/";
        for (Map.Entry<String, Map<String, Object>> document
                : documents.subMap(prefix, query.path + "0").entrySet()) {
            if (document.getKey().indexOf('/', prefix.length()) < 0 && query.matches(document.getValue())) {
                result.put(document.getKey(), document.getValue());
            }
        }
        return result;
    }

    /** Stores (or, with null, deletes) a document and tells the listeners whose result changed. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, data);
        }
        for (Watch watch : watches) {
            watch.refresh(false);
        }
    }

    synchronized ListenerRegistration watch(Watch watch) {
        watches.add(watch);
        watch.refresh(true);
        return watch;
    }

    synchronized void unwatch(Watch watch) {
        watches.remove(watch);
    }

    /** A snapshot listener: its current result, computed under the store's lock, and delivery. */
    abstract static class Watch implements ListenerRegistration {
        private final FirebaseFirestore firestore;
        private Object last;
        private volatile boolean removed;

        Watch(FirebaseFirestore firestore) {
            this.firestore = firestore;
        }

        abstract Object result();

        abstract void deliver(Object result);

        void refresh(boolean always) {
            Object now = result();
            if (always || !Objects.equals(now, last)) {
                last = now;
                MainThread.post(() -> {
                    if (!removed) {
                        deliver(now);
                    }
                });
            }
        }

        @Override
        public void remove() {
            removed = true;
            firestore.unwatch(this);
        }
    }
}
