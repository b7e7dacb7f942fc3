/*
 * Stand-in for Realm's RealmQuery (see io.realm.Realm): conditions on the model's declared fields,
 * named as in the model. Conditions in a row must all hold, or() starts an alternative, and
 * beginGroup()/endGroup() bracket a sub-query; string matches are case-sensitive, as Realm's
 * default. The query is run on the stored objects by findAll, findFirst and the results.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    final Class<E> clazz;
    // Each group is a list of alternatives, each alternative a list of conditions.
    private final Deque<List<List<Predicate<E>>>> groups = new ArrayDeque<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(value, v));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> v != null && ((Number) v).longValue() == value.longValue());
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v != null && ((String) v).contains(value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, v -> v != null && ((String) v).startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return add(fieldName, v -> v != null && ((String) v).endsWith(value));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<E>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<E>>> group = groups.pop();
        return add(object -> matches(group, object));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = field(fieldName);
        Comparator<E> ascending = (a, b) -> {
            Comparable x = (Comparable) Realm.value(a, field);
            Object y = Realm.value(b, field);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        order = sortOrder == Sort.ASCENDING ? ascending : ascending.reversed();
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, this, true);
        results.load();
        return realm.track(results);
    }

    /**
     * Completes on the main looper, then calls the listeners. Reading the results before that runs
     * the query at once, as reading an unloaded Realm result does.
     */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = realm.track(new RealmResults<>(realm, this, false));
        Realm.post(results::complete);
        return results;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmObject object : realm.objects(clazz)) {
                if (matches(groups.peekLast(), (E) object)) {
                    found.add((E) object);
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private boolean matches(List<List<Predicate<E>>> group, E object) {
        return group.stream().anyMatch(conditions -> conditions.stream().allMatch(c -> c.test(object)));
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = field(fieldName);
        return add(object -> test.test(Realm.value(object, field)));
    }

    private RealmQuery<E> add(Predicate<E> condition) {
        List<List<Predicate<E>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private Field field(String fieldName) {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
    }
}
