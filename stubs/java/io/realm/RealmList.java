/*
 * Stand-in for Realm's RealmList (see io.realm.Realm): a model's to-many link, a plain list of the
 * linked objects.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
