/*
 * Stand-in for Realm's io.realm.RealmList (Realm's native library exists only on Android
 * devices). A plain list until it belongs to a stored object; then an unmanaged object added to it
 * is copied into the store (updating the stored object with the same primary key), and deleted
 * objects drop out of it.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    final List<Object> items = new ArrayList<>();
    /** The store whose object owns this list, or null for an unmanaged list. */
    Store store;

    public RealmList() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        items.set(index, managed(element));
        return old;
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed(element));
        modCount++;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E remove(int index) {
        if (store != null)
            store.checkWrite();
        modCount++;
        return (E) items.remove(index);
    }

    private Object managed(E element) {
        if (store == null || element == null)
            return element;
        return store.copyIn(element, true, new IdentityHashMap<>());
    }

    public E first() {
        if (items.isEmpty())
            throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }

    public E last() {
        if (items.isEmpty())
            throw new IndexOutOfBoundsException("The list is empty.");
        return get(items.size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, this);
    }

    /** Deletes every object of this stored list from the store, which leaves the list empty. */
    public boolean deleteAllFromRealm() {
        if (store == null)
            throw new IllegalStateException("This method is only available for a list that belongs to a stored object.");
        boolean any = !items.isEmpty();
        List<E> copy = new ArrayList<>(this);
        store.delete(copy);
        return any;
    }
}
