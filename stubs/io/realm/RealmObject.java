/*
 * Stand-in for Realm's io.realm.RealmObject (Realm's native library exists only on Android
 * devices): the base class of the stored models, kept by the in-memory Store.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class RealmObject {

    /** The store holding this object, or null while it is unmanaged. */
    Store store;
    /** False once the object is deleted, or created in a transaction that was cancelled. */
    boolean valid = true;
    /** The store's own list behind each RealmList field of a stored object. */
    final Map<Field, RealmList<?>> lists = new HashMap<>();

    /**
     * Removes this object from the store, from every stored list holding it and from every stored
     * link to it. Must run inside a write transaction.
     */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmObject> void deleteFromRealm(E object) {
        if (object.store == null)
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        object.store.delete(Collections.singletonList(object));
    }

    /** True for an unmanaged object, and for a stored one until it is deleted. */
    public final boolean isValid() {
        return store == null || valid;
    }
}
