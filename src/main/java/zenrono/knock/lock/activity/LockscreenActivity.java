/*
 * Starts the lock overlay service and closes at once, so this activity leaves no screen of its own
 * behind.
 */
package zenrono.knock.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import zenrono.knock.lock.service.KnockLockViewService;

/**
 * Opened on screen-off: starts the lock screen overlay and finishes.
 */
public class LockscreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, KnockLockViewService.class));
        finish();
    }
}
