/*
 * Splash screen that checks the network and push registration before moving on. Without network it
 * shows an error toast and closes. Without a stored registration id it registers with GCM and
 * posts SplashTokenRunnable; otherwise it posts SplashSignupRunnable. Either runnable fires 1500
 * ms later on the shared handler, which onDestroy clears.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;

public class SplashScreenActivity extends Activity {


    private Handler handler;
    UserSession session;
    private UiHelper networkChecker;
    /** How often SplashTokenRunnable has found no registration id yet. */
    int registrationTries;

    /**
     * Verifies device and manifest support for GCM, starts registration with the sender id, then
     * schedules SplashTokenRunnable 1.5 s later to look for the resulting id.
     */
    public void registerGcm(String senderId) {
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        GCMRegistrar.getRegistrationId(getApplicationContext());
        GCMRegistrar.register(this, senderId);
        SplashTokenRunnable tokenRunnable = new SplashTokenRunnable(this);
        handler.postDelayed(tokenRunnable, 1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        handler = new Handler();
        session = new UserSession(this);
        networkChecker = new UiHelper();
        if (!networkChecker.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A stored id of "0" and an empty one both count as not registered.
            if (session.getRegistrationId().equals("0") || session.getRegistrationId().isEmpty()) {
                registerGcm(getResources().getString(R.string.gcm_sender_id));
            } else {
                SplashSignupRunnable signupRunnable = new SplashSignupRunnable(this);
                handler.postDelayed(signupRunnable, 1500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen drops the pending step, so nothing opens after the user left.
        handler.removeCallbacksAndMessages(null);
    }
}
