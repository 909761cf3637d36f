/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp and caches it;
 * double-checked locking on a volatile field makes concurrent first calls share one instance.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {

  @Volatile
  private var analyticsInstance: FirebaseAnalytics? = null
  private val lock = Any()

  fun getAnalytics(): FirebaseAnalytics =
    analyticsInstance ?: synchronized(lock) {
      analyticsInstance ?: run {
        val firebaseApp = FirebaseApp.getInstance()
        FirebaseAnalytics.getInstance(firebaseApp.applicationContext).also { analyticsInstance = it }
      }
    }
}
