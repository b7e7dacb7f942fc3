/*
 * Single-method listener; FirebaseMethods passes the write's success as the first argument and
 * false as the second.
 */
package com.norvetor.pressurecooker.Interfaces;

/**
 * Receives the answer of FirebaseMethods.updateUserPurchase once the database write settled.
 */
public interface PurchaseCallback {
    void savedPurchase(Boolean isFreezAccount, boolean isPermanent);
}
