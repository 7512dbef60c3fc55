/*
 * Stand-in for Realm's io.realm.RealmResults (Realm's native library exists only on Android
 * devices): the objects a query found, as a list taken when the query ran.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Store store;
    private final List<E> items;

    RealmResults(Store store, List<E> items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty())
            throw new IndexOutOfBoundsException("No results were found.");
        return items.get(0);
    }

    /** A new result list ordered by the field; equal values keep their order. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = (a, b) -> Store.compare(
                Store.get(Store.field(a.getClass(), fieldName), a),
                Store.get(Store.field(b.getClass(), fieldName), b));
        if (sortOrder == Sort.DESCENDING)
            order = order.reversed();
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(order);
        return new RealmResults<>(store, sorted);
    }

    /** Deletes every object found from the store; the results are then empty. */
    public boolean deleteAllFromRealm() {
        items.removeIf(o -> !o.isValid());
        boolean any = !items.isEmpty();
        store.delete(items);
        items.clear();
        return any;
    }
}
