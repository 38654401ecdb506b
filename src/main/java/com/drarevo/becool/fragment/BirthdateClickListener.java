/*
 * Opens the birthdate picker for LoginStep2Fragment: each click puts the date layout into the
 * fragment's shared calendarDialog, keeps its DatePicker on the fragment and wires the done
 * button.
 */
package com.drarevo.becool.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.drarevo.becool.R;

class BirthdateClickListener implements View.OnClickListener {

	final LoginStep2Fragment fragment;

	BirthdateClickListener(LoginStep2Fragment caller){
		fragment = caller;
	}

	@Override
	public void onClick(View arg0) {
		fragment.calendarDialog.setContentView(R.layout.date_time_layout);
		// The picker is looked up again after each setContentView because
		// CalendarDoneClickListener reads this field.
		fragment.datePicker = (DatePicker) fragment.calendarDialog.findViewById(R.id.datePicker1);
		fragment.calendarDialog.show();
		Button done = (Button) fragment.calendarDialog.findViewById(R.id.cal_done);
		done.setOnClickListener(new CalendarDoneClickListener(this));
	}
}
