/*
 * Turns the screen-off broadcast into showing the lock screen activity, and sets the system
 * keyguard from LockStateManager's isSecure() flag. onStartCommand registers the receiver and
 * applies the keyguard state, and onDestroy unregisters it and reenables the keyguard. When the
 * screen turns off, the receiver stops KnockLockViewService, then opens LockscreenActivity in a
 * cleared task only while the phone is idle.
 */
package zenrono.knock.lock.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import zenrono.knock.lock.activity.LockscreenActivity;
import zenrono.knock.lock.utils.LockStateManager;

public class KnockLockService extends Service {

	private Context serviceContext = null;

	/**
	 * The receiver is a field initializer, so it exists before onCreate, but it reads
	 * serviceContext, which onCreate sets.
	 */
	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (context == null)
				return;

			String intentAction = intent.getAction();
			if (intentAction.equals(Intent.ACTION_SCREEN_OFF)) {
				Intent overlayIntent = new Intent(serviceContext,
						KnockLockViewService.class);
				stopService(overlayIntent);

				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// A ringing or off-hook call fails this test and skips the launch.
				boolean isPhoneIdle = telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;

				if (isPhoneIdle) {
					startLockscreenActivity();
				}

			}
		}
	};

	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;

	/**
	 * Replaces the manager handle on every call but keeps the first lock, so the lock that disabled
	 * the keyguard is the one that reenables it. keyguardLock stays null when the keyguard service
	 * is unavailable.
	 */
	private void initKeyguard() {
		keyguardManager = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE));
		if (keyguardManager != null) {
			if (keyguardLock == null) {
				keyguardLock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
			}
		}

	}

	private void updateKeyguardState() {
		initKeyguard();
		// A false isSecure() disables the system keyguard through the shared lock, and a true one
		// reenables it.
		if (!LockStateManager.getInstance(serviceContext).isSecure()) {
			setKeyguardEnabled(false);
		} else {
			setKeyguardEnabled(true);
		}
	}

	private void setKeyguardEnabled(boolean enable) {
		if (enable) {
			if (keyguardLock != null) {
				keyguardLock.reenableKeyguard();
			}
		} else {
			if (keyguardManager != null) {
				keyguardLock.disableKeyguard();
			}
		}

	}

	private void startLockscreenActivity() {
		Intent activityIntent = new Intent(serviceContext,
				LockscreenActivity.class);
		// A service context needs NEW_TASK to start an activity; together with CLEAR_TASK, any
		// older activities in that task are removed before the lock screen starts.
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(activityIntent);
	}

	private void registerScreenOffReceiver(boolean register) {
		if (register) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);

			registerReceiver(screenOffReceiver, filter);
		} else {
			if (screenOffReceiver != null) {
				unregisterReceiver(screenOffReceiver);
			}
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		serviceContext = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	public void onDestroy() {
		try {
			// The try lets super.onDestroy() still run if a step throws, for example
			// unregisterReceiver on a receiver that was never registered.
			registerScreenOffReceiver(false);
			setKeyguardEnabled(true);
		} catch (Exception ex) {

		}

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
		registerScreenOffReceiver(true);
		updateKeyguardState();

		// START_STICKY has the system recreate the service after it is killed, which runs
		// onStartCommand again with the receiver and keyguard setup.
		return START_STICKY;
	}

}
