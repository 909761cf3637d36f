package util

import android.content.res.Resources

/** The string [id] with [args] put in its placeholders. */
fun Resources.formatText(id: Int, vararg args: Any?): CharSequence = getString(id, *args)
