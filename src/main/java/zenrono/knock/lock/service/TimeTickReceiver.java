/*
 * Holds a ClockTextUpdater built around the four lock-screen text views and asks it to update
 * whenever the minute tick arrives.
 */
package zenrono.knock.lock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Refreshes the lock-screen clock fields on each minute tick.
 */
public class TimeTickReceiver extends BroadcastReceiver {

	private final ClockTextUpdater clockTextUpdater;

	public TimeTickReceiver(TextView hourView, TextView minuteView, TextView dateView, TextView dayView) {
		clockTextUpdater = new ClockTextUpdater(hourView, minuteView, dateView, dayView);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			clockTextUpdater.updateTime();
		}
	}
}
