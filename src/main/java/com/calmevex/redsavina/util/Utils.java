/*
 * Schedules WifiJobService to run no sooner than 30 seconds and no later than 60 seconds from the
 * call.
 */
package com.calmevex.redsavina.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.calmevex.redsavina.service.network.WifiJobService;

public class Utils {

    public static void scheduleJob(Context context) {
        ComponentName serviceName = new ComponentName(context, WifiJobService.class);

        // The fixed job id 0 means each call replaces any pending job with that id instead of
        // queuing another.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
        builder.setMinimumLatency(30 * 1000);
        builder.setOverrideDeadline(60 * 1000);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // If no scheduler service is returned, nothing is scheduled.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
}
