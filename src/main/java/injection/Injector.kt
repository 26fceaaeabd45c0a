package injection

/**
 * The app-wide injector that the store grid's page adapter creates on first use; the pages get
 * their members from the dependency graph, so it holds no state of its own.
 */
class Injector {
    companion object {
        @JvmStatic
        var instance: Injector? = null
    }
}
