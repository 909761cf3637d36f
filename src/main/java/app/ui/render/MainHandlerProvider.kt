package app.ui.render

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

/**
 * Creates a [Handler] on the main [Looper].
 */
class MainHandlerProvider(arity: Int) : Lambda<Handler>(arity), () -> Handler {

    /**
     * Every call builds a new Handler on the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())

    companion object {
        /** Shared instance. */
        @JvmField
        val INSTANCE = MainHandlerProvider(0)
    }
}
