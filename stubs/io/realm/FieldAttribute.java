/*
 * Stand-in for Realm's io.realm.FieldAttribute (Realm's native library exists only on Android
 * devices).
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
