/*
 * A Runnable whose run() does nothing.
 */
package com.dravirel.module;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {}
}
