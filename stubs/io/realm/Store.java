/*
 * Stand-in for Realm's storage engine (io.realm), whose native library exists only on Android
 * devices. Holds the objects of one RealmConfiguration in memory: the store keeps the very
 * instances it hands out, so setters called on them inside a transaction are what is stored.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One write transaction at a time: it holds the lock from begin to commit or cancel, and every
 * read takes the same lock while it scans. A snapshot taken at begin is put back on cancel.
 */
final class Store {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock lock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private Snapshot snapshot;

    // ---- model classes ----

    /** Stored fields of a model class: not static, not transient, not @Ignore. */
    static List<Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> t = k; t != null && t != RealmObject.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class))
                        continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            return list;
        });
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c))
            if (f.getName().equals(name))
                return f;
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + c.getSimpleName());
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c))
            if (f.isAnnotationPresent(PrimaryKey.class))
                return f;
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isLink(Field f) {
        return RealmObject.class.isAssignableFrom(f.getType());
    }

    static boolean isList(Field f) {
        return f.getType() == RealmList.class;
    }

    static <E> E newInstance(Class<E> c) {
        try {
            Constructor<E> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + c.getSimpleName(), e);
        }
    }

    /** Orders field values: nulls first, numbers by value, the rest by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    // ---- transactions ----

    boolean inTransaction() {
        return lock.isHeldByCurrentThread() && snapshot != null;
    }

    void checkWrite() {
        if (!inTransaction())
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    void begin() {
        if (inTransaction())
            throw new IllegalStateException("The Realm is already in a write transaction.");
        lock.lock();
        snapshot = new Snapshot();
    }

    void commit() {
        checkWrite();
        adopt();
        snapshot = null;
        lock.unlock();
    }

    void cancel() {
        checkWrite();
        snapshot.restore();
        snapshot = null;
        lock.unlock();
    }

    private final class Snapshot {
        final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
        final Map<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> e : Store.this.tables.entrySet()) {
                tables.put(e.getKey(), new ArrayList<>(e.getValue()));
                List<Field> fields = fields(e.getKey());
                for (RealmObject o : e.getValue()) {
                    Object[] v = new Object[fields.size()];
                    for (int i = 0; i < v.length; i++)
                        v[i] = get(fields.get(i), o);
                    values.put(o, v);
                    for (RealmList<?> list : o.lists.values())
                        lists.put(list, new ArrayList<>(list.items));
                }
            }
        }

        void restore() {
            for (List<RealmObject> table : Store.this.tables.values())
                for (RealmObject o : table)
                    if (!values.containsKey(o))
                        o.valid = false;
            for (Map.Entry<RealmObject, Object[]> e : values.entrySet()) {
                RealmObject o = e.getKey();
                List<Field> fields = fields(o.getClass());
                for (int i = 0; i < fields.size(); i++)
                    set(fields.get(i), o, e.getValue()[i]);
                o.valid = true;
            }
            for (Map.Entry<RealmList<?>, List<Object>> e : lists.entrySet()) {
                e.getKey().items.clear();
                e.getKey().items.addAll(e.getValue());
            }
            Store.this.tables = tables;
        }
    }

    // ---- reads ----

    /** Objects of class c in insertion order, after taking in what setters linked since begin. */
    List<RealmObject> all(Class<?> c) {
        lock.lock();
        try {
            if (inTransaction())
                adopt();
            List<RealmObject> table = tables.get(c);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        } finally {
            lock.unlock();
        }
    }

    private RealmObject find(Class<?> c, Field pk, Object key) {
        List<RealmObject> table = tables.get(c);
        if (table != null)
            for (RealmObject o : table)
                if (same(get(pk, o), key))
                    return o;
        return null;
    }

    // ---- writes ----

    /** Makes a new instance stored: its RealmList fields become empty lists owned by the store. */
    private void manage(RealmObject o) {
        o.store = this;
        o.valid = true;
        for (Field f : fields(o.getClass())) {
            if (isList(f)) {
                RealmList<RealmObject> list = new RealmList<>();
                list.store = this;
                o.lists.put(f, list);
                set(f, o, list);
            }
        }
        tables.computeIfAbsent(o.getClass(), k -> new ArrayList<>()).add(o);
    }

    <E extends RealmObject> E create(Class<E> c, Object primaryKeyValue) {
        checkWrite();
        Field pk = primaryKey(c);
        if (find(c, pk, primaryKeyValue) != null)
            throw duplicate(c, primaryKeyValue);
        E o = newInstance(c);
        set(pk, o, primaryKeyValue);
        manage(o);
        return o;
    }

    private static IllegalArgumentException duplicate(Class<?> c, Object key) {
        return new IllegalArgumentException("Primary key value already exists: " + key + " in " + c.getSimpleName());
    }

    /**
     * Returns the stored object for o: o itself when it is stored here, else a deep copy put in
     * the store. An unmanaged object whose primary key is taken updates that object when update is
     * set and is refused otherwise. cache maps each copied object to its copy.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyIn(E o, boolean update, Map<RealmObject, RealmObject> cache) {
        checkWrite();
        if (o.store == this)
            return o;
        RealmObject done = cache.get(o);
        if (done != null)
            return (E) done;
        Class<?> c = o.getClass();
        Field pk = primaryKey(c);
        RealmObject target = null;
        if (pk != null) {
            target = find(c, pk, get(pk, o));
            if (target != null && !update)
                throw duplicate(c, get(pk, o));
        }
        if (target == null) {
            target = (RealmObject) newInstance(c);
            manage(target);
        }
        cache.put(o, target);
        for (Field f : fields(c)) {
            Object v = get(f, o);
            if (isList(f)) {
                fill(target.lists.get(f), (List<?>) v, update, cache);
            } else {
                if (v != null && isLink(f))
                    v = copyIn((RealmObject) v, update, cache);
                set(f, target, v);
            }
        }
        return (E) target;
    }

    private void fill(RealmList<?> list, List<?> items, boolean update, Map<RealmObject, RealmObject> cache) {
        List<?> copy = items == null ? Collections.emptyList() : new ArrayList<>(items);
        list.items.clear();
        for (Object item : copy)
            list.items.add(item == null ? null : copyIn((RealmObject) item, update, cache));
    }

    /**
     * Takes in what setters put on stored objects: an unmanaged object linked from a stored one is
     * copied in (updating the stored object with its primary key), and a list set on a stored
     * object becomes the content of that object's own list.
     */
    void adopt() {
        Map<RealmObject, RealmObject> cache = new IdentityHashMap<>();
        List<RealmObject> stored = new ArrayList<>();
        for (List<RealmObject> table : tables.values())
            stored.addAll(table);
        for (RealmObject o : stored) {
            for (Field f : fields(o.getClass())) {
                Object v = get(f, o);
                if (isList(f)) {
                    RealmList<?> own = o.lists.get(f);
                    if (v != own) {
                        fill(own, (List<?>) v, true, cache);
                        set(f, o, own);
                    }
                } else if (v != null && isLink(f) && ((RealmObject) v).store != this) {
                    set(f, o, copyIn((RealmObject) v, true, cache));
                }
            }
        }
    }

    /**
     * Removes the objects from the store, from every stored list holding them and from every
     * stored link to them (which becomes null).
     */
    void delete(Collection<? extends RealmObject> objects) {
        checkWrite();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : objects) {
            if (o.store != this)
                throw new IllegalArgumentException("Object not managed by this Realm, so it cannot be removed.");
            if (!o.valid)
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            gone.add(o);
            o.valid = false;
        }
        for (List<RealmObject> table : tables.values())
            table.removeIf(gone::contains);
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                for (Field f : fields(o.getClass())) {
                    if (isList(f))
                        o.lists.get(f).items.removeIf(gone::contains);
                    else if (isLink(f) && gone.contains(get(f, o)))
                        set(f, o, null);
                }
            }
        }
    }

    void deleteAll() {
        checkWrite();
        for (List<RealmObject> table : tables.values())
            for (RealmObject o : table)
                o.valid = false;
        tables.clear();
    }

    /** The stored objects of a class, for the schema calls of a migration. */
    List<RealmObject> allNamed(String className) {
        List<RealmObject> result = new ArrayList<>();
        lock.lock();
        try {
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet())
                if (e.getKey().getSimpleName().equals(className))
                    result.addAll(e.getValue());
        } finally {
            lock.unlock();
        }
        return result;
    }

    // ---- detached copies ----

    /** A deep copy of o that no store holds; cache keeps one copy per object. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E detach(E o, Map<RealmObject, RealmObject> cache) {
        RealmObject done = cache.get(o);
        if (done != null)
            return (E) done;
        E copy = (E) newInstance(o.getClass());
        cache.put(o, copy);
        for (Field f : fields(o.getClass())) {
            Object v = get(f, o);
            if (v != null && isLink(f)) {
                v = detach((RealmObject) v, cache);
            } else if (v != null && isList(f)) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object item : (List<?>) v)
                    list.items.add(item == null ? null : detach((RealmObject) item, cache));
                v = list;
            }
            set(f, copy, v);
        }
        return copy;
    }
}
