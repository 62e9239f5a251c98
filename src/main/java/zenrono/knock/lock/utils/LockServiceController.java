/*
 * Each getInstance call makes a new controller bound to the application context. Both methods
 * address KnockLockService by class, so the controller keeps no state about whether the service is
 * running.
 */
package zenrono.knock.lock.utils;

import android.content.Context;
import android.content.Intent;

import zenrono.knock.lock.service.KnockLockService;

/**
 * Starts and stops the background lock service.
 */
public class LockServiceController {

    private final Context context;

    private LockServiceController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LockServiceController getInstance(Context context) {
        return new LockServiceController(context);
    }

    public void enableLock() {
        // Starting a service that is already running does not create a second one; the intent is
        // delivered to the running instance.
        context.startService(new Intent(context, KnockLockService.class));
    }

    public void disableLock() {
        context.stopService(new Intent(context, KnockLockService.class));
    }
}
