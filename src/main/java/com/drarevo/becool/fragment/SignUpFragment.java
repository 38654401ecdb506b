/*
 * Collects email, password twice, name and gender, then registers a new account once a location
 * arrives. SignUpClickListener validates the fields, starts the button animation and requests a
 * location. SignUpLocationCallback then calls register with latitude and longitude as strings.
 * register fills the params map with form values, device details, the GCM registration id and a
 * Geocoder locality, and posts them to the register method. The helper listener classes read and
 * write this fragment's package-private fields directly.
 */
package com.drarevo.becool.fragment;

import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.gcm.GCMRegistrar;
import com.drarevo.becool.R;
import com.drarevo.becool.function.DeviceInfo;
import com.drarevo.becool.function.LocationCallback;
import com.drarevo.becool.function.LocationFetcher;
import com.drarevo.becool.function.MessageDialog;
import com.drarevo.becool.function.ProgressButtonAnimator;
import com.drarevo.becool.function.ProgressCompleteListener;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.WebServiceTask;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignUpFragment extends Fragment implements
		ProgressCompleteListener {
	EditText emailField;
	private EditText passwordField;
	private EditText passwordAgainField;
	private EditText nameField;
	ActionProcessButton signUpButton;
	ProgressButtonAnimator buttonProgress;
	Spinner genderSpinner;
	private ArrayAdapter<CharSequence> genderAdapter;
	/**
	 * SuffixSelectListener writes this index and SuffixApplyListener reads it. It starts at 0, so
	 * pressing the positive button without choosing a row appends "hotmail.com".
	 */
	int selectedSuffixIndex;
	/**
	 * Defaults to "male" to match spinner position 0, which setupGenderSpinner selects.
	 * GenderSelectListener overwrites it.
	 */
	String gender = "male";
	LocationFetcher locationHelper;
	private Map<String, Object> params;
	private DeviceInfo deviceInfo;
	private UiHelper analytics;
	private View rootView;

	/**
	 * Created along with the field initialisers, before onCreateView runs. SignUpClickListener
	 * hands it to locationHelper.
	 */
	LocationCallback locationListener = new SignUpLocationCallback(this);

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// save the root view to a variable so it can be referenced
		// elsewhere
		rootView = inflater.inflate(R.layout.fragment_signup, container, false);
		analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_signup));
		initViews();
		return rootView;
	}

	private void initViews() {
		emailField = (EditText) rootView.findViewById(R.id.edt_email);
		passwordField = (EditText) rootView.findViewById(R.id.edt_password);
		passwordAgainField = (EditText) rootView
				.findViewById(R.id.edt_password_again);
		nameField = (EditText) rootView.findViewById(R.id.edt_name);
		deviceInfo = new DeviceInfo();
		buttonProgress = new ProgressButtonAnimator(this);
		signUpButton = (ActionProcessButton) rootView
				.findViewById(R.id.btn_signup);
		// Created once per view. register puts the same keys each time, so a repeated registration
		// overwrites values instead of adding new ones.
		params = new HashMap<>();
		genderSpinner = (Spinner) rootView.findViewById(R.id.spn_gender);
		locationHelper = new LocationFetcher();
		setupGenderSpinner();
		signUpButton.setOnClickListener(new SignUpClickListener(this));
		// All three watcher methods are empty, so typing in the email field triggers nothing
		// through this watcher.
		emailField.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
	}

	final AlertDialog createEmailSuffixDialog() {
		final String[] items = { "hotmail.com", "gmail.com",
				"windowslive.com", "outlook.com", "msn.com", "yahoo.com",
				"yandex.com", "live.com", "icloud.com" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Set the dialog title
		builder.setTitle("Aşağıdaki ile tamamla...")
				// Specify the list array, the items to be selected by
				// default (-1 for none),
				// and the listener through which to receive callbacks
				// when items are selected
				.setSingleChoiceItems(items, -1, new SuffixSelectListener(this))
				// Set the action buttons
				.setPositiveButton(R.string.commit,
						new SuffixApplyListener(this, items))
				.setNegativeButton(R.string.no, new CancelListener(this));
		return builder.create();
	}

	private void setupGenderSpinner() {
		genderAdapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.gender_array, R.layout.gender_spinner);
		genderAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(genderAdapter);
		// Selecting position 0 here keeps the spinner in step with the "male" default in the
		// gender field.
		genderSpinner.setSelection(0);
		genderSpinner.setOnItemSelectedListener(new GenderSelectListener(this));
	}

	/**
	 * Email gets two rules and the other fields one each. The method returns what
	 * validator.validate() reports for all four forms together, and false when the two passwords
	 * differ.
	 */
	final boolean validateFields() {
		Validate formEmail = new Validate(emailField);
		formEmail.addValidator(new EmailValidator(getActivity()));
		formEmail.addValidator(new NotEmptyValidator(getActivity()));

		Validate formPassword = new Validate(passwordField);
		formPassword.addValidator(new NotEmptyValidator(getActivity()));

		Validate formPasswordAgain = new Validate(passwordAgainField);
		formPasswordAgain.addValidator(new NotEmptyValidator(getActivity()));

		Validate formName = new Validate(nameField);
		formName.addValidator(new NotEmptyValidator(getActivity()));

		Form validator = new Form();

		validator.addValidates(formEmail);
		validator.addValidates(formPassword);
		validator.addValidates(formPasswordAgain);
		validator.addValidates(formName);

		// Email has both an EmailValidator and a NotEmptyValidator, while the other three fields
		// have only NotEmptyValidator.
		if (validator.validate()) {
			// Strings are compared exactly with no trimming, so "pass" and "pass " count as
			// different and bring up the warning.
			if (passwordAgainField.getText().toString().equals(passwordField.getText().toString()))
				return true;
			// both passwords filled in, but not the same
			new MessageDialog().show(getActivity(), getResources().getString(R.string.warn_password_notmatched));
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Parses the coordinate strings back to doubles, asks Geocoder for at most one address and
	 * returns its locality. The result is "" when parsing fails, when no address comes back or
	 * when getFromLocation throws IOException. It may be null when the found address has no
	 * locality.
	 */
	public String findLocality(String lat, String lng) {
		// Locale.ENGLISH asks the geocoder for place names in English, whatever the device
		// language.
		Geocoder geocoder = new Geocoder(getActivity(), Locale.ENGLISH);
		String locationString = "";
		try {
			// The inputs come from String.valueOf(double) in SignUpLocationCallback. For example,
			// "41.0" parses back to 41.0.
			double latitude = Double.parseDouble(lat);
			double longitude = Double.parseDouble(lng);

			List<Address> addresses = geocoder.getFromLocation(latitude,
					longitude, 1);
			if (addresses != null && addresses.size() > 0) {

				locationString = addresses.get(0).getLocality();
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
			// A parse failure returns "" straight away. An IOException instead falls through to
			// the final return with locationString still "".
			return "";
		} catch (IOException e) {
			e.printStackTrace();
		}
		return locationString;
	}

	/**
	 * Required by ProgressCompleteListener. The body is empty.
	 */
	@Override
	public void onComplete() {

	}

	/**
	 * Called by SignUpLocationCallback, and only with a non-null location. It writes every form,
	 * device and location value into params, then posts to the register method.
	 */
	protected void register(String lat, String lng) {
		params.put("email", emailField.getText().toString());
		params.put("password", passwordField.getText().toString());
		params.put("firstname", nameField.getText().toString());
		// lastname and birthdate are always sent as empty strings, since the form has no fields
		// for them.
		params.put("lastname", "");
		params.put("gender", gender);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("birthdate", "");
		// The geocoder lookup runs here on the calling thread, before the request is created, so
		// the post waits for it.
		params.put("location", findLocality(lat, lng));
		params.put("environment", deviceInfo.getPlatform());
		// environment and osType both take getPlatform(), so the two keys carry the same value.
		params.put("osType", deviceInfo.getPlatform());
		params.put("osVersion", deviceInfo.getVersion());
		params.put("deviceId", deviceInfo.getAndroidId(getActivity()));
		params.put("device", deviceInfo.getModel());
		// The push registration id is read from GCMRegistrar for the current activity.
		params.put("token", GCMRegistrar.getRegistrationId(getActivity()));

		String request = getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_register);
		new WebServiceTask(getActivity(), request,
				getResources().getString(R.string.method_register), "POST",
				params, this);
	}
}
