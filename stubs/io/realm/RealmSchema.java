/*
 * Stand-in for Realm's io.realm.RealmSchema (Realm's native library exists only on Android
 * devices). The stored classes are the app's model classes themselves, so a class schema is
 * known by its simple name whether or not objects of it are stored yet.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Store store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(Store store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return classes.computeIfAbsent(className, name -> new RealmObjectSchema(store, name));
    }

    public RealmObjectSchema create(String className) {
        return get(className);
    }
}
