/*
 * Broadcast receiver that, for every broadcast it receives, passes its possibly null context on to
 * Utils.scheduleJob.
 */
package com.calmevex.redsavina.service.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.calmevex.redsavina.util.Utils

class WifiStateListener : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Utils.scheduleJob(context)
    }
}
