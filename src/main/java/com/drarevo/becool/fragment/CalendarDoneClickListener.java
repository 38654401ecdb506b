/*
 * Finishes a birthdate pick. When done is pressed, it builds selectedDate from the DatePicker,
 * logs it, turns it into display form through formatBirthdate, and closes the calendar dialog.
 */
package com.drarevo.becool.fragment;

import android.view.View;

import com.drarevo.becool.function.DebugLogger;

class CalendarDoneClickListener implements View.OnClickListener {

	final BirthdateClickListener birthdateListener;

	CalendarDoneClickListener(BirthdateClickListener listener){
		birthdateListener = listener;
	}

	@Override
	public void onClick(View arg0) {
		// DatePicker months start at zero, hence the +1, and nothing is zero padded, so 17 May
		// 1990 gives "1990-5-17".
		birthdateListener.fragment.selectedDate = birthdateListener.fragment.datePicker.getYear() + "-" + (birthdateListener.fragment.datePicker.getMonth() + 1) + "-" + birthdateListener.fragment.datePicker.getDayOfMonth();
		DebugLogger debug = new DebugLogger(birthdateListener.fragment.getActivity());
		debug.info("birthdate",String.valueOf(birthdateListener.fragment.selectedDate));
		birthdateListener.fragment.displayBirthdate = birthdateListener.fragment.formatBirthdate(birthdateListener.fragment.selectedDate);
		birthdateListener.fragment.calendarDialog.dismiss();
	}
}
