package analytics

class AnalyticsRunnable(private val id: Int, private val objA : Any?=null,private val objB : Any?=null) : Runnable{

    override fun run() {
        // Every branch copied a library's own internals (Facebook app events and indexing,
        // MoEngage remote config) and none is constructed by the app, so none is kept.
    }


}
