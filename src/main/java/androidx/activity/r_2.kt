/*
 * Static helpers that each finish one small step. Most append values to a StringBuilder and return
 * its text; others store a map or cache entry, or read a flag and null-check it.
 */
package androidx.activity

import aj.FlagFields
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.domain.model.response.Config
import kotlin.jvm.internal.Intrinsics

object r_2 {

    @JvmStatic
    fun a(value: Char, keyMap: HashMap<Char?, Char>, key: Char?, result: Char): Char? {
        keyMap[key] = value
        return result
    }

    @JvmStatic
    fun b(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.C())
        return builder.toString()
    }

    @JvmStatic
    fun c(base: String, number: Long): String {
        // For example, c("id", 42) returns "id42".
        return StringBuilder(base).append(number).toString()
    }

    @JvmStatic
    fun d(s1: String, s2: String, s3: String, s4: String, s5: String): String {
        return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()
    }

    @JvmStatic
    fun e(builder: StringBuilder, list: List<*>, label: String): String {
        builder.append(list).append(label)
        return builder.toString()
    }

    @JvmStatic
    fun f(builder: StringBuilder, flag: Boolean, suffix: Char): String {
        builder.append(flag)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun g(
        list: ArrayList<String>, item: String,
        index: Int, cache: HashMap<Int, ArrayList<*>>,
        currentList: ArrayList<*>, capacity: Int
    ): ArrayList<Any?> {
        // Adds item to list and stores currentList in cache under index, replacing any earlier
        // list at that index. It then returns a new empty list, and a negative capacity throws
        // IllegalArgumentException.
        list.add(item)
        cache[index] = currentList
        return ArrayList(capacity)
    }

    @JvmStatic
    fun h(source: String, divisor: Int, builder: StringBuilder) {
        // Appends the remainder of the length, so "hello" with divisor 3 appends 2. A divisor of 0
        // throws ArithmeticException.
        builder.append(source.length % divisor)
    }

    @JvmStatic
    fun i(builder: StringBuilder, start: Config, mid: String, end: Config, suffix: String) {
        builder.append(start)
        builder.append(mid)
        builder.append(end)
        builder.append(suffix)
    }

    @JvmStatic
    fun j(field: FlagFields.BooleanField, flags: Int, expression: String): Boolean {
        val value = field.read(flags)
        // A null read throws NullPointerException, with expression in the message.
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return value
    }

}
