// Stands in for the Realtime Database's DataSnapshot (Google's servers are not reachable here):
// the data at a location as it was, read as maps, lists and values or mapped into a class.
package com.google.firebase.database;

import com.google.firebase.internal.ClassMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;
    /** True when node's map already holds a query's children in the query's order. */
    private final boolean ordered;

    DataSnapshot(DatabaseReference ref, Object node, boolean ordered) {
        this.ref = ref;
        this.node = node;
        this.ordered = ordered;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * A HashMap for an object, an ArrayList when the keys are the integers of a mostly filled
     * array, otherwise Long, Double, Boolean or String; null when nothing is here.
     */
    public Object getValue() {
        return toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.toObject(toJava(node), valueType);
    }

    public DataSnapshot child(String path) {
        Object child = node;
        for (String segment : FirebaseDatabase.segments(path)) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(segment) : null;
        }
        return new DataSnapshot(ref.child(path), child, false);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** The children in the query's order, or by key for a plain location. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object key : ((Map<?, ?>) node).keySet()) {
                keys.add((String) key);
            }
            if (!ordered) {
                keys.sort(Query::compareKeys);
            }
            for (String key : keys) {
                children.add(new DataSnapshot(ref.child(key), ((Map<?, ?>) node).get(key), false));
            }
        }
        return children;
    }

    private static Object toJava(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int highest = -1;
        for (Object key : map.keySet()) {
            Integer index = Query.integerKey((String) key);
            if (index == null || index < 0) {
                highest = Integer.MAX_VALUE;
                break;
            }
            highest = Math.max(highest, index);
        }
        if (highest < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(highest + 1, null));
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                list.set(Integer.parseInt((String) entry.getKey()), toJava(entry.getValue()));
            }
            return list;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put((String) entry.getKey(), toJava(entry.getValue()));
        }
        return copy;
    }
}
