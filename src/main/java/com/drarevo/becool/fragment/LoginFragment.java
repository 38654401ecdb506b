/*
 * Login screen offering email login, sign-up and password reset behind a privacy policy, and
 * Facebook login. The Facebook path is a chain of callbacks held as fields: login, then profile,
 * then friends, then a location fix. Each step stores its results on this fragment before
 * registerFacebookUser sends them to the server. Helper listeners in this package read and write
 * the package-private fields directly, so those fields are state shared between them. onCreateView
 * must run initViews and initFacebook before any click, because the listeners use the dialogs,
 * animator and facebookManager set there.
 */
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
import com.google.android.gcm.GCMRegistrar;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.sromku.simple.fb.utils.PictureAttributes.PictureType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class LoginFragment extends Fragment implements ProgressCompleteListener {

	EditText emailField;
	/**
	 * Both buttons switch to ENDLESS mode before animateProgress, and failProgress is called on
	 * facebookButton after any Facebook error.
	 */
	ActionProcessButton loginButton, facebookButton;
	Map<String, Object> loginParams;
	private Map<String, Object> registerParams;
	EditText passwordField;
	/**
	 * loginDialog covers the privacy policy download; friendsDialog is created for each profile
	 * result and blocks while friends load.
	 */
	ProgressDialog loginDialog, friendsDialog;
	Profile.Properties profileRequest;
	private View rootView;
	private Button signupButton, forgotPasswordButton;
	/**
	 * Rebuilt on each sign-up or Facebook click, then given the downloaded policy text and shown
	 * by PrivacyPolicyTask.
	 */
	AlertDialog.Builder policyDialog;
	ProgressButtonAnimator buttonAnimator;

	com.drarevo.becool.function.DeviceInfo deviceInfo;
	SimpleFacebook facebookManager;
	com.drarevo.becool.function.LocationFetcher locationFetcher;
	private SimpleFacebookConfiguration facebookConfig;
	private PictureAttributes pictureOptions;
	private Permission[] permissions;
	Profile facebookUser;
	/**
	 * Filled by FacebookFriendsCallback with one object per friend and sent as a JSON string on
	 * registration.
	 */
	JSONArray facebookFriends = new JSONArray();
	private UiHelper analytics;

	/**
	 * These only store this fragment, so they are ready at construction, before any login starts.
	 */
	OnLoginListener loginCallback = new FacebookLoginCallback(this);
	OnProfileListener profileCallback = new FacebookProfileCallback(this);
	OnFriendsListener friendsCallback = new FacebookFriendsCallback(this);
	LocationCallback locationCallback = new LocationReceiver(this);


	/**
	 * Sets up SimpleFacebook: the profile fields to request, including a 612 by 612 square
	 * picture, and the permissions asked at login, passed through the static setConfiguration.
	 */
	private void initFacebook(){
		facebookManager = SimpleFacebook.getInstance(getActivity());

		pictureOptions = Attributes.createPictureAttributes();
		pictureOptions.setWidth(612);
		pictureOptions.setHeight(612);
		pictureOptions.setType(PictureType.SQUARE);

		// The same property set is also passed to getFriends, so the same field list is asked for
		// friends.
		profileRequest = new Profile.Properties.Builder().add("id")
				.add("first_name")
				.add("last_name")
				.add("gender")
				.add("birthday")
				.add("picture", pictureOptions)
				.add("location")
				.add("name")
				.build();

		permissions = new Permission[] { Permission.BASIC_INFO, Permission.EMAIL,
				Permission.USER_PHOTOS, Permission.FRIENDS_PHOTOS, Permission.USER_BIRTHDAY, Permission.USER_LOCATION, Permission.FRIENDS_LOCATION, Permission.PUBLISH_ACTION, Permission.PUBLISH_STREAM};

		facebookConfig = new SimpleFacebookConfiguration.Builder()
		.setAppId(getResources().getString(R.string.facebook_id))
		.setNamespace(getResources().getString(R.string.facebook_namespace))
		.setPermissions(permissions)
		.build();

		SimpleFacebook.setConfiguration(facebookConfig);
	}

	/**
	 * Finds the widgets, creates the parameter maps, progress dialog and animator, then attaches
	 * one listener per button; all of these must exist before a listener fires.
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
	 * Builds a fresh validator on each call: the email must be non-empty and look like an address,
	 * and the password must be non-empty. A false result stops the request in LoginClickListener.
	 */
	final boolean validateInputs() {
		Validate formEmail = new Validate(emailField);
		formEmail.addValidator(new EmailValidator(getActivity()));
		formEmail.addValidator(new NotEmptyValidator(getActivity()));

		Validate formPassword = new Validate(passwordField);
		formPassword.addValidator(new NotEmptyValidator(getActivity()));

		Form validator = new Form();
		validator.addValidates(formEmail);
		validator.addValidates(formPassword);
		return validator.validate();
	}

	/**
	 * Downloads the page at privacy_url in the background; callers must create policyDialog first,
	 * since PrivacyPolicyTask shows it when the download ends.
	 */
	public void showPrivacyPolicy() {
		new PrivacyPolicyTask(this).execute(new String[] { getActivity().getResources().getString(R.string.privacy_url) });
	}

	/**
	 * Final step of the Facebook chain, called with a location fix. Missing profile data is caught
	 * one field at a time: no location gives "", no birthday gives "", and no email sends nothing
	 * and shows a message dialog instead.
	 */
	protected void registerFacebookUser(String latitude, String longitude) {
		UiHelper analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_login_with_fb));
		String location = "";
		try {
			location = facebookUser.getLocation().getName();
		} catch (Exception e) {
		}
		String email = null;
		try {
			email = facebookUser.getEmail();
		} catch (Exception e) {
		}
		String birthdate = "";
		try {
			facebookUser.getBirthday();
			// The birthday goes through UiHelper.reformatDate, and any exception leaves it empty.
			birthdate = analytics.reformatDate(facebookUser.getBirthday());
		} catch (Exception e) {
		}
		if (email != null) {
			// The device fields and token match those of the email login, with the Facebook
			// profile, the location fix and the friends array added.
			registerParams.put("email", facebookUser.getEmail());
			registerParams.put("osType", deviceInfo.getPlatform());
			registerParams.put("osVersion", deviceInfo.getVersion());
			registerParams.put("deviceId", deviceInfo.getAndroidId(getActivity()));
			registerParams.put("device", deviceInfo.getModel());
			registerParams.put("token", GCMRegistrar.getRegistrationId(getActivity()));
			registerParams.put("facebook_id", facebookUser.getId());
			registerParams.put("firstname", facebookUser.getFirstName());
			registerParams.put("lastname", facebookUser.getLastName());
			registerParams.put("lat", latitude);
			registerParams.put("lng", longitude);
			registerParams.put("birthdate", birthdate);
			registerParams.put("gender", facebookUser.getGender());
			registerParams.put("location", location);
			registerParams.put("environment", deviceInfo.getPlatform());
			registerParams.put("facebook_friends", facebookFriends.toString());
			new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3) + getResources().getString(R.string.method_registerSocial),
					getResources().getString(R.string.method_login), "POST", registerParams, this);
		} else {
			new MessageDialog().show(getActivity(), "E-mail adresiniz alınamadığı için kayıt işlemi gerçekleştirilemedi !");
		}
	}

	@Override
	public void onComplete() {
	}

	/**
	 * Forwards activity results to SimpleFacebook so a login started from FacebookDialogListener
	 * can finish and reach loginCallback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebookManager.onActivityResult(getActivity(), requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_login, container, false);

		// GCM device and manifest checks run before the views are built.
		GCMRegistrar.checkDevice(getActivity());
		GCMRegistrar.checkManifest(getActivity());
		GCMRegistrar.getRegistrationId(getActivity());
		// initViews comes first because it sets the fields the listeners use; initFacebook then
		// readies facebookManager before any click.
		initViews();
		initFacebook();
		analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_login));
		return rootView;
	}


}
