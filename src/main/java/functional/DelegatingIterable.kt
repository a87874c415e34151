/*
 * Picks its iterator by kind: 0 builds a b_2 over source, and any other kind wraps the array held
 * by a DelegatingSupplier.
 */
package functional

class DelegatingIterable(val source: Any?, val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> kotlin.text.b_2(source as kotlin.text.c_2)
        else -> WrappingIterator(((source as DelegatingSupplier).target as Array<*>).iterator())
    }
}
