// Stand-in for Google Mobile Ads (not served here; no ad service is reached): an ad request. With
// no ad network behind it, the network extras (the non-personalized flag) are accepted and go
// nowhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
