/*
 * Copies a collection's elements into an array in the manner of Collection.toArray(T[]). The given
 * array is reused when it is large enough, and otherwise a new one of its component type is made.
 * Copying follows the iterator, so the count may differ from size.
 */
@file:JvmName("b")

package g.j.b

import java.util.Arrays

@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iter = collection.iterator()
    if (!iter.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    // Reuse the given array when it is large enough, otherwise allocate one of the same component type
    var r: Array<Any?> = if (size <= array.size) {
        array
    } else {
        @Suppress("UNCHECKED_CAST")
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        r[i++] = iter.next()
        if (i >= r.size) {
            if (!iter.hasNext()) {
                return r
            }
            // Grows the array by about half. With i = 4, (12 + 1) ushr 1 = 6. If the result
            // overflows, the capacity is clamped near Int.MAX_VALUE.
            var newSize = (i * 3) + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            r = Arrays.copyOf(r, newSize)
        } else if (!iter.hasNext()) {
            // Fewer elements arrived than size reported. A reused array gets null after the last
            // element, and a new array is trimmed to i entries.
            return if (r === array) {
                array[i] = null
                array
            } else
                Arrays.copyOf(r, i)
        }
    }
}
