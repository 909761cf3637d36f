/*
 * Cache key that combines a resources theme and an integer id, compared by both.
 */
package app.ui.cache

import android.content.res.Resources

data class Key(val theme: Resources.Theme, val id: Int)
