package com.dravirel.module.presentation.address.create;

import com.dravirel.module.ui.model.EventManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import guard.ErrorGuard;
import tasks.SafeTaskRunner;

/**
 * One Runnable serves several actions, and the selector given to the constructor picks which one
 * runs.
 */
public final class CreateDravirelTask implements Runnable {
    public final int selector;

    @Override
    public final void run() {
        switch (selector) {
            case 0 : {
                CreateDravirelFragment.Companion companion = CreateDravirelFragment.Companion;
                EventManager.Companion.getInstance().updateNavBar(false);
                break;
            }
            case 1 : {
                SafeTaskRunner safeTaskRunner = SafeTaskRunner.INSTANCE;
                // The run is skipped while the guard reports SafeTaskRunner as crashing. Any
                // throwable goes to the guard and never escapes run().
                if (!ErrorGuard.isCrashing(SafeTaskRunner.class)) {
                    try {
                        SafeTaskRunner.INSTANCE.run();
                    } catch (Throwable th) {
                        ErrorGuard.handleThrowable(th, SafeTaskRunner.class);
                    }
                }
                break;
            }
            // Any selector other than 0 or 1 only reads a static field here.
            default : {
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
        }

    }

    public CreateDravirelTask(int i) {
        this.selector = i;
    }
}
