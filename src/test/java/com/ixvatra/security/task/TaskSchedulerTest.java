package com.ixvatra.security.task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    @Test
    public void tasksRunInOrderOnOneWorkerPastAFailure() throws Exception {
        final List<String> runs = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        TaskScheduler.getInstance().post(new BaseRunnable() {
            @Override
            public void run() {
                runs.add("1@" + Thread.currentThread().getName());
            }
        }, 9);
        TaskScheduler.getInstance().post(new BaseRunnable() {
            @Override
            public void run() {
                runs.add("2@" + Thread.currentThread().getName());
                throw new IllegalStateException("task fails");
            }
        }, 5);
        TaskScheduler.getInstance().post(new BaseRunnable() {
            @Override
            public void run() {
                runs.add("3@" + Thread.currentThread().getName());
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList("1@BackgroundThread", "2@BackgroundThread", "3@BackgroundThread"), runs);
    }
}
