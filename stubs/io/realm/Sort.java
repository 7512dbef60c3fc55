/*
 * Stand-in for Realm's io.realm.Sort (Realm's native library exists only on Android devices).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
