/*
 * Starts Firebase and installs activity callbacks that end an idle session. A paused activity
 * stores the current time in one shared session manager; a resumed activity compares now with that
 * time, and after more than 30 whole minutes any screen but the splash is replaced by a fresh
 * splash task.
 */
package com.calmevex.redsavina.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.splash.SplashActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class FoodexApp extends MultiDexApplication {

  @Override
  public void onCreate() {
    super.onCreate();

    FirebaseApp.initializeApp(this);

    SessionManager sessionManager = new SessionManager(this);

    // The callbacks run for every activity in the app, so the timeout covers all screens.
    registerActivityLifecycleCallbacks(new FxLifecycleCallbacks(sessionManager));
  }

  private static final class FxLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private SessionManager sessionManager;

    public FxLifecycleCallbacks(SessionManager sessionManager) {
      this.sessionManager = sessionManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
      // One activity pauses before the next resumes, so moving between screens keeps this time
      // fresh and only time with no screen in front counts toward the timeout.
      sessionManager.setActiveTime(Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public void onActivityResumed(Activity activity) {
      Log.e("TAG", "onActivityResumed: " + activity.getClass().getSimpleName());
      if (isOver30Mins()) {
        // Skipping the splash stops it relaunching itself when it resumes, since the stored time
        // stays old until something pauses.
        if (!activity.getClass().getSimpleName().equals("SplashActivity")) {
          Intent i = new Intent(activity, SplashActivity.class);
          // Together these flags start the splash in a new task and clear the old one, so Back
          // cannot return to the timed-out screen.
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          activity.startActivity(i);
        }
      }
    }

    public boolean isOver30Mins() {
      long diff = Calendar.getInstance().getTimeInMillis() - sessionManager.getActiveTime();
      // toMinutes truncates, so 30 minutes 59 seconds gives 30 and returns false, while 31 minutes
      // returns true.
      return TimeUnit.MILLISECONDS.toMinutes(diff) > 30;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
  }
}
