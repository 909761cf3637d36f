/*
 * A JUnit rule that starts MainActivity through Robolectric's ActivityController before each test
 * and takes it down afterwards. activity reads the controller, so it can only be used once
 * before() has run.
 */
package com.garrilia.media

import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * MainActivity started as the launcher starts it, for tests that drive it without the Compose rule. Afterwards it is
 * ended and what that leaves on the main looper (Compose's frame dispatch) is run, so that no frame stays pending
 * for the tests after.
 */
class StartedMainActivity : ExternalResource() {
    private lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    override fun before() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    override fun after() {
        // The activity goes down in lifecycle order, pause, stop and destroy, before the looper is
        // drained.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
