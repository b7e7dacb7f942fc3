// Stand-in for the Firebase Realtime Database's Query (see FirebaseDatabase): the children at a
// path in Firebase's key order, from startAt's key on, or only equalTo's key. A listener gets its
// first events at once (posted to the main looper) and later ones after each write that changes
// what it sees.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;

public class Query {

    /** Firebase's key order: keys that are 32-bit integers first, numerically, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = intKey(a);
        Long y = intKey(b);
        if (x != null && y != null) {
            return Long.compare(x, y);
        }
        return x != null ? -1 : y != null ? 1 : a.compareTo(b);
    };

    final FirebaseDatabase database;
    final String path;
    private String start;
    private String end;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = String.join("/", FirebaseDatabase.split(path));
    }

    private static Long intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? value : null;
    }

    private Query bounded(String start, String end) {
        Query query = new Query(database, path);
        query.start = start;
        query.end = end;
        return query;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public Query orderByKey() {
        // This changes nothing because every query here already uses key order, so startAt and
        // equalTo always compare keys, whereas in Firebase without orderByKey they compare
        // priorities.
        return bounded(start, end);
    }

    public Query startAt(String key) {
        return bounded(key, end);
    }

    public Query equalTo(String key) {
        // Here equalTo simply replaces any earlier startAt bound, while Firebase throws an
        // IllegalArgumentException when the two are combined.
        return bounded(key, key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.attach(new Registration(this, listener, false, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.attach(new Registration(this, listener, false, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.attach(new Registration(this, listener, true, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.detach(this, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.detach(this, listener, true);
    }

    /** What this query sees of node: the node itself, or its children within the bounds. */
    @SuppressWarnings("unchecked")
    private Object view(Object node) {
        if (!(node instanceof NavigableMap) || start == null) {
            return node;
        }
        NavigableMap<String, Object> children = ((NavigableMap<String, Object>) node).tailMap(start, true);
        if (end != null) {
            children = children.headMap(end, true);
        }
        return children.isEmpty() ? null : children;
    }

    /** One attached listener and what it last saw, so that a write raises only what changed for it. */
    static final class Registration {

        final Query query;
        final Object listener;
        final boolean child;
        final boolean once;
        private boolean started;
        private Object seen;

        Registration(Query query, Object listener, boolean child, boolean once) {
            this.query = query;
            this.listener = listener;
            this.child = child;
            this.once = once;
        }

        @SuppressWarnings("unchecked")
        void update(Object root) {
            Object now = query.view(FirebaseDatabase.get(root, query.path));
            if (!child) {
                if (!started || !Objects.equals(now, seen)) {
                    DataSnapshot snapshot = new DataSnapshot(query.getRef(), now);
                    post(() -> ((ValueEventListener) listener).onDataChange(snapshot));
                }
            } else {
                ChildEventListener events = (ChildEventListener) listener;
                Map<String, Object> before = seen instanceof Map ? (Map<String, Object>) seen : Collections.emptyMap();
                Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
                for (Map.Entry<String, Object> gone : before.entrySet()) {
                    if (!after.containsKey(gone.getKey())) {
                        DataSnapshot snapshot = snapshot(gone);
                        post(() -> events.onChildRemoved(snapshot));
                    }
                }
                // Children keep their key order, so none ever moves.
                String previous = null;
                for (Map.Entry<String, Object> e : after.entrySet()) {
                    String previousKey = previous;
                    DataSnapshot snapshot = snapshot(e);
                    if (!before.containsKey(e.getKey())) {
                        post(() -> events.onChildAdded(snapshot, previousKey));
                    } else if (!e.getValue().equals(before.get(e.getKey()))) {
                        post(() -> events.onChildChanged(snapshot, previousKey));
                    }
                    previous = e.getKey();
                }
            }
            started = true;
            seen = now;
        }

        private DataSnapshot snapshot(Map.Entry<String, Object> child) {
            return new DataSnapshot(query.getRef().child(child.getKey()), child.getValue());
        }

        private void post(Runnable event) {
            query.database.mainHandler.post(() -> {
                if (once || query.database.isAttached(this)) {
                    event.run();
                }
            });
        }
    }
}
