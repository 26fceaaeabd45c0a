package com.dravirel.module.testing

import backend.BackendStandIn
import java.net.ServerSocket

/**
 * The backend stand-in for tests: one port per JVM, chosen on first use and published as the
 * system property dravirel.backend.url before any app class reads it (AppUtils keeps the URL it
 * first reads). [stop] closes the port, so the app then finds its backend unreachable; [start]
 * opens it again on the same port.
 */
object TestBackend {
    private const val PROPERTY = "dravirel.backend.url"
    private var running: BackendStandIn? = null

    /** The port of this JVM's backend (from the property when another class loader set it). */
    private val port: Int by lazy {
        System.getProperty(PROPERTY)?.let { Regex(":(\\d+)/?$").find(it)?.groupValues?.get(1)?.toInt() }
            ?: ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
                .also { System.setProperty(PROPERTY, "http://127.0.0.1:$it/") }
    }

    /** Makes sure the backend answers on this JVM's port and returns it. */
    @Synchronized
    fun start(): BackendStandIn {
        running?.let { return it }
        return BackendStandIn.start(port).also { running = it }
    }

    /** Closes the port: requests to the backend are refused until [start]. */
    @Synchronized
    fun stop() {
        if (System.getProperty(PROPERTY) == null) port
        running?.stop()
        running = null
    }
}
