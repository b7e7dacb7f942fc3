/*
 * Stand-in for Realm (io.realm), whose native engine cannot load on a desktop JVM. An in-memory
 * object store shared by every instance: it keeps the model objects themselves, per class in
 * insertion order; queries read the models' declared fields by name (RealmQuery). Transactions
 * run one at a time under a lock; when one has changed a class's objects (their fields or the
 * set of objects), the live results of that class are re-run and their change listeners called
 * on the main looper, as Realm's live results do. Realm.init empties the store. Not modelled:
 * rollback of a failed transaction, copies of inserted objects, closing.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    // Results with listeners stay reachable until the listeners are removed, as in Realm.
    static final List<RealmResults<?>> observed = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            store.clear();
            liveResults.clear();
            observed.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** The store is shared by every instance and stays; closing one instance changes nothing. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            Map<Class<?>, List<Object>> before = state();
            transaction.execute(this);
            Map<Class<?>, List<Object>> after = state();
            Set<Class<?>> changed = new HashSet<>(after.keySet());
            changed.removeIf(clazz -> Objects.equals(before.get(clazz), after.get(clazz)));
            liveResults.removeIf(reference -> reference.get() == null);
            for (WeakReference<RealmResults<?>> reference : liveResults) {
                RealmResults<?> results = reference.get();
                if (results != null && changed.contains(results.query.clazz)) {
                    results.changed();
                }
            }
        }
    }

    /** Runs the transaction later on the main looper (Realm runs it on a background thread). */
    public void executeTransactionAsync(Transaction transaction) {
        post(() -> executeTransaction(transaction));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return createObject(clazz, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            if (primaryKeyValue != null) {
                primaryKey(clazz).set(object, primaryKeyValue);
            }
            synchronized (LOCK) {
                objects(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Stores the object, in place of the stored one with the same primary key if there is one. */
    public void insertOrUpdate(RealmObject object) {
        synchronized (LOCK) {
            List<RealmObject> objects = objects(object.getClass());
            Field key = primaryKey(object.getClass());
            for (int i = 0; i < objects.size(); i++) {
                RealmObject stored = objects.get(i);
                if (stored == object || key != null && Objects.equals(value(stored, key), value(object, key))) {
                    objects.set(i, object);
                    return;
                }
            }
            objects.add(object);
        }
    }

    List<RealmObject> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    <E extends RealmObject> RealmResults<E> track(RealmResults<E> results) {
        synchronized (LOCK) {
            liveResults.add(new WeakReference<>(results));
        }
        return results;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static Object value(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /** Each class's objects with their field values (a linked list's current elements). */
    private static Map<Class<?>, List<Object>> state() {
        Map<Class<?>, List<Object>> state = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : store.entrySet()) {
            List<Object> values = new ArrayList<>();
            for (RealmObject object : entry.getValue()) {
                values.add(object);
                for (Field field : entry.getKey().getDeclaredFields()) {
                    Object value = value(object, field);
                    values.add(value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value);
                }
            }
            state.put(entry.getKey(), values);
        }
        return state;
    }
}
