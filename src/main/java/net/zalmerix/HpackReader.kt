package net.zalmerix

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.buffer

/** Reads a potentially-compressed header block. */
class HpackReader(resourceCache: ResourceCache) {
    val headerList = ArrayList<HpackEntry>()

    var dynamicTable = arrayOfNulls<HpackEntry>(8)

    // Array is populated back to front, so new entries always have lowest index.
    var nextIndex = 7
    var dynamicTableCount = 0
    var dynamicTableSize = 0

    var maxDynamicTableSize = 4096

    /**
     * Evicts entries from the end of the dynamic table until at least `bytesToFree` bytes are freed.
     * Returns the number of evicted entries.
     */
    fun evictToFit(bytesToFree: Int): Int {
        var bytesToFree = bytesToFree
        var evictedCount = 0
        if (bytesToFree > 0) {
            // Scans from the oldest entry (array end) toward the newest until enough bytes are
            // freed.
            for (j in dynamicTable.size - 1 downTo nextIndex) {
                if (bytesToFree <= 0) break
                bytesToFree -= dynamicTable[j]!!.size
                dynamicTableSize -= dynamicTable[j]!!.size
                dynamicTableCount--
                evictedCount++
            }
            // Slides the surviving entries toward the array end so the table stays packed against
            // the tail.
            dynamicTable.copyInto(
                destination = dynamicTable,
                destinationOffset = nextIndex + 1 + evictedCount,
                startIndex = nextIndex + 1,
                endIndex = nextIndex + 1 + dynamicTableCount
            )
            nextIndex += evictedCount
        }
        return evictedCount
    }

    val source: BufferedSource = resourceCache.buffer()

    @Throws(IOException::class)
    fun getHeader(index: Int): ByteString {
        // Indices are zero-based. The error message reports them one-based.
        if (index in StaticTable.table.indices) {
            val staticEntry: HpackEntry = StaticTable.table[index]
            return staticEntry.name
        } else {
            val dynamicTableIndex = index - StaticTable.table.size
            // Dynamic index 0 is the newest entry, stored at nextIndex + 1.
            if (nextIndex + 1 + dynamicTableIndex in dynamicTable.indices) {
                return dynamicTable[nextIndex + 1 + dynamicTableIndex]!!.name
            }
        }
        throw IOException("Header index too large " + (index + 1))
    }

    fun insertEntry(entry: HpackEntry) {
        // The entry is recorded in headerList even when it cannot fit in the table.
        headerList.add(entry)
        val delta: Int = entry.size

        if (delta > maxDynamicTableSize) {
            dynamicTable.fill(element = null)
            nextIndex = dynamicTable.size - 1
            dynamicTableCount = 0
            dynamicTableSize = 0
            return // Not an error to attempt to add a value larger than maximum size; just empties the table.
        }

        // Evict headers to the required length.
        evictToFit(dynamicTableSize + delta - maxDynamicTableSize)

        val count = dynamicTableCount + 1
        if (count > dynamicTable.size) {
            val doubled = arrayOfNulls<HpackEntry>(dynamicTable.size * 2)
            // Old entries go into the upper half, so the free slots sit below them and nextIndex
            // is old size - 1.
            dynamicTable.copyInto(destination = doubled, destinationOffset = dynamicTable.size)
            nextIndex = dynamicTable.size - 1
            dynamicTable = doubled

        }
        dynamicTable[nextIndex--] = entry
        dynamicTableCount++
        dynamicTableSize += delta
    }

    /** Reads the next length-prefixed string of `source`, Huffman-decoding it when flagged.  */
    fun readByteString(): ByteString {
        val firstByte = source.readByte()
        val huffmanDecoded = (firstByte.toInt() and 0x80) == 0x80 // 1NNNNNNN
        val length = readInt(firstByte.toInt() and 0x7f, 0x7f) // .NNNNNNN

        return if (huffmanDecoded) {
            val decodeBuffer = Buffer()
            Huffman.decode(source, length.toLong(), decodeBuffer)
            decodeBuffer.readByteString(decodeBuffer.size)
        } else {
            source.readByteString(length.toLong())
        }
    }

    /**
     * Prefix-coded integer. With mask 0x7f, a length of 200 is sent as 0x7f followed by 0x49: 127
     * + 73 = 200.
     */
    fun readInt(firstByte: Int, prefixMask: Int): Int {
        val prefix = firstByte and prefixMask
        if (prefix < prefixMask) {
            return prefix // This was a single byte value.
        }

        // This is a multibyte value. Read 7 bits at a time.
        var result = prefixMask
        var shift: Int = 0
        while (true) {
            val b = source.readByte()
            val bits = b.toInt() and 0x7f
            // Rejects any continuation that would push the result past Int.MAX_VALUE.
            if (shift >= 32 || (bits.toLong() shl shift) > (Int.MAX_VALUE - result).toLong()) {
                throw IOException("HPACK integer overflow")
            }
            result += (bits shl shift) // Add the low order seven bits.
            if ((b.toInt() and 0x80) == 0) break // Check if it's the last byte.
            shift += 7
        }

        return result
    }
}
