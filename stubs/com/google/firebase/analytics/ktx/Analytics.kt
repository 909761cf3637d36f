/*
 * Stand-in for firebase-analytics-ktx's `Firebase.analytics`: the one analytics instance of the process
 * (the stand-in in com.google.firebase.analytics, which sends nothing).
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance
