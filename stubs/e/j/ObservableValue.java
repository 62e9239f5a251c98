// Stand-in for a reactive library's subject: a value whose later settings are delivered to subscribers on their scheduler.
package e.j;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import e.g.b.a_2;
import e.i.b_2;

public class ObservableValue<T> {
	private final List<Delivery<T>> subscribers = new CopyOnWriteArrayList<Delivery<T>>();

	/** Delivers value to every current subscriber (values set before subscribing are not replayed). */
	public void set(final T value) {
		for (final Delivery<T> d : subscribers) {
			d.scheduler.schedule(new Runnable() {
				@Override
				public void run() {
					d.subscriber.b(value);
				}
			});
		}
	}

	/** A view of this value that delivers on scheduler. */
	public On<T> h(a_2 scheduler) {
		return new On<T>(this, scheduler);
	}

	public static final class On<T> {
		private final ObservableValue<T> source;
		private final a_2 scheduler;

		On(ObservableValue<T> source, a_2 scheduler) {
			this.source = source;
			this.scheduler = scheduler;
		}

		/** Subscribes: each later set(value) calls subscriber.b(value) on the scheduler. */
		public void g(b_2<T> subscriber) {
			source.subscribers.add(new Delivery<T>(scheduler, subscriber));
		}
	}

	private static final class Delivery<T> {
		final a_2 scheduler;
		final b_2<T> subscriber;

		Delivery(a_2 scheduler, b_2<T> subscriber) {
			this.scheduler = scheduler;
			this.subscriber = subscriber;
		}
	}
}
