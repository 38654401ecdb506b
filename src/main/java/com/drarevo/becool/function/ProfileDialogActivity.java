/*
 * Dialog-style screen for one profile photo, identified by the photo_id and photo_url extras of
 * the intent that opened it. At creation, listeners are attached to its three buttons. updatePhoto
 * turns a delete (0) or make-primary (1) choice into a form post to the web service, sent with an
 * API key header and basic auth. The JSON reply is handled by ProfileStatusResponseHandler.
 */
package com.drarevo.becool.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.androidquery.AQuery;
import com.androidquery.auth.BasicHandle;
import com.androidquery.callback.AjaxCallback;
import com.drarevo.becool.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileDialogActivity extends Activity {
    UserSession profileSession;
    String photoId, photoUrl;
    AQuery query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_dialog);
        query = new AQuery(this);
        profileSession = new UserSession(this);
        // Both extras are read once here, and updatePhoto sends the stored photoId.
        photoId = getIntent().getExtras().getString("photo_id");
        photoUrl = getIntent().getExtras().getString("photo_url");
        query.id(R.id.make_profile_btn).clicked(new MakePrimaryPhotoListener(this)); //SET PROFILE PIC PRESSED
        query.id(R.id.delete_photo_btn).clicked(new DeletePhotoListener(this)); //DELETE PIC PRESSED
        query.id(R.id.exit_photo_btn).clicked(new ProfileCloseListener(this)); //EXIT
    }

    /*
    * Delete the photo (action 0) or make it the primary profile photo (action 1)
     */
    final void updatePhoto(int action) {
        Map<String, String> values = new HashMap<>();
        // Any action other than 0 or 1 leaves this suffix empty and the parameter map empty, so
        // the post goes to the bare base URL with no fields.
        String urlExtension = "";
        if (action == 0) { //DELETE SELECTED
            values.put("photo_id", photoId);
            urlExtension = "removePhoto";
        } else if (action == 1) { //MAKE PRIMARY SELECTED
            urlExtension = "primaryPhoto";
            // Only the make-primary request carries the session's user id and primary=yes. A
            // delete sends the photo id alone.
            values.put("user_id", profileSession.getUserId());
            values.put("photo_id", photoId);
            values.put("primary", "yes");
            // The local profile photo changes only once the server has taken it (see
            // ProfileStatusResponseHandler).
        }
        AjaxCallback<JSONObject> profileCallBack = new ProfileStatusResponseHandler(this);
        // The endpoint is the webservice_url_v3 string plus the suffix, e.g. base + "removePhoto"
        // for action 0.
        profileCallBack
                .header("X-API-KEY", "YOUR_API_KEY")
                .url(getString(R.string.webservice_url_v3) + urlExtension)
                .auth(new BasicHandle("ios", "YOUR_API_PASSWORD"))
                .type(JSONObject.class)
                .params(values);
        // AQuery runs the request asynchronously, and the reply reaches the handler's callback
        // later, after updatePhoto has returned.
        query.ajax(profileCallBack);
    }
}
