/*
 * Holds the reset form and wires both buttons to their listeners. validateEmail and sendCode serve
 * the first step, and validatePassword and setPassword serve the second. Both send methods start
 * their button's endless progress and then post through the shared post helper. The second step
 * sends the e-mail field again along with the code. Whatever address the field holds at that point
 * is therefore what goes to the server.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.function.MessageDialog;
import com.drarevo.becool.function.ProgressButtonAnimator;
import com.drarevo.becool.function.ProgressCompleteListener;
import com.drarevo.becool.function.WebServiceTask;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Password reset in two steps: a code is sent to the e-mail (reply: showCodeSent, which reveals
 * the code and password fields), then the code and a new password are sent (reply:
 * showPasswordSet, which goes back to the login screen).
 */
public class ForgotPasswordFragment extends Fragment implements ProgressCompleteListener {
	private View rootView;
	/**
	 * These are package-private, so other classes in this package can read and change them.
	 */
	EditText emailField, codeField, passwordField, passwordAgainField;
	ActionProcessButton sendCodeButton, setPasswordButton;
	private ProgressButtonAnimator buttonProgress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_forgotpassword, container, false);
		emailField = (EditText) rootView.findViewById(R.id.edt_email);
		codeField = (EditText) rootView.findViewById(R.id.edt_code);
		passwordField = (EditText) rootView.findViewById(R.id.edt_password);
		passwordAgainField = (EditText) rootView.findViewById(R.id.edt_password_again);
		sendCodeButton = (ActionProcessButton) rootView.findViewById(R.id.btn_send_code);
		setPasswordButton = (ActionProcessButton) rootView.findViewById(R.id.btn_setPassword);
		// One animator serves both buttons and reports to onComplete, which is empty.
		buttonProgress = new ProgressButtonAnimator(this);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		setPasswordButton.setOnClickListener(new SetPasswordClickListener(this));
		return rootView;
	}

	final boolean validateEmail() {
		Validate formEmail = new Validate(emailField);
		// Both validators sit on the same field, so an empty address fails on emptiness as well as
		// on format.
		formEmail.addValidator(new EmailValidator(getActivity()));
		formEmail.addValidator(new NotEmptyValidator(getActivity()));
		Form validator = new Form();
		validator.addValidates(formEmail);
		return validator.validate();
	}

	/**
	 * All three fields must be filled and both passwords equal; a mismatch shows a warning.
	 */
	final boolean validatePassword() {
		Form validator = new Form();
		// Each field gets its own NotEmptyValidator inside one Form, so a single validate call
		// checks all three.
		for (EditText field : new EditText[] { codeField, passwordField, passwordAgainField }) {
			Validate form = new Validate(field);
			form.addValidator(new NotEmptyValidator(getActivity()));
			validator.addValidates(form);
		}
		// The emptiness check comes first. For example, an empty code field returns false without
		// ever reaching the mismatch dialog.
		if (!validator.validate()) {
			return false;
		}
		// This is an exact comparison with no trimming, so "abc " and "abc" count as different.
		if (!passwordField.getText().toString().equals(passwordAgainField.getText().toString())) {
			new MessageDialog().show(getActivity(),
					getResources().getString(R.string.warn_password_notmatched));
			return false;
		}
		return true;
	}

	final void sendCode() {
		sendCodeButton.setMode(ActionProcessButton.Mode.ENDLESS);
		buttonProgress.animateProgress(sendCodeButton);
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the e-mail is sent in this step. The reply is what reveals the code and password
		// fields.
		params.put("email", emailField.getText().toString());
		post(R.string.method_forgotPassword, params);
	}

	final void setPassword() {
		setPasswordButton.setMode(ActionProcessButton.Mode.ENDLESS);
		buttonProgress.animateProgress(setPasswordButton);
		Map<String, Object> params = new HashMap<String, Object>();
		// The e-mail is read again here, so editing it after the code was sent changes which
		// address goes with the code.
		params.put("email", emailField.getText().toString());
		params.put("code", codeField.getText().toString());
		// passwordAgainField is used only for the match check and is never sent.
		params.put("password", passwordField.getText().toString());
		post(R.string.method_resetPassword, params);
	}

	/**
	 * methodId is used twice: appended to the v3 base for the URL, and passed alone as the method
	 * name. For example, method_forgotPassword gives base + name, plus name.
	 */
	private void post(int methodId, Map<String, Object> params) {
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(methodId), getResources().getString(methodId),
				"POST", params, this);
	}

	/**
	 * Nothing happens when either button's animation finishes.
	 */
	@Override
	public void onComplete() {

	}
}
