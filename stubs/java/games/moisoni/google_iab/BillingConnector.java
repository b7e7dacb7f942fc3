// Stand-in for the games.moisoni.google_iab billing connector (not served here; no Play billing
// service is reached). It answers unpaid: after connect it reports the details of each
// subscription id (price from the system property "billing.price") and no purchases, and a
// subscribe is never granted: it reports BILLING_UNAVAILABLE. Only a test's own call to
// recordPurchaseForTest can make a purchase appear. Results reach the listener on the main looper.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

public class BillingConnector {

    private static final String TAG = "BillingConnector";
    private static final List<String> recordedPurchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> subscriptionIds = new ArrayList<>();
    private boolean shouldEnableLogging;
    private BillingEventListener billingEventListener;

    /**
     * With no Play service behind the stand-in, neither the context nor the key is needed.
     */
    public BillingConnector(Context context, String base64Key) {
    }

    /**
     * Test-only: records that productId is owned, so the next connects report it as a purchase.
     * The record lasts as long as this class stays loaded; null forgets every recorded purchase.
     * Nothing in the app calls this.
     */
    public static void recordPurchaseForTest(String productId) {
        if (productId == null) {
            recordedPurchases.clear();
        } else {
            recordedPurchases.add(productId);
        }
    }

    public BillingConnector setSubscriptionIds(List<String> subscriptionIds) {
        this.subscriptionIds = subscriptionIds;
        return this;
    }

    /**
     * No purchase is made through the stand-in, so there is nothing to acknowledge.
     */
    public BillingConnector autoAcknowledge() {
        return this;
    }

    /**
     * No purchase is made through the stand-in, so there is nothing to consume.
     */
    public BillingConnector autoConsume() {
        return this;
    }

    public BillingConnector enableLogging() {
        shouldEnableLogging = true;
        return this;
    }

    /**
     * Posts the product details and the owned purchases to the listener, which may be set after
     * this call.
     */
    public BillingConnector connect() {
        handler.post(() -> {
            String price = System.getProperty("billing.price", "$1.99");
            List<ProductInfo> productDetails = new ArrayList<>();
            List<PurchaseInfo> purchases = new ArrayList<>();
            for (String subscriptionId : subscriptionIds) {
                productDetails.add(new ProductInfo(subscriptionId, price));
                if (recordedPurchases.contains(subscriptionId)) {
                    purchases.add(new PurchaseInfo(subscriptionId));
                }
            }
            if (shouldEnableLogging) {
                Log.d(TAG, "Connected: " + productDetails.size() + " products, " + purchases.size() + " purchases");
            }
            billingEventListener.onProductsFetched(productDetails);
            billingEventListener.onPurchasedProductsFetched(ProductType.SUBS, purchases);
        });
        return this;
    }

    public void setBillingEventListener(BillingEventListener billingEventListener) {
        this.billingEventListener = billingEventListener;
    }

    public void subscribe(Activity activity, String productId) {
        handler.post(() -> billingEventListener.onBillingError(this,
                new BillingResponse(ErrorType.BILLING_UNAVAILABLE, "No billing service: " + productId + " is not sold here")));
    }

    /**
     * Opens the store's page for managing the subscription; nothing is cancelled here.
     */
    public void unsubscribe(Activity activity, String productId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + activity.getPackageName())));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        billingEventListener = null;
    }
}
