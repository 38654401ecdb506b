package com.drarevo.becool.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.function.LocationCallback;
import com.drarevo.becool.function.MessageDialog;
import com.drarevo.becool.function.ProgressButtonAnimator;
import com.drarevo.becool.function.ProgressCompleteListener;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Login screen covering e-mail login, Facebook login followed by social registration, sign-up and
 * password reset. Fields are package-visible so the listener and callback classes here can read
 * and write them.
 */
public class LoginFragment extends Fragment implements ProgressCompleteListener {

	EditText emailField;
	ActionProcessButton loginButton, facebookButton;
	Map<String, Object> loginParams;
	private Map<String, Object> registerParams;
	EditText passwordField;
	ProgressDialog loginDialog, friendsDialog;
	com.f.a.a.b.t profileRequest;
	private View rootView;
	private Button signupButton, forgotPasswordButton;
	AlertDialog.Builder policyDialog;
	ProgressButtonAnimator buttonAnimator;

	com.drarevo.becool.function.DeviceInfo deviceInfo;
	com.f.a.a.e facebookManager;
	com.drarevo.becool.function.LocationFetcher locationFetcher;
	private com.f.a.a.f facebookConfig;
	private com.f.a.a.d.f pictureOptions;
	private com.f.a.a.a_2[] permissions;
	com.f.a.a.b.n facebookUser;
	/**
	 * Starts empty and is filled by FacebookFriendsCallback before registerFacebookUser serialises
	 * it.
	 */
	JSONArray facebookFriends = new JSONArray();
	private UiHelper analytics;

	/**
	 * The callbacks form a chain in this order: login, profile, friends, then location. Each one
	 * holds this fragment.
	 */
	com.f.a.a.c.e loginCallback = new FacebookLoginCallback(this);
	com.f.a.a.c.h profileCallback = new FacebookProfileCallback(this);
	com.f.a.a.c.d friendsCallback = new FacebookFriendsCallback(this);
	LocationCallback locationCallback = new LocationReceiver(this);


	private void initFacebook(){
		facebookManager = com.f.a.a.e.a(getActivity());

		// The picture options must be complete before the profile request below takes them.
		pictureOptions = com.f.a.a.d.a_2.b();
		pictureOptions.a(612);
		pictureOptions.b(612);
		pictureOptions.a(com.f.a.a.d.g.SQUARE);

		profileRequest = new com.f.a.a.b.u().a("id")
				.a("first_name")
				.a("last_name")
				.a("gender")
				.a("birthday")
				.a("picture", pictureOptions)
				.a("location")
				.a("name")
				.a();

		permissions = new com.f.a.a.a_2[] { com.f.a.a.a_2.BASIC_INFO, com.f.a.a.a_2.EMAIL,
				com.f.a.a.a_2.USER_PHOTOS, com.f.a.a.a_2.FRIENDS_PHOTOS, com.f.a.a.a_2.USER_BIRTHDAY, com.f.a.a.a_2.USER_LOCATION, com.f.a.a.a_2.FRIENDS_LOCATION, com.f.a.a.a_2.PUBLISH_ACTION, com.f.a.a.a_2.PUBLISH_STREAM};

		facebookConfig = new com.f.a.a.g()
		.a(getResources().getString(R.string.facebook_id))
		.b(getResources().getString(R.string.facebook_namespace))
		.a(permissions)
		.a();

		com.f.a.a.e.a(facebookConfig);
	}

