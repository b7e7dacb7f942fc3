/*
 * Stand-in for Realm's RealmResults (see io.realm.Realm): the live result list of a RealmQuery.
 * It is re-run after each transaction that changes its class (at once on the main thread, else on
 * the main looper), and its change listeners are then called on the main looper.
 */
package io.realm;

import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    // Null until the query has been run, and again once a change has made it stale.
    private volatile List<E> rows;
    // False for an asynchronous query until it has completed.
    private volatile boolean completed;

    RealmResults(Realm realm, RealmQuery<E> query, boolean completed) {
        this.realm = realm;
        this.query = query;
        this.completed = completed;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    // No Realm is ever closed here, so results stay valid.
    public boolean isValid() {
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        synchronized (Realm.LOCK) {
            Realm.observed.add(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        synchronized (Realm.LOCK) {
            Realm.observed.removeIf(results -> results == this);
        }
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.LOCK) {
            realm.objects(query.clazz).removeAll(rows());
            rows = new ArrayList<>();
        }
        return true;
    }

    void load() {
        rows = query.run();
    }

    private List<E> rows() {
        List<E> current = rows;
        if (current == null) {
            load();
            current = rows;
        }
        return current;
    }

    void complete() {
        completed = true;
        load();
        notifyListeners();
    }

    void changed() {
        if (!completed) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            rows = null;
        }
        Realm.post(() -> {
            rows = null;
            notifyListeners();
        });
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
