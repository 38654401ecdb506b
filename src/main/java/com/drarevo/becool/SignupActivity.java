/*
 * Sign-up and login entry screen. Users already logged in are sent straight to MainActivity;
 * otherwise LoginFragment is shown in the pager container. onCreate also sets up SimpleFacebook
 * globally with the app id, namespace and requested permissions, and prepares the profile fields
 * and picture size. onActivityResult forwards results to SimpleFacebook so a Facebook login can
 * complete. onResume covers the screen with a location dialog while location is off.
 */
package com.drarevo.becool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.drarevo.becool.fragment.LoginFragment;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.sromku.simple.fb.utils.PictureAttributes.PictureType;

public class SignupActivity extends FragmentActivity {

    /**
     * The application context, set on every onCreate; it holds no activity, so none is kept past
     * its end.
     */
    public static Context appContext;
    private SimpleFacebook loginManager;
    private PictureAttributes pictureSize;
    private Profile.Properties userFields;
    private Permission[] permissions;
    private SimpleFacebookConfiguration facebookSettings;
    private UserSession session;
    private ProgressDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // SimpleFacebook gets the result before the base class, so the login flow it started can
        // finish.
        loginManager.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup);
        appContext = getApplicationContext();
        session = new UserSession(getApplicationContext());
        // Full-screen black theme without a title, so the dialog hides the whole screen.
        progressDialog = new ProgressDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Status 1 means logged in. finish does not end this method, so the setup below still runs
        // before the activity closes.
        if(session.getLoginStatus() ==1){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
        // Puts LoginFragment into the R.id.pager container with the tag loginFragment.
        FragmentNavigator.replaceFragment(new LoginFragment(), 1, "loginFragment", null, this, R.id.pager);

        //Facebook part

        loginManager = SimpleFacebook.getInstance(this);
        // Set your desired picture size for Facebook Profile Photo
        pictureSize = Attributes.createPictureAttributes();
        // Requests a 612 by 612 square profile picture, used by the picture field below.
        pictureSize.setWidth(612);
        pictureSize.setHeight(612);
        pictureSize.setType(PictureType.SQUARE);

        // Choose fields you want to obtain
        userFields = new Profile.Properties.Builder()
                .add("id")
                .add("first_name")
                .add("last_name")
                .add("gender")
                .add("birthday")
                .add("picture", pictureSize)
                .add("location")
                .add("name")
                .build();

        // Setup permissions you want to use
        permissions = new Permission[]{
                Permission.BASIC_INFO,
                Permission.EMAIL,
                Permission.USER_PHOTOS,
                Permission.FRIENDS_PHOTOS,
                Permission.USER_BIRTHDAY,
                Permission.USER_LOCATION,
                Permission.FRIENDS_LOCATION,
                Permission.PUBLISH_ACTION,
                Permission.PUBLISH_STREAM
        };

        // Combines the app id and namespace from resources with the permissions above; the static
        // call below makes this the configuration for SimpleFacebook.
        facebookSettings = new SimpleFacebookConfiguration.Builder()
                .setAppId(getResources().getString(R.string.facebook_id))
                .setNamespace(getResources().getString(R.string.facebook_namespace))
                .setPermissions(permissions)
                .build();

        SimpleFacebook.setConfiguration(facebookSettings);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Same location gate as in MainActivity: a non-cancelable full-screen dialog with the
        // location layout stays up until a resume finds location enabled.
        UiHelper locationChecker = new UiHelper();

        if (!locationChecker.isLocationEnabled(getApplicationContext())) {
            // show dialog
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            progressDialog.setContentView(R.layout.activity_location);
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }


}
