/*
 * Orders either byte arrays (id 0) or InstrumentData values (any other id) through one comparator.
 */
package comparators

import com.facebook.internal.instrument.InstrumentData

/**
 * Compares byte arrays when [id] is 0, otherwise InstrumentData instances.
 */
class Switch(val id: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (id) {
            0 -> {
                val bytes1 = o1 as ByteArray
                val bytes2 = o2 as ByteArray

                val count1: Int = bytes1.size

                val count2: Int = bytes2.size
                // A shorter array always sorts first. Arrays of equal length are compared as
                // signed bytes, and the first difference decides: [1, 2] versus [1, -1] gives 2 -
                // (-1) = 3, so the first sorts after.
                if (count1 == count2) {
                    for (i in bytes1.indices) {
                        val b1: Byte = bytes1.get(i)

                        val b2: Byte = bytes2.get(i)

                        if (b1 != b2) {
                            return b1 - b2
                        }
                    }
                    0
                } else count1 - count2
            }

            else -> (o1 as InstrumentData).compareTo(o2 as InstrumentData)
        }
    }
}
