// Stands in for the Realtime Database's Query (Google's servers are not reachable here): the
// children of a location ordered by key or by value, optionally bounded, listened to or read once.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final String path;
    /** True once an orderBy... was called: the query's data is then its ordered, bounded children. */
    private final boolean ordered;
    private final boolean byValue;
    /** Bounds in stored form (a key for key order); null for none. */
    private final Object start;
    private final Object end;

    Query(FirebaseDatabase database, String path) {
        this(database, path, false, false, null, null);
    }

    private Query(FirebaseDatabase database, String path, boolean ordered, boolean byValue, Object start, Object end) {
        this.database = database;
        this.path = path;
        this.ordered = ordered;
        this.byValue = byValue;
        this.start = start;
        this.end = end;
    }

    public Query orderByKey() {
        return new Query(database, path, true, false, start, end);
    }

    public Query orderByValue() {
        return new Query(database, path, true, true, start, end);
    }

    /** Children from this key (or value) on, inclusive; a null key sets no bound. */
    public Query startAt(String value) {
        return new Query(database, path, ordered, byValue, value, end);
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, ordered, byValue, value, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, null);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.once(this, listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, null, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }

    /** What a value listener sees of the node at this location. */
    Object valueView(Object node) {
        if (!ordered) {
            return node;
        }
        Map<String, Object> children = childView(node);
        return children.isEmpty() ? null : children;
    }

    /** The node's children that fall within the bounds, in this query's order. */
    @SuppressWarnings("unchecked")
    LinkedHashMap<String, Object> childView(Object node) {
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                if (within(child.getKey(), child.getValue())) {
                    children.add(child);
                }
            }
        }
        children.sort((a, b) -> {
            int byData = byValue ? compareValues(a.getValue(), b.getValue()) : 0;
            return byData != 0 ? byData : compareKeys(a.getKey(), b.getKey());
        });
        LinkedHashMap<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            view.put(child.getKey(), child.getValue());
        }
        return view;
    }

    private boolean within(String key, Object value) {
        if (byValue) {
            return (start == null || compareValues(value, start) >= 0)
                    && (end == null || compareValues(value, end) <= 0);
        }
        return (start == null || compareKeys(key, (String) start) >= 0)
                && (end == null || compareKeys(key, (String) end) <= 0);
    }

    DataSnapshot snapshot(Object view) {
        return new DataSnapshot(new DatabaseReference(database, path), view, ordered);
    }

    DataSnapshot childSnapshot(String key, Object value) {
        return new DataSnapshot(new DatabaseReference(database, path).child(key), value, false);
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer first = integerKey(a);
        Integer second = integerKey(b);
        if (first != null && second != null) {
            return Integer.compare(first, second);
        }
        if (first != null || second != null) {
            return first != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    static Integer integerKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** null, false, true, numbers, strings, then objects; numbers and strings by their value. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }
}
