/*
 * Stand-in for Realm's io.realm.DynamicRealmObject (Realm's native library exists only on Android
 * devices): a stored object whose fields are set by name.
 */
package io.realm;

public class DynamicRealmObject {

    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    public void set(String fieldName, Object value) {
        Store.set(Store.field(object.getClass(), fieldName), object, value);
    }
}
