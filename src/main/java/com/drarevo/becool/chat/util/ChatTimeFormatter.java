package com.drarevo.becool.chat.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * The short time label of a chat: the time of day for today, the date for older messages.
 */
public class ChatTimeFormatter {
	public static String format(Context context, long time) {
		if (DateUtils.isToday(time))
			return DateFormat.getTimeFormat(context).format(new Date(time));
		return DateFormat.getDateFormat(context).format(new Date(time));
	}
}
