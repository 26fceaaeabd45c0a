package timing

import android.content.Context

/** The time from one order step to the next (or an order's whole delivery), as "5 min" or "1 h 5 min". */
object ElapsedTimeFormatter {
    /** Formats the time from [start] to [end] (both epoch milliseconds); a negative span counts as 0. */
    @JvmStatic
    fun format(start: Long, context: Context, end: Long): String {
        val minutes = maxOf(0L, end - start) / 60_000L
        val hours = minutes / 60
        return if (hours > 0) "$hours h ${minutes % 60} min" else "$minutes min"
    }
}
