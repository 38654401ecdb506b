/*
 * Lets a signed-in user change their password. initViews wires three text fields and a save button
 * whose click listener calls validateInputs, then calls submitPassword only when that returns
 * true. submitPassword puts the button into endless progress, starts its animation and posts the
 * user id, old password and new password to the update-password method. The WebServiceTask
 * receives this fragment. The fragment is also the ProgressCompleteListener handed to the button
 * animator, but its onComplete is empty.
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
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFragment extends Fragment implements
		ProgressCompleteListener {
	private View rootView;
	private EditText oldPasswordField;
	private EditText newPasswordField;
	private EditText newPasswordAgainField;
	private ActionProcessButton saveButton;
	/**
	 * Created with this fragment as its completion listener, so it can call back into onComplete.
	 */
	private ProgressButtonAnimator buttonProgress;
	/**
	 * Rebuilt on each submit, so values from an earlier attempt never linger.
	 */
	private Map<String, Object> params;
	private UiHelper analytics;
	private UserSession session;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// save the root view to a variable so it can be referenced
		// elsewhere
		rootView = inflater.inflate(R.layout.fragment_changepassword, container,
				false);
		analytics = new UiHelper();
		initViews();
		return rootView;
	}

	private void initViews() {
		// The session is read only at submit time, to supply user_id.
		session = new UserSession(getActivity());
		analytics.setActionBarTitle(getActivity(),
				getString(R.string.menu_editprofile_editpassword));
		analytics.trackScreen(getActivity(),
				getString(R.string.analytics_change_password));
		newPasswordAgainField = (EditText) rootView
				.findViewById(R.id.edt_newpasswordagain);
		oldPasswordField = (EditText) rootView
				.findViewById(R.id.edt_oldpassword);
		newPasswordField = (EditText) rootView
				.findViewById(R.id.edt_newpassword);
		saveButton = (ActionProcessButton) rootView.findViewById(R.id.btn_save);
		buttonProgress = new ProgressButtonAnimator(this);
		// The listener keeps a reference to this fragment and calls validateInputs and
		// submitPassword on it, in that order.
		saveButton.setOnClickListener(new SavePasswordClickListener(this));
	}

	/**
	 * Returns true only when validator.validate() passes for all three fields and both new-password
	 * entries are equal as exact, case-sensitive strings. A mismatch shows a warning dialog. A
	 * failing validator returns false with no dialog from this method.
	 */
	final boolean validateInputs() {
		boolean success = false;
		Validate formOldPassword = new Validate(oldPasswordField);
		formOldPassword.addValidator(new NotEmptyValidator(getActivity()));
		Validate formNewPasswordAgain = new Validate(
				newPasswordAgainField);
		formNewPasswordAgain.addValidator(new NotEmptyValidator(getActivity()));
		Validate formNewPassword = new Validate(newPasswordField);
		formNewPassword.addValidator(new NotEmptyValidator(getActivity()));

		// All three Validate wrappers go into one Form, so a single validate() call checks every
		// field.
		Form validator = new Form();

		validator.addValidates(formOldPassword);
		validator.addValidates(formNewPasswordAgain);
		validator.addValidates(formNewPassword);

		// When validation fails, success keeps its initial false and no mismatch dialog is shown.
		if (validator.validate()) {
			// Both fields are compared with exact equality. For example, "Abc1" and "abc1" do not
			// match and bring up the warning.
			if (newPasswordAgainField.getText().toString()
					.equals(newPasswordField.getText().toString())) {
				success = true;
				// all fields are filled correctly
			} else {
				success = false;
				// new password doesn't match

				new MessageDialog().show(getActivity(),
						getResources().getString(
								R.string.warn_password_notmatched));
			}
		}
		return success;
	}

	public void submitPassword() {
		// The button switches to ENDLESS mode before the animation starts, so it shows continuous
		// progress while the request runs.
		saveButton.setMode(ActionProcessButton.Mode.ENDLESS);
		buttonProgress.animateProgress(saveButton);

		params = new HashMap<>();
		params.put("user_id", session.getUserId());
		params.put("old_password", oldPasswordField.getText().toString());
		// The value is taken from the confirmation field. validateInputs has already required it
		// to equal the new-password field, so calling submitPassword without validating would send
		// the confirmation text.
		params.put("new_password", newPasswordAgainField.getText().toString());
		// The full URL is the v3 base string followed by the update-password method string.
		String request = getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_updatePassword);
		new WebServiceTask(getActivity(), request,
				getResources().getString(R.string.method_updatePassword),
				"POST", params, this);
	}

	/**
	 * Required by ProgressCompleteListener. The body is empty, so nothing happens here when it is
	 * called.
	 */
	@Override
	public void onComplete() {

	}
}
