/*
 * Logs the current network SSID each time the job runs, then schedules the next run through
 * Utils.scheduleJob, so the job keeps repeating.
 */
package com.calmevex.redsavina.service.network;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.calmevex.common.util.Utils;

public class WifiJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("@@@@", "SSID"+ Utils.getSSID(this));
        com.calmevex.redsavina.util.Utils.scheduleJob(this);

        // Returning false reports the work as already finished, so nothing is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
