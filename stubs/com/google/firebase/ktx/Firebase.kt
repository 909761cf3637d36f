/*
 * Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx): the entry point that the Firebase
 * extension properties hang on. Firebase cannot start here (no FirebaseApp and no project options), so the
 * app's analytics go to the stand-in in com.google.firebase.analytics.
 */
package com.google.firebase.ktx

object Firebase
