// Stand-in for the games.moisoni.google_iab billing connector (not served here): the details of a
// subscription product: one offer with one monthly ("P1M") pricing phase at the given price.
package games.moisoni.google_iab.models;

import java.util.Collections;
import java.util.List;

public class ProductInfo {

    private final String product;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductInfo(String product, String formattedPrice) {
        this.product = product;
        subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(
                Collections.singletonList(new PricingPhase(formattedPrice, "P1M"))));
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static class SubscriptionOfferDetails {

        private final List<PricingPhase> pricingPhases;

        SubscriptionOfferDetails(List<PricingPhase> pricingPhases) {
            this.pricingPhases = pricingPhases;
        }

        public List<PricingPhase> getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhase {

        private final String formattedPrice;
        /**
         * Read only through Gson: PremiumActivity looks for the period code in the JSON.
         */
        private final String billingPeriod;

        PricingPhase(String formattedPrice, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
