package app.util

import android.content.res.Resources
import androidx.annotation.StringRes

/** The string [id] with [args] put into its placeholders. */
fun Resources.formatText(@StringRes id: Int, vararg args: Any?): CharSequence = getString(id, *args)
