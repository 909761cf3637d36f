/*
 * Stand-in for Firebase Analytics, which cannot start here (no FirebaseApp, no project options, no network):
 * it sends nothing; each event goes to the log (tag "FirebaseAnalytics") and is kept in [events], newest last.
 */
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** The events logged in this process, by name with their parameters. */
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
        Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        /**
         * The real class comes from getInstance(context); here one instance serves everything.
         */
        val instance = FirebaseAnalytics()
    }
}
