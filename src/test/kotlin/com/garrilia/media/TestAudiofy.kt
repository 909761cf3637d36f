/*
 * The test application. When it is created, it tells Robolectric which binder answers a bind to
 * the playback service, and after each test it destroys the services made for that test; the other
 * two test hooks do nothing.
 */
package com.garrilia.media

import android.content.ComponentName
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import java.lang.reflect.Method
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

/**
 * The app as the test host runs it (robolectric.properties): Robolectric binds no service by itself, so a bind
 * to the playback service (the activity's remote connects at once) reaches the one that TestMedia makes; after
 * each test that service goes, as media3 keeps its sessions in a static table.
 */
class TestAudiofy : Audiofy(), TestLifecycleApplication {
    override fun onCreate() {
        super.onCreate()
        // From here on, a bindService to Playback's component gets TestMedia.ServiceBinder, which
        // builds the service the first time it is used.
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, Playback::class.java), TestMedia.ServiceBinder)
    }

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    /**
     * Runs after every test, so services left by one test do not carry their sessions into the
     * next.
     */
    override fun afterTest(method: Method) = TestMedia.stopServices()
}
