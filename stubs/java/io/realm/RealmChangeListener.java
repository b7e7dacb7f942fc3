/*
 * Stand-in for Realm's RealmChangeListener (see io.realm.Realm): called on the main looper when
 * an asynchronous query completes and after each transaction that changes its results' class.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
