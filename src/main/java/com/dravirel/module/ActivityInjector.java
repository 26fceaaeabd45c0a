/*
 * Member-injection contract for MainActivity, called from ActivityContextListener.
 */
package com.dravirel.module;

public interface ActivityInjector {
    void inject(MainActivity activity);
}
