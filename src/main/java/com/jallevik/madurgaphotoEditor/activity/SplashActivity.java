/*
 * Launch screen: it sizes the splash ad container to the screen, fetches and activates remote
 * configuration, and then moves on to StartActivity. When the config chain completes,
 * SplashInitCallback receives this activity and the config. goToStartActivity, onPause and
 * onResume share the resumed and launched flags, so StartActivity starts once and is held back
 * while the activity is paused.
 */
package com.jallevik.madurgaphotoEditor.activity;

import app.listeners.SplashInitCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.splashad.api.ATSplashAd;
import com.jallevik.madurgaphotoEditor.R;

import remoteconfig.Activate;
import remoteconfig.ApplySettings;
import remoteconfig.Fetch;
import remoteconfig.FetchDone;
import remoteconfig.FetchHandler;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigApp;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigSettings;
import tasks.Tasks;

public class SplashActivity extends AppCompatActivity {

   public static final String TAG = SplashActivity.class.getSimpleName();
   /**
    * Static, false by default, and not assigned in this class; the other screens read it in their
    * onCreate.
    */
   public static boolean adsEnabled = false;
   public ATSplashAd splashAd;
   public Activity activity;
   /**
    * launched stops StartActivity from being started twice. resumed means either "in the
    * foreground" or "launch pending"; see goToStartActivity.
    */
   public boolean launched = false, resumed;
   public FrameLayout adContainer;
   public ViewGroup.LayoutParams adLayoutParams;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // requestWindowFeature must run before setContentView, or the framework throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);

      setContentView(R.layout.activity_splash);
      activity = SplashActivity.this;
      adContainer = findViewById(R.id.splash_ad_container);
      adLayoutParams = adContainer.getLayoutParams();

      // Orientation is locked to the current one, with sensor flipping allowed. The container is
      // sized to 90% width by full height in landscape and to full width by 85% height in
      // portrait; for example, a 1080x2220 portrait screen gives 1080x1887.
      if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
         adLayoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
         adLayoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
      } else {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
         adLayoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
         adLayoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85);
      }


      RemoteConfigApp.initialize(this);
      RemoteConfigApp firebaseApp = RemoteConfigApp.getInstance();
      firebaseApp.checkNotDeleted();
      RemoteConfig remoteConfig = firebaseApp.components.get(RemoteConfigComponent.class).get();
      RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
      // A minimum fetch interval of 5, stored by the ApplySettings task on the config executor.
      settingsBuilder.minimumFetchInterval = 5L;
      RemoteConfigSettings configSettings = new RemoteConfigSettings(settingsBuilder, null);
      // apply the config settings in the background
      Tasks.call(remoteConfig.executor, new ApplySettings(remoteConfig, configSettings));

      // fetch with the stored minimum interval, then continue in the callback
      FetchHandler fetchHandler = remoteConfig.fetchHandler;
      // Read from stored preferences, falling back to FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL
      // when no value has been saved.
      long minimumFetchInterval = fetchHandler.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);
      // Chain: wait for the cached fetched values, run Fetch on the fetch executor, run FetchDone
      // on success, then run Activate on the config executor. SplashInitCallback is a completion
      // listener tied to this activity, so it runs on success or failure.
      fetchHandler.fetchedCache.get().continueWith(fetchHandler.executor, new Fetch(fetchHandler, minimumFetchInterval)).onSuccess(FetchDone.INSTANCE)
              .onSuccess(remoteConfig.executor, new Activate(remoteConfig)).addOnCompleteListener(this, new SplashInitCallback(this, remoteConfig));
   }

   /**
    * Trace: a call in the foreground (resumed true) launches at once. A call while paused (resumed
    * false) only sets resumed to true and returns, and the next onResume sees that flag and calls
    * back in to launch. launched keeps repeat calls from opening StartActivity again.
    */
   public void goToStartActivity() {
      if (!resumed) {
         resumed = true;
         return;
      }
      if (!launched) {
         launched = true;
         startActivity(new Intent(activity, StartActivity.class));
         finish();
      }
   }


   @Override
   public void onDestroy() {
      super.onDestroy();
      // Releases the splash ad if one was set.
      if (splashAd != null) splashAd.onDestory();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Clearing the flag makes a goToStartActivity call during the pause only mark the launch as
      // pending.
      resumed = false;
   }

   @Override
   public void onResume() {
      super.onResume();
      // resumed is true here only if goToStartActivity ran while paused, so the deferred launch
      // happens now; the flag is then set true in either case.
      if (resumed) {
         goToStartActivity();
      }
      resumed = true;
   }

}