	/**
	 * Needs rootView inflated first, because every view is looked up in it.
	 */
	private void initViews(){
		new AQuery(getActivity());
		emailField = (EditText) rootView.findViewById(R.id.edt_email);
		passwordField = (EditText) rootView.findViewById(R.id.edt_password);
		loginButton = (ActionProcessButton) rootView.findViewById(R.id.btn_login);
		signupButton = (Button) rootView.findViewById(R.id.btn_signup);
		forgotPasswordButton = (Button) rootView.findViewById(R.id.btn_forgot_password);
		loginParams = new HashMap<String, Object>();
		registerParams = new HashMap<String, Object>();

		// PrivacyPolicyTask shows this dialog while the page downloads and dismisses it
		// afterwards.
		loginDialog = new ProgressDialog(getActivity());
		loginDialog.setTitle(getResources().getString(R.string.waiting_login));
		buttonAnimator = new ProgressButtonAnimator(this);
		facebookButton = (ActionProcessButton) rootView.findViewById(R.id.btn_login_facebook);
		deviceInfo = new com.drarevo.becool.function.DeviceInfo();
		locationFetcher = new com.drarevo.becool.function.LocationFetcher();

		loginButton.setOnClickListener(new LoginClickListener(this));

		signupButton.setOnClickListener(new PolicyClickListener(this));

		forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));

		facebookButton.setOnClickListener(new FacebookClickListener(this));

	}


	/**
	 * Returns true only when the combined check over both fields passes. If it fails,
	 * LoginClickListener sends nothing.
	 */
	final boolean validateInputs() {
		com.g.a.a.a.a.f e = new com.g.a.a.a.a.f(emailField);
		e.a(new com.g.a.a.a.a.a.a_2(getActivity()));
		e.a(new com.g.a.a.a.a.a.b_2(getActivity()));

		com.g.a.a.a.a.f p = new com.g.a.a.a.a.f(passwordField);
		p.a(new com.g.a.a.a.a.a.b_2(getActivity()));

		com.g.a.a.a.a.c_2 singups = new com.g.a.a.a.a.c_2();
		singups.a(e);
		singups.a(p);
		return singups.a();
	}

	/**
	 * The page downloads off the UI thread and its text is set on policyDialog, so callers must
	 * create policyDialog before calling this.
	 */
	public void showPrivacyPolicy() {
		new PrivacyPolicyTask(this).execute(new String[] { getActivity().getResources().getString(R.string.privacy_url) });
	}

	/**
	 * Each profile read is guarded on its own, so a missing value keeps its default ("" for
	 * location and birthdate, null for email) without stopping the rest.
	 */
	protected void registerFacebookUser(String latitude, String longitude) {
		UiHelper analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_login_with_fb));
		String location = "";
		try {
			location = facebookUser.h().a();
		} catch (Exception e) {
		}
		String email = null;
		try {
			email = facebookUser.g();
		} catch (Exception e) {
		}
		String birthdate = "";
		try {
			facebookUser.f();
			birthdate = analytics.reformatDate(facebookUser.f());
		} catch (Exception e) {
		}
		// Without an e-mail nothing is sent and only a message is shown.
		if (email != null) {
			registerParams.put("email", facebookUser.g());
			registerParams.put("osType", deviceInfo.getPlatform());
			registerParams.put("osVersion", deviceInfo.getVersion());
			registerParams.put("deviceId", deviceInfo.getAndroidId(getActivity()));
			registerParams.put("device", deviceInfo.getModel());
			registerParams.put("token", com.google.android.gcm.b_2.e(getActivity()));
			registerParams.put("facebook_id", facebookUser.a());
			registerParams.put("firstname", facebookUser.c());
			registerParams.put("lastname", facebookUser.d());
			registerParams.put("lat", latitude);
			registerParams.put("lng", longitude);
			registerParams.put("birthdate", birthdate);
			registerParams.put("gender", facebookUser.e());
			registerParams.put("location", location);
			registerParams.put("environment", deviceInfo.getPlatform());
			// Sent as JSON array text. It is "[]" if no friends were added.
			registerParams.put("facebook_friends", facebookFriends.toString());
			new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3) + getResources().getString(R.string.method_registerSocial),
					getResources().getString(R.string.method_login), "POST", registerParams, this);
		} else {
			MessageDialog dialog = new MessageDialog();
			dialog.show(getActivity(), "E-mail adresiniz alınamadığı için kayıt işlemi gerçekleştirilemedi !");
		}
	}

	@Override
	public void onComplete() {
	}

	/**
	 * Every activity result is handed to facebookManager before the default handling.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebookManager.a(getActivity(), requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false, so the container attaches the view itself.
		rootView = inflater.inflate(R.layout.fragment_login, container, false);

		com.google.android.gcm.b_2.a(getActivity());
		com.google.android.gcm.b_2.b(getActivity());
		com.google.android.gcm.b_2.e(getActivity());
		// rootView must be set before initViews runs.
		initViews();
		initFacebook();
		analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_login));
		return rootView;
	}


}
