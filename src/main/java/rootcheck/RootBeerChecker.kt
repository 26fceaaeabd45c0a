package rootcheck

import android.content.Context
import java.io.File

/**
 * File and command checks of the splash's root detection.
 */
class RootBeerChecker(private val context: Context?) {

    /** True when any of [paths] exists as a file. */
    fun checkPaths(paths: MutableList<String>): Boolean = paths.any { File(it).exists() }

    companion object {
        /** True when [command] can be started (it is on the PATH and runnable). */
        @JvmStatic
        fun checkCommand(command: String): Boolean {
            var process: Process? = null
            return try {
                process = Runtime.getRuntime().exec(command)
                true
            } catch (e: Exception) {
                false
            } finally {
                process?.destroy()
            }
        }
    }
}
