/*
 * Runnable that acts on a selector fixed at construction.
 */
package com.dravirel.module.presentation.address.create;

import com.dravirel.module.ui.model.EventManager;

public final class CreateDravirelTask implements Runnable {
    public final int selector;

    @Override
    public final void run() {
        // Only selector 0 does anything, telling the EventManager singleton to update the nav bar
        // with false; other values run nothing.
        switch (selector) {
            case 0 : {
                CreateDravirelFragment.Companion companion = CreateDravirelFragment.Companion;
                EventManager.Companion.getInstance().updateNavBar(false);
                break;
            }
        }

    }

    public CreateDravirelTask(int i) {
        this.selector = i;
    }
}
