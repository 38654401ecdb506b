/*
 * Second login step that asks for a birthdate and, when needed, an email, then posts them with the
 * user id to the update method. The email, birthdate and user_id arguments prefill the form. A
 * date picked in the calendar dialog replaces the birthdate through formatBirthdate, and
 * submitUpdate checks the year before sending.
 */
package com.drarevo.becool.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.function.DebugLogger;
import com.drarevo.becool.function.MessageDialog;
import com.drarevo.becool.function.ProgressButtonAnimator;
import com.drarevo.becool.function.ProgressCompleteListener;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginStep2Fragment extends Fragment implements ProgressCompleteListener {

	private View rootView;
	private ActionProcessButton saveButton;
	private UserSession session;
	private String userId, initialBirthdate, initialEmail;
	private Map<String, Object> updateParams;
	private AQuery query;
	/**
	 * Shared with BirthdateClickListener and CalendarDoneClickListener, which set and read them.
	 */
	Dialog calendarDialog;
	DatePicker datePicker;
	/**
	 * selectedDate holds the picker's year-month-day string; displayBirthdate holds the dd-mm-yyyy
	 * form that submitUpdate checks and sends.
	 */
	String selectedDate, displayBirthdate;
	private SimpleDateFormat inputFormat, displayFormat;
	private EditText emailField;
	private ProgressButtonAnimator buttonAnimator;
	private UiHelper analytics;

	/**
	 * Builds widgets and listeners from the arguments read in onCreateView, so it must run after
	 * they are read.
	 */
	private void initViews(){
		this.query = new AQuery(getActivity());
		calendarDialog = new Dialog(getActivity());
		emailField  = (EditText) rootView.findViewById(R.id.edt_email);
		analytics = new UiHelper();
		analytics.trackScreen(getActivity(), getString(R.string.analytics_login_step_2));
		// An email from the arguments is shown and locked against editing; a value of "0", "null",
		// empty or missing leaves the field open.
		if(initialEmail!=null && !initialEmail.equals("0") && !initialEmail.equals("") && (initialEmail!="") && !initialEmail.equals("null")){
			emailField.setText(initialEmail);
			emailField.setFocusable(false);
			emailField.setFocusableInTouchMode(false);
			emailField.setClickable(false);
		}
		// Runs after query is set, because formatBirthdate writes the button text through it; with
		// no birthdate argument displayBirthdate starts as "".
		displayBirthdate = formatBirthdate(initialBirthdate);
		buttonAnimator = new ProgressButtonAnimator(this);
		saveButton = (ActionProcessButton) rootView.findViewById(R.id.btn_save);
		query.id(rootView.findViewById(R.id.btn_birthdate)).clicked(new BirthdateClickListener(this));
		query.id(rootView.findViewById(R.id.btn_save)).clicked(new ProfileClickListener(this));
	}
	
	
	
	/**
	 * Converts to display form and also sets it on the birthdate button, e.g. "1990-05-17" becomes
	 * "17-05-1990". A missing birthdate, or one that fails to parse, gives "" and leaves the
	 * button as it is.
	 */
	public String formatBirthdate(String birthdate) {
		this.inputFormat = new SimpleDateFormat("yyyy-mm-dd");
		this.displayFormat = new SimpleDateFormat("dd-mm-yyyy");
		Date parsedDate = null;
		try {
			if (birthdate != null)
				parsedDate = this.inputFormat.parse(birthdate);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		if (parsedDate == null)
			return "";
		String display = this.displayFormat.format(parsedDate.getTime());
		this.query.id(rootView.findViewById(R.id.btn_birthdate)).text(display);
		return display;
	}
	
	/**
	 * Relies on displayBirthdate being dd-mm-yyyy, so characters 6 to 10 are the year, as in
	 * "17-05-1990" giving "1990". The current year or a later one shows age_error and sends
	 * nothing; so does an empty one, with info_login_step2.
	 */
	protected void submitUpdate() {
		// no birthdate given or picked yet
		if (displayBirthdate.isEmpty()) {
			new MessageDialog().show(getActivity(), getString(R.string.info_login_step2));
			return;
		}
		// Calendar.getInstance gives the current year from the device clock and default time zone.
		int current_year = Calendar.getInstance().get(Calendar.YEAR);
		if(!displayBirthdate.substring(6, 10).equals(String.valueOf(current_year)) && Integer.valueOf(displayBirthdate.substring(6, 10))<=current_year){
			this.saveButton.setMode(ActionProcessButton.Mode.ENDLESS);
			buttonAnimator.animateProgress(saveButton);
			// A new map on each submit, so no values from an earlier attempt remain.
			this.updateParams = new HashMap<String, Object>();
			this.updateParams.put("email", emailField.getText().toString());
			// The birthdate is sent in display form, e.g. "17-05-1990", not as picked.
			this.updateParams.put("birthdate", displayBirthdate);
			this.updateParams.put("user_id", userId);
			new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3) + getResources().getString(R.string.method_updateEmail), getResources().getString(R.string.method_updateEmail), "POST",this.updateParams, this);

		}else{
			new MessageDialog().show(getActivity(), getString(R.string.age_error));
		}
	}
	
	
	@Override
	public void onComplete() {
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_loginstep2, container, false);
		session = new UserSession(getActivity());
		// Without arguments every initial value stays null, the email field stays editable and
		// displayBirthdate is "".
		if(getArguments()!=null){
			initialEmail = getArguments().getString("email");
			initialBirthdate = getArguments().getString("birthdate");
			userId = getArguments().getString("user_id");
			new DebugLogger(getActivity()).info("birthdate", String.valueOf(initialBirthdate));
		}
		initViews();
		return rootView;
	}
	
	

}
