/*
 * Checks that a wifi state broadcast schedules job 0 for `WifiJobService`, with a 30 s minimum
 * latency and a 60 s deadline. It then checks that running that job schedules job 0 again.
 * Cancelling everything between the two halves shows that the second pending job comes from the
 * service itself, not from the broadcast.
 */
package com.calmevex.redsavina.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.calmevex.redsavina.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WifiStateListenerTest extends AppTest {

    @Test
    public void wifiStateBroadcastSchedulesTheJobWhichRunsAndSchedulesItselfAgain() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // The broadcast is only delivered once the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = scheduler.getPendingJob(0);
        assertEquals(WifiJobService.class.getName(), job.getService().getClassName());
        assertEquals(30000, job.getMinLatencyMillis());
        assertEquals(60000, job.getMaxExecutionDelayMillis());

        scheduler.cancelAll();
        // False tells the scheduler the job has no work still running; null stands for the
        // parameters.
        assertFalse(Robolectric.setupService(WifiJobService.class).onStartJob(null));
        assertEquals(WifiJobService.class.getName(), scheduler.getPendingJob(0).getService().getClassName());
    }
}
