// Stand-in for the Firebase Realtime Database (not served here): the whole database is a JSON tree
// held in memory, first read from the file named by system property "firebase.data" (empty when
// unset). A node is a String, Boolean, Long, Double or a map of children in Firebase's key order;
// maps are never changed in place (a write copies the maps along its path), so snapshots already
// handed out stay as they were. After each write every attached listener is checked, and told on
// the main looper of what changed for it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Query.Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        String file = System.getProperty("firebase.data");
        if (file != null) {
            try {
                root = toTree(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("firebase.data: " + file, e);
            }
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void attach(Query.Registration registration) {
        if (!registration.once) {
            registrations.add(registration);
        }
        registration.update(root);
    }

    synchronized void detach(Query query, Object listener, boolean child) {
        registrations.removeIf(r -> r.listener == listener && r.child == child && r.query.path.equals(query.path));
    }

    synchronized boolean isAttached(Query.Registration registration) {
        return registrations.contains(registration);
    }

    /** Puts value (a node, null removes) at path, then updates every listener. */
    synchronized void write(String path, Object value) {
        root = put(root, split(path), 0, value);
        for (Query.Registration registration : registrations) {
            registration.update(root);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>(Query.KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        Object child = put(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** The node at path below node, or null. */
    static Object get(Object node, String path) {
        for (String key : split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * A value as Firebase stores it: whole numbers as Long, others as Double, JSON and objects (by
     * their getters and public fields) as maps of children; null children and empty maps are
     * dropped.
     */
    static Object toTree(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            // Any other Number is stored as a long here, so a BigDecimal loses its fraction,
            // whereas Firebase takes only int, long, float and double and throws a
            // DatabaseException for other number types.
            return ((Number) value).longValue();
        }
        Map<String, Object> children = new HashMap<>();
        try {
            if (value instanceof JSONObject) {
                for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    children.put(key, ((JSONObject) value).get(key));
                }
            } else if (value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    children.put(String.valueOf(i), ((JSONArray) value).get(i));
                }
            } else {
                // A java.util.Map or List reaches this branch and is read like any bean, by its
                // getters, so a HashMap or ArrayList yields only an "empty" child from isEmpty(),
                // whereas Firebase stores a Map's entries and a List's items as children.
                for (Method m : value.getClass().getMethods()) {
                    boolean bool = m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class;
                    String name = propertyName(m.getName(), bool && m.getName().startsWith("is") ? "is" : "get");
                    if (name != null && m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers())
                            && m.getDeclaringClass() != Object.class) {
                        children.put(name, m.invoke(value));
                    }
                }
                for (Field f : value.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                        children.put(f.getName(), f.get(value));
                    }
                }
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new DatabaseException("Failed to serialize " + value.getClass().getName() + ": " + e);
        }
        Map<String, Object> tree = new TreeMap<>(Query.KEY_ORDER);
        for (Map.Entry<String, Object> e : children.entrySet()) {
            Object child = toTree(e.getValue());
            if (child != null) {
                tree.put(e.getKey(), child);
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    /** Firebase's property name of an accessor: "getPhotoUrl" is "photoUrl", "getURL" is "url". */
    static String propertyName(String method, String prefix) {
        if (!method.startsWith(prefix) || method.length() == prefix.length()) {
            return null;
        }
        char[] name = method.substring(prefix.length()).toCharArray();
        for (int i = 0; i < name.length && Character.isUpperCase(name[i]); i++) {
            name[i] = Character.toLowerCase(name[i]);
        }
        return new String(name);
    }
}
