// Stand-in for the games.moisoni.google_iab billing connector (not served here): one owned
// product. The stand-in makes one only for a purchase a test recorded
// (BillingConnector.recordPurchaseForTest).
package games.moisoni.google_iab.models;

public class PurchaseInfo {

    private final String product;

    public PurchaseInfo(String product) {
        this.product = product;
    }
}
