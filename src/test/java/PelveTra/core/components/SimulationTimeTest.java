/*
 * Tests SimulationTime as a scheduler driven by iteration counts rather than by the wall clock.
 * iterations(n) calls doNewIteration n times, each time with the current count, and the runs
 * recorded show the count rising by one per call. A task runs when the count reaches it, and
 * getDelay reports the iterations left until its next run.
 */
package PelveTra.core.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The clock counts iterations; scheduled tasks run when doNewIteration reaches them.
 */
public class SimulationTimeTest {

	SimulationTime clock = new SimulationTime();
	List<Long> runs = new ArrayList<Long>();

	void iterations(int n) {
		for (int i = 0; i < n; i++)
			clock.doNewIteration(clock.getIteration().get());
	}

	@Test
	public void tasksRunAfterTheirInitialDelayThenEveryDelay() {
		// With an initial delay of 2 and a delay of 3, starting from 0, the task runs at
		// iterations 2, 5 and 8. After the run at 8 the next is due at 11, so getDelay reports 3.
		ScheduledFuture f = clock.scheduleWithFixedDelay(() -> runs.add(clock.getIteration().get()), 2, 3);
		assertEquals(2, f.getDelay(TimeUnit.SECONDS));
		iterations(8);
		assertEquals(List.of(2L, 5L, 8L), runs);
		assertEquals(3, f.getDelay(TimeUnit.SECONDS));

		// After cancel(false) the task no longer runs on later iterations.
		f.cancel(false);
		iterations(6);
		assertEquals(3, runs.size());
		assertTrue(f.isCancelled());

		// as SA.start does it: from iteration 0, delay 1, the first doNewIteration runs it
		clock.getIteration().set(0);
		runs.clear();
		clock.scheduleWithFixedDelay(() -> runs.add(clock.getIteration().get()), 1, 1);
		iterations(2);
		assertEquals(List.of(1L, 2L), runs);
	}

	@Test
	public void aTaskThatThrowsRunsNoMore() {
		// The task runs once, at iteration 1, and its exception ends it, so the future is done.
		ScheduledFuture f = clock.scheduleWithFixedDelay(() -> {
			runs.add(clock.getIteration().get());
			throw new IllegalStateException();
		}, 1, 1);
		iterations(3);
		assertEquals(List.of(1L), runs);
		assertTrue(f.isDone());
	}
}
