/*
 * Class with a no-argument constructor that Firebase can map into a database value.
 */
package com.norvetor.pressurecooker.Model;

/**
 * The purchase record FirebaseMethods.updateUserPurchase writes under the signed-in user.
 */
public class PurchaseObject {

    public PurchaseObject() {
    }
}
