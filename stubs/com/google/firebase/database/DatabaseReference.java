// Stands in for the Realtime Database's DatabaseReference (Google's servers are not reachable
// here): a location in the in-memory tree, written with setValue, updateChildren and removeValue.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.ClassMapper;
import com.google.firebase.internal.MainThread;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    /** In ascending character order, so keys compare as their times and counters do. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastPushRandom = new int[12];

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new DatabaseReference(database, joined.toString());
    }

    /** The last segment of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * A child under a new key: 8 characters of the time, then 12 random ones, raised by one for
     * each further key in the same millisecond, so keys sort in creation order.
     */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastPushRandom.length - 1;
            while (i > 0 && lastPushRandom[i] == PUSH_CHARS.length() - 1) {
                lastPushRandom[i--] = 0;
            }
            lastPushRandom[i]++;
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = RANDOM.nextInt(PUSH_CHARS.length());
            }
        }
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % PUSH_CHARS.length()));
            time /= PUSH_CHARS.length();
        }
        for (int i = 0; i < lastPushRandom.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }

    /** Replaces the data here; objects are stored through their getters and public fields, null removes. */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, ClassMapper.toPlain(value, true, null)));
        return MainThread.succeed(null);
    }

    /** Sets each child path given (relative to here) in one change; the other children stay. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(child(entry.getKey()).path, ClassMapper.toPlain(entry.getValue(), true, null));
        }
        database.write(values);
        return MainThread.succeed(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
