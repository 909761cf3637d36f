/*
 * Stand-in for the app's Play Billing connection. Billing is not rebuilt here: no store is reached, so it
 * knows no product details and no purchases, every product answers unpaid, and a purchase buys nothing.
 * Only a test's own call to [Paymaster.setPaidForTest] records a product as paid; nothing in the app calls it.
 */
package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Paymaster(
    context: Context,
    /** The products the app sells. */
    val productIds: List<String>,
    /** Told of every change of the purchases, as Play Billing's client tells its listener. */
    private val listener: PurchasesUpdatedListener,
) {
    private val packageName = context.packageName
    private val _details = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())

    /** Product details by product id: none, as no store answers. */
    val details: StateFlow<Map<String, ProductDetails>> = _details

    /** The purchases made: none, unless a test set one. */
    val purchases: StateFlow<List<Purchase>> = _purchases

    /** Starts the store's purchase of [productId]: no store answers, so nothing is bought. */
    fun launchBillingFlow(activity: Activity, productId: String): BillingResult {
        Log.i(TAG, "billing unavailable: $productId not bought")
        return result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
    }

    /** For tests only: records [productId] as bought and acknowledged, and tells the listener. */
    @VisibleForTesting
    fun setPaidForTest(productId: String) {
        val json = """{"orderId":"test","packageName":"$packageName","productId":"$productId","productIds":["$productId"],""" +
            """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"test-$productId","quantity":1,"acknowledged":true}"""
        _purchases.value = _purchases.value.filterNot { productId in it.products } + Purchase(json, "")
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), _purchases.value)
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private companion object {
        const val TAG = "Paymaster"
    }
}
