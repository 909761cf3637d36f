package billing

import com.android.billingclient.api.Purchase

/** Whether this purchase is complete, so that what it bought is granted: bought, not pending. */
fun Purchase.shouldBeProcessed(): Boolean = purchaseState == Purchase.PurchaseState.PURCHASED
