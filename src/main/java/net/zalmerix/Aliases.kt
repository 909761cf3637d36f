/*
 * Renames okio and okhttp HPACK types for the header-decoding code, and exposes okhttp's static
 * header table and entry sizes under those names.
 */
package net.zalmerix

// HpackReader is okhttp's Hpack.Reader: the names it uses are okhttp's and okio's own.
typealias ResourceCache = okio.Source
typealias HpackEntry = okhttp3.internal.http2.Header
typealias Huffman = okhttp3.internal.http2.Huffman

val HpackEntry.size: Int get() = hpackSize

object StaticTable {
    val table: Array<HpackEntry> get() = okhttp3.internal.http2.Hpack.STATIC_HEADER_TABLE
}
