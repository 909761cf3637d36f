package app.ui.menu

// Applies [mapper] to the element of [list] at the given index.
class IndexedItemMapper(
    val kind: Int,
    val mapper: (Any?) -> Any?,
    val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // All kinds do the same lookup; an index outside the list throws
        // IndexOutOfBoundsException.
        if (kind != 0 && kind != 1 && kind != 2) {
            return mapper(list[index])
        }
        val item = list[index]
        return mapper(item)
    }
}
