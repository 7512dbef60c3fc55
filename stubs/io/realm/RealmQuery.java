/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm's native library exists only on Android
 * devices). Filters the stored objects of a class, or the objects of a list, by field name.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Store store;
    private final Class<E> table;
    private final RealmList<E> list;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Store store, Class<E> table) {
        this.store = store;
        this.table = table;
        this.list = null;
    }

    RealmQuery(Store store, RealmList<E> list) {
        this.store = store;
        this.table = null;
        this.list = list;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Store.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> Store.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> Store.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return condition(fieldName, v -> !Store.same(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return condition(fieldName, v -> v != null && Store.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return condition(fieldName, v -> v != null && Store.compare(v, value) >= 0);
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        // The field name is looked up only when the query runs, and only on candidate objects, so
        // an unknown field with nothing to scan gives no error; Realm rejects an unknown field as
        // soon as the condition is added.
        conditions.add(o -> test.test(Store.get(Store.field(o.getClass(), fieldName), o)));
        return this;
    }

    /** The first match in store (or list) order, or null. */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, matches());
    }

    public long count() {
        return matches().size();
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        List<E> candidates;
        if (table != null) {
            candidates = (List<E>) (List<?>) store.all(table);
        } else if (store != null) {
            store.lock.lock();
            try {
                candidates = new ArrayList<>(list);
            } finally {
                store.lock.unlock();
            }
        } else {
            // An unmanaged list is queried here as a plain copy, where Realm's RealmList.where()
            // throws on an unmanaged list.
            candidates = new ArrayList<>(list);
        }
        List<E> found = new ArrayList<>();
        for (E o : candidates) {
            boolean match = true;
            for (Predicate<Object> c : conditions)
                match = match && c.test(o);
            if (match)
                found.add(o);
        }
        return found;
    }
}
