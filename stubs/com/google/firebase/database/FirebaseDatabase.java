// Stands in for the Firebase Realtime Database (Google's servers are not reachable here): one
// in-memory JSON tree per process, so a leader and a follower in one process share it. Each write
// re-reads every listened location and sends the listeners whose data changed their events, on
// the main thread, never inside the write.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.MainThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static FirebaseApp app;

    /** Maps for inner nodes, Long, Double, Boolean or String leaves. Never changed in place. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // One per run of the app: a new application (a new process) starts with a new one.
        if (instance == null || app != FirebaseApp.getInstance()) {
            instance = new FirebaseDatabase();
            app = FirebaseApp.getInstance();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** Writes each path's stored value (null removes it) as one change, then tells the listeners. */
    synchronized void write(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            root = put(root, segments(entry.getKey()), 0, entry.getValue());
        }
        for (Registration registration : registrations) {
            Object now = registration.view();
            if (!Objects.equals(now, registration.last)) {
                registration.post(registration.last, now);
                registration.last = now;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<>();
        Object child = put(map.get(segments[index]), segments, index + 1, value);
        if (child == null) {
            map.remove(segments[index]);
        } else {
            map.put(segments[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Adds a listener; it gets the current data at once (posted) and then each change. */
    synchronized void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        Registration registration = new Registration(query, valueListener, childListener);
        registrations.add(registration);
        registration.last = registration.view();
        registration.post(childListener != null ? new LinkedHashMap<String, Object>() : null, registration.last);
    }

    synchronized void once(Query query, ValueEventListener listener) {
        Object view = query.valueView(read(query.path));
        MainThread.post(() -> listener.onDataChange(query.snapshot(view)));
    }

    synchronized void unlisten(Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.valueListener == listener || registration.childListener == listener) {
                registration.removed = true;
                registrations.remove(registration);
            }
        }
    }

    private final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        volatile boolean removed;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        Object view() {
            Object node = read(query.path);
            return valueListener != null ? query.valueView(node) : query.childView(node);
        }

        /** Posts the events that turn the old view into the new one: removals, additions, changes. */
        @SuppressWarnings("unchecked")
        void post(Object before, Object after) {
            if (valueListener != null) {
                MainThread.post(() -> {
                    if (!removed) {
                        valueListener.onDataChange(query.snapshot(after));
                    }
                });
                return;
            }
            Map<String, Object> old = (Map<String, Object>) before;
            Map<String, Object> now = (Map<String, Object>) after;
            List<Runnable> events = new ArrayList<>();
            for (Map.Entry<String, Object> child : old.entrySet()) {
                if (!now.containsKey(child.getKey())) {
                    DataSnapshot removedChild = query.childSnapshot(child.getKey(), child.getValue());
                    events.add(() -> childListener.onChildRemoved(removedChild));
                }
            }
            List<Runnable> changes = new ArrayList<>();
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                DataSnapshot snapshot = query.childSnapshot(child.getKey(), child.getValue());
                String previousKey = previous;
                if (!old.containsKey(child.getKey())) {
                    events.add(() -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
                    changes.add(() -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
            events.addAll(changes);
            MainThread.post(() -> {
                for (Runnable event : events) {
                    if (!removed) {
                        event.run();
                    }
                }
            });
        }
    }
}
