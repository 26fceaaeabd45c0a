package validation

/** State checks for the injected screens (same rules as [Preconditions.checkState]). */
object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean, message: String, vararg args: Any?) =
        Preconditions.checkState(expression, message, *args)
}
