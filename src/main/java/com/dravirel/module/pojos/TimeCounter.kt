package com.dravirel.module.pojos

/** Milliseconds left as a "mm:ss" counter, e.g. 65_000 -> "01:05". */
fun Long.toTimeCounterMinSec(): String {
    val totalSeconds = (this / 1000).coerceAtLeast(0)
    return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}
