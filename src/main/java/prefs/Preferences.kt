/*
 * Reads and writes typed PreferenceKeys on SharedPreferences. Reads look the name up in getAll and
 * cast it unchecked, so a stored value of another type fails where it is used. Writes pick the
 * editor method by the value's runtime type.
 */
package prefs

import android.content.SharedPreferences

/**
 * A typed key into the app's [SharedPreferences]: its name there and the value read when it is unset.
 */
class PreferenceKey<T>(val name: String, val defaultValue: T)

/** The stored value of [key], or null when it was never set. */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.valueOrNull(key: PreferenceKey<T>): T? = all[key.name] as T?

/** The stored value of [key], or its default. */
fun <T> SharedPreferences.value(key: PreferenceKey<T>): T = valueOrNull(key) ?: key.defaultValue

/** Stores [value] under [key]; null removes it. */
operator fun <T> SharedPreferences.set(key: PreferenceKey<T>, value: T?) {
    val editor = edit()
    // A Double or other unsupported value throws before apply, so nothing is written; a Set with a
    // non-String element fails its cast the same way.
    when (value) {
        null -> editor.remove(key.name)
        is Boolean -> editor.putBoolean(key.name, value)
        is Int -> editor.putInt(key.name, value)
        is Long -> editor.putLong(key.name, value)
        is Float -> editor.putFloat(key.name, value)
        is String -> editor.putString(key.name, value)
        is Set<*> -> editor.putStringSet(key.name, value.map { it as String }.toSet())
        else -> throw IllegalArgumentException("Unsupported preference type: ${value::class}")
    }
    editor.apply()
}
