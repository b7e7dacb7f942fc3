// Stand-in for Google Mobile Ads (not served here; no ad service is reached): an interstitial ad.
// load always succeeds, delivering a new ad through onAdLoaded on the main looper. show opens a
// plain Dialog saying it is an ad. A run closes it with the dialog's "Close" button or the back
// key; either way the dialog is dismissed, which calls onAdDismissedFullScreenContent of the
// callback last set with setFullScreenContentCallback (set before or after show).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // adUnitId and adRequest are ignored and no request is made, whereas Google Mobile Ads
        // loads an ad for the unit and can report onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Advertisement");

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText("This is an ad.");
        content.addView(message);
        Button closeButton = new Button(activity);
        closeButton.setText("Close");
        closeButton.setOnClickListener(v -> dialog.dismiss());
        content.addView(closeButton);

        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
    }
}
