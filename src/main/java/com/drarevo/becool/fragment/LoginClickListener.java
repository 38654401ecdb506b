/*
 * Handles email login. When the form passes validateInputs, the button spins and a POST is built
 * from the typed credentials, device details and the GCM registration id, with LoginFragment as
 * the web service task's listener.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.function.WebServiceTask;
import com.google.android.gcm.GCMRegistrar;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;


    LoginClickListener(LoginFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View arg0) {
        if (fragment.validateInputs()) {

            fragment.loginButton.setMode(ActionProcessButton.Mode.ENDLESS);
            fragment.buttonAnimator.animateProgress(fragment.loginButton);
            // loginParams lives on the fragment and is reused, so each click overwrites the same
            // keys rather than starting a new map.
            fragment.loginParams.put("email", fragment.emailField.getText().toString());
            fragment.loginParams.put("password", fragment.passwordField.getText().toString());
            fragment.loginParams.put("osType", fragment.deviceInfo.getPlatform());
            fragment.loginParams.put("osVersion", fragment.deviceInfo.getVersion());
            fragment.loginParams.put("deviceId", fragment.deviceInfo.getAndroidId(fragment.getActivity()));
            fragment.loginParams.put("device", fragment.deviceInfo.getModel());
            // The token is read at click time from GCMRegistrar's stored registration.
            fragment.loginParams.put("token", GCMRegistrar.getRegistrationId(fragment.getActivity()));
            new WebServiceTask(fragment.getActivity(), fragment.getResources().getString(R.string.webservice_url_v3) + fragment.getResources().getString(R.string.method_login),
                    fragment.getResources().getString(R.string.method_login), "POST", fragment.loginParams, fragment);

        }
    }
}
