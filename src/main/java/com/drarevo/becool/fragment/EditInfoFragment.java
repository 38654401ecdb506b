/*
 * Shows a form prefilled from UserSession and posts the edited first name and gender to the
 * updateInfo web method. The save button is wired to SaveInfoClickListener, and validateInputs and
 * submitInfo are the steps offered to it. submitInfo starts the button's progress through a
 * ProgressButtonAnimator that reports to this fragment as its ProgressCompleteListener.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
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

/**
 * Edits the first name and gender kept in the session. The reply goes to
 * ApiResponseHandler.showEditedProfile, which stores the saved values and refills edt_name.
 */
public class EditInfoFragment extends Fragment implements ProgressCompleteListener {
	private View rootView;
	EditText nameField;
	Spinner genderSpinner;
	ActionProcessButton saveButton;
	private ProgressButtonAnimator buttonProgress;
	private UserSession session;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_editinfo, container, false);
		// A new UserSession is built on each view creation and is read both for the prefill and
		// for the user_id sent later.
		session = new UserSession(getActivity());
		new UiHelper().setActionBarTitle(getActivity(),
				getString(R.string.menu_editprofile_edit));
		nameField = (EditText) rootView.findViewById(R.id.edt_name);
		genderSpinner = (Spinner) rootView.findViewById(R.id.spn_gender);
		saveButton = (ActionProcessButton) rootView.findViewById(R.id.btn_save);
		// The animator calls back through onComplete, which is empty here.
		buttonProgress = new ProgressButtonAnimator(this);

		ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.gender_array, R.layout.gender_spinner);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner items come from gender_array. The request below relies on their order:
		// position 0 is male.
		genderSpinner.setAdapter(genderAdapter);
		// Position 0 of gender_array is male, as in GenderSelectListener.
		genderSpinner.setSelection("female".equals(session.getGender()) ? 1 : 0);
		// The name field starts with the stored first name and is sent as typed.
		nameField.setText(session.getFirstname());

		saveButton.setOnClickListener(new SaveInfoClickListener(this));
		return rootView;
	}

	/**
	 * The name must not be empty; the validator marks the field when it is.
	 */
	final boolean validateInputs() {
		// A new Form is built on each call, so validators do not pile up across repeated saves.
		Validate formName = new Validate(nameField);
		formName.addValidator(new NotEmptyValidator(getActivity()));
		Form validator = new Form();
		validator.addValidates(formName);
		return validator.validate();
	}

	final void submitInfo() {
		// ENDLESS mode makes the button show indeterminate progress while the request runs.
		saveButton.setMode(ActionProcessButton.Mode.ENDLESS);
		buttonProgress.animateProgress(saveButton);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", session.getUserId());
		params.put("firstname", nameField.getText().toString());
		// Position 0 is sent as male and any other position as female. This mirrors onCreateView,
		// where any stored gender other than "female" selects position 0.
		params.put("gender", genderSpinner.getSelectedItemPosition() == 0 ? "male" : "female");
		// The URL is the v3 base plus the method name, and the name is passed again on its own
		// with this fragment as the task's target.
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_updateInfo),
				getResources().getString(R.string.method_updateInfo), "POST", params, this);
	}

	/**
	 * Nothing happens when the button animation finishes.
	 */
	@Override
	public void onComplete() {

	}
}
