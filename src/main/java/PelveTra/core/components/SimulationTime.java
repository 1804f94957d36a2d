package PelveTra.core.components;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The clock of an agent. It counts iterations, not time: a task scheduled here runs when
 * doNewIteration reaches the iteration it is due at, on the thread that calls doNewIteration.
 */
public class SimulationTime {

	/**
	 * getIteration hands out this object. Tasks read the field, so after setIteration they see the
	 * new counter.
	 */
	private AtomicLong iteration = new AtomicLong(0);
	private CopyOnWriteArrayList<Task> tasks = new CopyOnWriteArrayList<Task>();

	public AtomicLong getIteration() {
		return iteration;
	}

	public void setIteration(AtomicLong iteration) {
		this.iteration = iteration;
	}

	/**
	 * Runs task first initial iterations from now, then every delay iterations, until the returned
	 * future is cancelled (or the task throws).
	 */
	public ScheduledFuture scheduleWithFixedDelay(Runnable task, long initial, long delay) {
		// Due is counted from the current iteration. At iteration 10 with initial 2 and delay 5,
		// the task runs at 12, 17, 22...
		Task t = new Task(task, iteration.get() + initial, delay);
		tasks.add(t);
		return t;
	}

	/**
	 * Moves from iteration it to the next one and runs the tasks due by then.
	 */
	public synchronized void doNewIteration(long it) {
		// it is the iteration being left. doNewIteration(11) makes the iteration 12.
		long now = it + 1;
		iteration.set(now);
		for (Task t : tasks) {
			// The loop walks a snapshot of the CopyOnWriteArrayList, so removing inside it is
			// allowed. Cancelled or failed tasks are dropped on the next call.
			if (t.isDone())
				tasks.remove(t);
			else if (t.due <= now)
				t.runAt(now);
		}
	}

	/**
	 * A scheduled task; its delay is counted in iterations, whatever unit is asked for.
	 */
	private class Task extends FutureTask<Object> implements ScheduledFuture<Object> {

		private long due;
		private long delay;

		Task(Runnable task, long due, long delay) {
			super(task, null);
			this.due = due;
			this.delay = delay;
		}

		void runAt(long now) {
			due = now + delay;
			// runAndReset leaves the task runnable again. An exception ends it, so isDone becomes
			// true.
			runAndReset();
		}

		/**
		 * The unit is ignored. The result is in iterations and is negative when the task is
		 * overdue.
		 */
		public long getDelay(TimeUnit unit) {
			return due - iteration.get();
		}

		public int compareTo(Delayed o) {
			return Long.compare(getDelay(null), o.getDelay(null));
		}
	}
}
