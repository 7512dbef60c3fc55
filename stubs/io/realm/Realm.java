/*
 * Stand-in for Realm's io.realm.Realm (Realm's native library exists only on Android devices).
 * The data lives in memory, in the Store of each RealmConfiguration, shared by all threads.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * getDefaultInstance is re-entrant on a thread: the same thread gets the same instance back, and
 * it closes when close() has been called as often as it was handed out.
 */
public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<RealmConfiguration, Realm>> OPEN =
            ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final Store store;
    private int count;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = configuration.store;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    /** Sets a default configuration the first time only; setDefaultConfiguration replaces it. */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null)
            defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null)
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    private static Realm getInstance(RealmConfiguration configuration) {
        Map<RealmConfiguration, Realm> open = OPEN.get();
        Realm realm = open.get(configuration);
        if (realm == null) {
            realm = new Realm(configuration);
            open.put(configuration, realm);
        }
        realm.count++;
        return realm;
    }

    /** A write transaction still open at the last close is cancelled. Extra calls do nothing. */
    @Override
    public void close() {
        if (count == 0)
            return;
        count--;
        if (count == 0) {
            if (store.inTransaction())
                store.cancel();
            OPEN.get().remove(configuration);
        }
    }

    public boolean isClosed() {
        return count == 0;
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    /** Commits what the transaction wrote; if it throws, nothing it wrote is kept. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.inTransaction())
                cancelTransaction();
            throw e;
        }
    }

    /**
     * Runs the transaction on a new thread; onSuccess runs afterwards on the calling thread's
     * Looper.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        Looper looper = Looper.myLooper();
        if (looper == null)
            throw new IllegalStateException("Async transactions with a callback need a Looper thread.");
        final Handler handler = new Handler(looper);
        new Thread(() -> {
            try (Realm realm = getInstance(configuration)) {
                realm.executeTransaction(transaction);
            }
            handler.post(onSuccess::onSuccess);
        }, "realm-async-transaction").start();
    }

    /** A new stored object with the given primary key; a key already stored is refused. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /**
     * Returns object itself when it is stored (taking in what its setters linked), else a stored
     * deep copy, updating the stored object with the same primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.checkWrite();
        if (object.store == store) {
            store.adopt();
            return object;
        }
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    /** Stores a deep copy; a primary key already stored is refused. */
    public void insert(RealmObject object) {
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    /** Stores a deep copy, updating the stored object with the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    /** Deep copies that no store holds, readable after this instance is closed. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        Map<RealmObject, RealmObject> cache = new IdentityHashMap<>();
        store.lock.lock();
        try {
            for (E o : realmObjects)
                copies.add(Store.detach(o, cache));
        } finally {
            store.lock.unlock();
        }
        return copies;
    }

    public void deleteAll() {
        store.deleteAll();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }
}
