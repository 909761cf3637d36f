/*
 * A mutable view over part of a ListBuilder's backing array, starting at offset and holding
 * sizeField elements. Reads go straight to the shared array. Structural changes travel up through
 * the chain of parent views to the root builder, and each view on the way updates its own size and
 * mod count. Every read or write first compares the view's modCount with the root's and throws
 * ConcurrentModificationException on a mismatch, and mutators also reject a read-only root. A
 * nested subList gets an absolute offset into the same array.
 */
package app.util.collections

import app.util.RangeChecks
import app.util.Utils
import java.io.Serializable
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.RandomAccess

class BuilderSubList(
    backing: Array<Any?>,
    val offset: Int,
    var sizeField: Int,
    val parent: BuilderSubList?,
    val root: ListBuilder
) : AbstractMutableList<Any?>(), RandomAccess, Serializable {
    /**
     * This is re-read from the root after every insert, so reads see whatever array the root holds
     * now.
     */
    var array: Array<Any?> = backing

    init {
        // The view starts in step with the root, so the first check passes until someone else
        // changes the list.
        this.modCount = ListBuilder.modCountOf(root)
    }

    override fun add(element: Any?): Boolean {
        checkMutable()
        checkForComodification()
        // offset plus sizeField is the absolute position just past the view's last element.
        insert(this.offset + this.sizeField, element)
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val n = elements.size
        insertAll(this.offset + this.sizeField, elements, n)
        // Adding an empty collection reports false.
        return n > 0
    }

    override fun clear() {
        checkMutable()
        checkForComodification()
        // The range is absolute: it starts at offset and covers the view's whole length.
        removeRangeInternal(this.offset, this.sizeField)
    }

    override val size: Int
        get() {
            checkForComodification()
            return this.sizeField
        }

    override fun equals(other: Any?): Boolean {
        checkForComodification()
        if (other !== this) {
            if (other is List<*>) {
                // Any List with the same elements in the same order is equal, whatever its class.
                if (!Utils.subarrayEquals(this.array, this.offset, this.sizeField, other)) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    override fun get(index: Int): Any? {
        checkForComodification()
        val n = this.sizeField
        if (index < 0 || index >= n) {
            throw IndexOutOfBoundsException("index: $index, size: $n")
        }
        return this.array[this.offset + index]
    }

    override fun hashCode(): Int {
        checkForComodification()
        val array = this.array
        val size = this.sizeField
        var hashCode = 1
        for (i in 0 until size) {
            val element = array[this.offset + i]
            // This is the standard List hash. For example, [1, 2] gives (1*31 + 1)*31 + 2 = 994.
            hashCode = hashCode * 31 + (element?.hashCode() ?: 0)
        }
        return hashCode
    }

    override fun indexOf(element: Any?): Int {
        checkForComodification()
        for (i in 0 until this.sizeField) {
            if (this.array[this.offset + i] == element) {
                // The result is relative to the view, not to the root array.
                return i
            }
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        checkForComodification()
        return this.sizeField == 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return listIterator(0)
    }

    override fun lastIndexOf(element: Any?): Int {
        checkForComodification()
        for (i in this.sizeField - 1 downTo 0) {
            if (this.array[this.offset + i] == element) {
                return i
            }
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return listIterator(0)
    }

    // Structural changes go to the parent list, or to the root builder at the top.
    fun insertAll(index: Int, elements: Collection<Any?>, n: Int) {
        // This view's count goes up first, and each parent does the same as the call moves up.
        // That keeps every view in the chain in step with the root.
        this.modCount++
        val parentList = this.parent
        if (parentList != null) {
            parentList.insertAll(index, elements, n)
        } else {
            this.root.insertAllInternal(index, elements, n)
        }
        // The root may have changed its array while inserting, so the view takes the current one.
        this.array = this.root.array
        this.sizeField += n
    }

    fun insert(index: Int, element: Any?) {
        this.modCount++
        val parentList = this.parent
        if (parentList != null) {
            parentList.insert(index, element)
        } else {
            this.root.insertAtInternal(index, element)
        }
        this.array = this.root.array
        this.sizeField++
    }

    override fun remove(element: Any?): Boolean {
        checkMutable()
        checkForComodification()
        val index = indexOf(element)
        if (index >= 0) {
            // removeAt takes the view-relative index that indexOf returned, and only the first
            // match is removed.
            removeAt(index)
        }
        return index >= 0
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val size = this.sizeField
        // With complement false, elements found in the collection are removed. retainAll passes
        // true so that only those elements are kept. The result is true only when the count
        // removed is above zero.
        return filterRange(this.offset, size, elements, false) > 0
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val size = this.sizeField
        return filterRange(this.offset, size, elements, true) > 0
    }

    fun checkForComodification() {
        if (ListBuilder.modCountOf(this.root) != this.modCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun removeAt(index: Int): Any? {
        checkMutable()
        checkForComodification()
        val n = this.sizeField
        if (index < 0 || index >= n) {
            throw IndexOutOfBoundsException("index: $index, size: $n")
        }
        // The view index is turned into an absolute index before the removal goes up the chain.
        return removeInternal(this.offset + index)
    }

    override fun set(index: Int, element: Any?): Any? {
        checkMutable()
        checkForComodification()
        val n = this.sizeField
        if (index < 0 || index >= n) {
            throw IndexOutOfBoundsException("index: $index, size: $n")
        }
        val array = this.array
        val old = array[this.offset + index]
        // Replacing an element is not a structural change, so no mod count moves.
        array[this.offset + index] = element
        return old
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        RangeChecks.checkRangeIndexes(fromIndex, toIndex, this.sizeField)
        // The child's offset is absolute. For example, a parent at offset 5 with fromIndex 2 gives
        // a child at offset 7 of length toIndex - 2.
        return BuilderSubList(this.array, this.offset + fromIndex, toIndex - fromIndex, this, this.root)
    }

    fun checkMutable() {
        if (this.root.isReadOnly) {
            throw UnsupportedOperationException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toArray(array: Array<T>): Array<T> {
        checkForComodification()
        val length = array.size
        val size = this.sizeField
        if (length < size) {
            // When the given array is too small, a new array of its runtime type is returned
            // instead.
            return Arrays.copyOfRange(this.array, this.offset, size + this.offset, array.javaClass)
        }
        this.array.copyInto(array as Array<Any?>, 0, this.offset, size + this.offset)
        val currentSize = this.sizeField
        // When the given array has room to spare, the slot right after the last element is set to
        // null.
        if (currentSize < array.size) {
            (array as Array<Any?>)[currentSize] = null
        }
        return array
    }

    override fun toString(): String {
        checkForComodification()
        return Utils.subarrayToString(this.array, this.offset, this.sizeField, this)
    }

    fun removeInternal(internalIndex: Int): Any? {
        this.modCount++
        val parentList = this.parent
        val removedValue = if (parentList != null) {
            parentList.removeInternal(internalIndex)
        } else {
            this.root.removeAtInternal(internalIndex)
        }
        this.sizeField--
        return removedValue
    }

    fun removeRangeInternal(rangeOffset: Int, rangeLength: Int) {
        // The count moves only when something is removed, but the call still goes up the chain
        // with a zero length.
        if (rangeLength > 0) {
            this.modCount++
        }
        val parentList = this.parent
        if (parentList != null) {
            parentList.removeRangeInternal(rangeOffset, rangeLength)
        } else {
            this.root.removeRangeInternal(rangeOffset, rangeLength)
        }
        this.sizeField -= rangeLength
    }

    fun filterRange(rangeOffset: Int, rangeSize: Int, elements: Collection<Any?>, complement: Boolean): Int {
        val parentList = this.parent
        val removedSize = if (parentList != null) {
            parentList.filterRange(rangeOffset, rangeSize, elements, complement)
        } else {
            this.root.filterRangeInternal(rangeOffset, rangeSize, elements, complement)
        }
        // The count moves only when filtering removed something, and the size shrinks by exactly
        // that count.
        if (removedSize > 0) {
            this.modCount++
        }
        this.sizeField -= removedSize
        return removedSize
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkForComodification()
        val n = this.sizeField
        // An index equal to the size is allowed: the iterator then starts past the last element.
        if (index < 0 || index > n) {
            throw IndexOutOfBoundsException("index: $index, size: $n")
        }
        return SubListIterator(this, index)
    }

    override fun add(index: Int, element: Any?) {
        checkMutable()
        checkForComodification()
        val n = this.sizeField
        // An index equal to the size appends at the end of the view.
        if (index < 0 || index > n) {
            throw IndexOutOfBoundsException("index: $index, size: $n")
        }
        insert(this.offset + index, element)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val n = this.sizeField
        if (index < 0 || index > n) {
            throw IndexOutOfBoundsException("index: $index, size: $n")
        }
        val count = elements.size
        insertAll(this.offset + index, elements, count)
        return count > 0
    }

    override fun toArray(): Array<Any?> {
        checkForComodification()
        val array = this.array
        val size = this.sizeField
        return array.copyOfRange(this.offset, size + this.offset)
    }

    companion object {
        @JvmStatic
        fun modCountOf(list: BuilderSubList): Int {
            return list.modCount
        }
    }
}
