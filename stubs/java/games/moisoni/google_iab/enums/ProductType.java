// Stand-in for the games.moisoni.google_iab billing connector (not served here): the type of the
// products a purchase list is about. The app sells only subscriptions.
package games.moisoni.google_iab.enums;

public enum ProductType {
    SUBS
}
