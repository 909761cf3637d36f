package net.zalmerix

/** HTTP/2 connection preferences communicated via `SETTINGS` frames.  */
class Http2Settings {
    /** Bitfield of which values are set and not set  */
    var presentFlags = 0
    val values = IntArray(COUNT)

    /** @return 65535 if no value is set  */
    val initialWindowSize: Int
        get() = if ((presentFlags and (1 shl INITIAL_WINDOW_SIZE)) != 0) values[INITIAL_WINDOW_SIZE] else 65535

    /**
     * Each id owns bit id of presentFlags. For example, set(7, 1000) sets bit 128 and stores 1000
     * as the initial window size.
     */
    operator fun set(id: Int, value: Int) {
        if (id < 0 || id >= values.size) {
            // Ids outside 0 until COUNT are dropped silently.
            return // Discard unknown settings.
        }
        val bit = 1 shl id
        presentFlags = presentFlags or bit
        values[id] = value
    }

    /** Overwrite this with the corresponding values in `other`  */
    fun merge(other: Http2Settings) {
        for (i in 0 until COUNT) {
            // Only values flagged in other are copied, so unset values never overwrite this one.
            if (((1 shl i) and other.presentFlags) == 0) continue
            set(i, other.values[i])
        }
    }

    companion object {
        const val INITIAL_WINDOW_SIZE = 7

        /** Total number of settings.  */
        const val COUNT = 10
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
    }
}
