/*
 * Stand-in for Realm's RealmObject (see io.realm.Realm): the base type of the stored models. The
 * store keeps the model instances themselves, so a model needs no more than its fields.
 */
package io.realm;

public abstract class RealmObject {
}
