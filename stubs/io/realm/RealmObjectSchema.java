/*
 * Stand-in for Realm's io.realm.RealmObjectSchema (Realm's native library exists only on Android
 * devices). Fields come from the model classes, so adding one changes nothing; transform hands
 * each stored object of the class to the function.
 */
package io.realm;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Store store;
    private final String className;

    RealmObjectSchema(Store store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmObject o : store.allNamed(className))
            function.apply(new DynamicRealmObject(o));
        return this;
    }
}
