/*
 * One lazily created instance per process, built on the application context so it can outlive the
 * activity that first asked for it. isSecure asks the KeyguardManager on every call, while the
 * overlay permission value lives in the instance and is handed to callers to set or observe.
 */
package zenrono.knock.lock.utils;

import android.app.KeyguardManager;
import android.content.Context;

import e.j.ObservableValue;

/**
 * Holds the device's lock state: whether the keyguard is secure, and the overlay permission as a
 * value that observers are told of when it is set.
 */
public class LockStateManager {

    private static LockStateManager instance;

    private final Context context;
    private final ObservableValue<Boolean> overlayPermission = new ObservableValue<>();

    private LockStateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized keeps two threads from creating two instances; once the instance exists, the
     * context passed on later calls is not used.
     */
    public static synchronized LockStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new LockStateManager(context);
        }
        return instance;
    }

    public boolean isSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isKeyguardSecure is true when the device has a PIN, pattern or password; a missing
        // service counts as not secure.
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    public ObservableValue<Boolean> getOverlayPermission() {
        return overlayPermission;
    }

    /**
     * Returns the same object as getOverlayPermission.
     */
    public ObservableValue<Boolean> observeState() {
        return overlayPermission;
    }
}
