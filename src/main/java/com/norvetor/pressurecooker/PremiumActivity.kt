/*
 * Shows a subscription offer screen backed by a billing client. onCreate connects the client
 * first, then inflates the layout and reads the stored pro flag. The listener fills in price and
 * period once products arrive, and only then wires the subscribe buttons. Purchase callbacks write
 * the result into PurchasePrefManager and restart InitialActivity. The close button's target
 * depends on the FROM extra that setupView reads.
 */
package com.norvetor.pressurecooker

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager
import com.norvetor.pressurecooker.databinding.ActivityPremiumScreenBinding
import com.google.gson.Gson
import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.enums.ErrorType
import games.moisoni.google_iab.enums.ProductType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.ProductInfo
import games.moisoni.google_iab.models.PurchaseInfo

class PremiumActivity : AppCompatActivity() {
    companion object {
        /**
         * FROM is the intent extra key; the three values below are what the close button compares
         * it against.
         */
        var FROM = "FROM"
        var FROM_LOGIN_SIGNUP = "LoginSignup"
        var FROM_SPLASH = "SplashActivity"
        var FROM_HOME = "MainActivity"
    }
    var sharedPreferences: SharedPreferences? = null
    private lateinit var binding: ActivityPremiumScreenBinding

    private lateinit var billingConnector: BillingConnector

    private var subscriptionIds: ArrayList<String> = ArrayList()

    var purchasePrefs : PurchasePrefManager? = null
    private var FROM_Activity=""

    override fun onDestroy() {
        super.onDestroy()
        // Release runs only if onCreate got far enough to assign the connector.
        if(::billingConnector.isInitialized)
        billingConnector.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing callbacks write into binding, which is assigned on the next line.
        initBiling()
        binding = ActivityPremiumScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        purchasePrefs = PurchasePrefManager(this)
        changeStatusbarColor()
        setupView()
        setupClickListeners()
        // This reflects the last value stored by setPurchasePrefs, so a past subscriber also sees
        // the unsubscribe controls.
        if(purchasePrefs!!.isProVersion){
            binding.unsubscribeUi.visibility = View.VISIBLE
        }
     }


