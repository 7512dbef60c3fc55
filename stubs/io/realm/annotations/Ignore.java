/*
 * Stand-in for Realm's io.realm.annotations.Ignore (Realm's native library exists only on Android
 * devices). A field carrying it is neither stored nor copied by the in-memory store.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
