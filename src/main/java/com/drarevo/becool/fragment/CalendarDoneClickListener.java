package com.drarevo.becool.fragment;

import android.view.View;

import com.drarevo.becool.function.DebugLogger;

class CalendarDoneClickListener implements View.OnClickListener {

	final BirthdateClickListener temp;

	CalendarDoneClickListener(BirthdateClickListener tt){
		temp = tt;
	}

	@Override
	public void onClick(View arg0) {
		// DatePicker months are 0-based, hence the +1. The parts are unpadded, e.g. "1990-5-7",
		// which formatBirthdate turns into "07-05-1990".
		temp.fragment.selectedDate = temp.fragment.datePicker.getYear() + "-" + (temp.fragment.datePicker.getMonth() + 1) + "-" + temp.fragment.datePicker.getDayOfMonth();
		DebugLogger debug = new DebugLogger(temp.fragment.getActivity());
		debug.info("birthdate",String.valueOf(temp.fragment.selectedDate));
		temp.fragment.displayBirthdate = temp.fragment.formatBirthdate(temp.fragment.selectedDate);
		temp.fragment.calendarDialog.dismiss();
	}
}
