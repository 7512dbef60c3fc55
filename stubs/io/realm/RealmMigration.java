/*
 * Stand-in for Realm's io.realm.RealmMigration (Realm's native library exists only on Android
 * devices).
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
