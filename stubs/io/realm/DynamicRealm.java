/*
 * Stand-in for Realm's io.realm.DynamicRealm (Realm's native library exists only on Android
 * devices): the untyped view of a store handed to a migration.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(Store store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
