/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm's native library exists only on
 * Android devices). Marks the field the in-memory store keys a class by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
