package tasks2

/**
 * Same dispatch scheme as ViewActionTask: type picks the branch and the class the target is cast
 * to.
 */
class CallbackTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        // Every branch copied a library's own internals (ContentLoadingProgressBar, fragment,
        // MoEngage) and none is constructed by the app, so none is kept.
    }
}
