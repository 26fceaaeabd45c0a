package app.identity

/**
 * Each interface method casts first and second to different types, so an instance only serves the
 * callback its constructor arguments were built for.
 */
class CallbackAdapter(val first:Any?,val second:Any?) {
    // Every callback copied a library's own internals (Firebase In-App Messaging, DataTransport,
    // Facebook's app indexing session) and the app constructs none, so none is kept.
}