    private fun setupView() {
        try {
            // A missing extra yields null, and toString() turns it into "null". That matches no
            // FROM value, so close falls to the back-press branch.
            FROM_Activity = intent.getStringExtra(FROM).toString()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    private fun setupClickListeners() {
        binding.policyButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.gdpr_privacypolicy))))

        }
        // Shares the close button's routing, so both exits behave the same for each caller.
        binding.continueWithAdsButton.setOnClickListener {
          binding.closeButton.performClick()
          }


        binding.closeButton.setOnClickListener {
           when{
                FROM_Activity == FROM_SPLASH -> {
                    startHomeScreen()
                }
               FROM_Activity == FROM_LOGIN_SIGNUP -> {
                   startHomeScreen()
               }
               FROM_Activity == FROM_HOME -> {
                   onBackPressedDispatcher.onBackPressed()
               }
               else -> {
                   onBackPressedDispatcher.onBackPressed()
               }
            }
        }
    }

    private fun startHomeScreen() {
      try {
          val intent = Intent(this, MainActivity::class.java)
          val bundle = this.intent
          val userName =bundle?.getStringExtra("userName")
          intent.putExtra("userName",userName)
          // The clear-task and new-task flags make MainActivity the sole root, so back does not
          // return here.
          intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or  Intent.FLAG_ACTIVITY_NEW_TASK
          startActivity(intent)
          // The activity stays alive for 5000 ms after MainActivity starts, then finishes.
          Handler(Looper.getMainLooper()).postDelayed(({
              finish()
          }),5000)
      }
      catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Restarts the app at InitialActivity as a fresh task, so it re-reads the updated pro flag.
     */
    private fun subScribed(){
        val intent = Intent(this, InitialActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun setupBillingActions() {
      binding.continueToTrialButton.setOnClickListener {
          // Index 0 always exists because initBiling adds the id before connecting.
          try{billingConnector.subscribe(this, subscriptionIds[0])}
          catch (e:Exception){ e.printStackTrace()}
      }
        binding.subscribeNow.setOnClickListener {
            try{ billingConnector.subscribe(this, subscriptionIds[0])}
            catch (e:Exception){ e.printStackTrace()}
        }
        binding.unSubButton.setOnClickListener {
           try { billingConnector.unsubscribe(this,subscriptionIds[0])
               // InitialActivity restarts 2000 ms after unsubscribe is requested, whether or not
               // it completed.
               Handler(Looper.getMainLooper()).postDelayed(({
                   subScribed()
               }),2000)

            }
           catch (e:Exception){ e.printStackTrace()}
        }

    }

    private fun initBiling() {
        // The guard keeps the list from gaining a duplicate id if this runs again.
        if(subscriptionIds.isEmpty()) subscriptionIds.add(getString(R.string.sub_id))
       billingConnector =  BillingConnector(this, getString(R.string.billing_hash))
            .setSubscriptionIds(subscriptionIds)
            .autoAcknowledge()
            .autoConsume()
            .enableLogging()
            .connect()
        billingConnector.setBillingEventListener(object : BillingEventListener {
            override fun onProductsFetched(skuDetails: List<ProductInfo>) {
                Log.e("",  "===>"+Gson().toJson(skuDetails))
                var v =""
               // Takes the first product's first offer and picks the pricing phase at index (offer
               // count − 1). With one offer that is phase 0. With no products the price text stays
               // empty.
               if(skuDetails.isNotEmpty()) v =skuDetails[0].subscriptionOfferDetails[0].pricingPhases[skuDetails[0].subscriptionOfferDetails.size -1].formattedPrice
                binding.skuText?.text =  (v)
                // All three checks run in turn, so a later match overrides an earlier one. If both
                // "P1Y" and "P1W" appear in the JSON, "weekly" is shown.
                if (Gson().toJson(skuDetails).contains("P1Y")) binding.durationText?.text = getString(R.string.yearly)
                if (Gson().toJson(skuDetails).contains("P1M")) binding.durationText?.text = getString(R.string.monthly)
                if (Gson().toJson(skuDetails).contains("P1W")) binding.durationText?.text = getString(R.string.weekly)
                // Purchase buttons do nothing until products are fetched. Each fetch reassigns the
                // same listeners.
                setupBillingActions()
                for (skuDetail in skuDetails) {
                }
            }

            // An empty list stores false, anything else stores true. Either way the app then
            // restarts through InitialActivity.
            override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
                if (purchases.isEmpty()) { setPurchasePrefs(false) }
                else { setPurchasePrefs(true)}
               subScribed()
           }

            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
            }

            override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                }

            // Every error type only reaches this log line; no branch changes state or UI.
            override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
                Log.e("Billing Error",  "\n==============>"+response.debugMessage)
                when (response.errorType) {
                    ErrorType.CLIENT_NOT_READY,
                    ErrorType.CLIENT_DISCONNECTED,
                    ErrorType.CONSUME_ERROR,
                    ErrorType.CONSUME_WARNING,
                    ErrorType.ACKNOWLEDGE_ERROR,
                    ErrorType.ACKNOWLEDGE_WARNING,
                    ErrorType.FETCH_PURCHASED_PRODUCTS_ERROR,
                    ErrorType.BILLING_ERROR,
                    ErrorType.USER_CANCELED,
                    ErrorType.SERVICE_UNAVAILABLE,
                    ErrorType.BILLING_UNAVAILABLE,
                    ErrorType.ITEM_UNAVAILABLE,
                    ErrorType.DEVELOPER_ERROR,
                    ErrorType.ERROR,
                    ErrorType.ITEM_ALREADY_OWNED,
                    ErrorType.ITEM_NOT_OWNED -> {
                    }
                    else -> { }
                }
            }

            override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {
                // Syncs the stored pro flag with the owned purchases reported on connect, even if
                // nothing is bought on this screen.
                if (purchases.isEmpty()) { setPurchasePrefs(false)} else { setPurchasePrefs(true)}
            }
        })
    }




    private fun setPurchasePrefs(boolean: Boolean) {
        // Requires purchasePrefs to have been assigned in onCreate before any callback arrives.
        purchasePrefs!!.setIsProVersion(boolean)
    }

    private fun changeStatusbarColor(){
    }
}
