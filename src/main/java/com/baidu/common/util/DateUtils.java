/*
 * Formats timestamps for display: epoch millis become "yyyy-MM-dd HH:mm:ss", and strings in that
 * layout become a shorter or caller-chosen pattern. formatRelativeDay compares a date string with
 * the current and the previous calendar day of the system clock. It returns a today or yesterday
 * label, the string's date part, or an empty string. Each call builds its own SimpleDateFormat, so
 * no formatter is shared between calls.
 */
package com.baidu.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String formatMillis(long millis) { 
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		
		return format.format(calendar.getTime());
	}
	
	public static String formatShortTime(String timeStr) {
		String text = null;
		
		if (!CommonUtils.isEmpty(timeStr)) {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Drops the year and the seconds from the parsed time.
			SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
			try {
				Date date = inputFormat.parse(timeStr);
				text = outputFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// Null when the input is empty or cannot be parsed; the parse error is only printed.
		return text;
	}
	
	public static String formatWithPattern(String timeStr, String pattern) {
		String text = null;
		
		if (!CommonUtils.isEmpty(timeStr)) {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat outputFormat = new SimpleDateFormat(pattern);
			try {
				Date date = inputFormat.parse(timeStr);
				text = outputFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return text;
	}
	
	public static String formatRelativeDay(String date) {
		Calendar cal = Calendar.getInstance();
	    cal.setTime(new Date());	// use system time.
	    int nowYear = cal.get(Calendar.YEAR);
	    int nowDay = cal.get(Calendar.DAY_OF_YEAR);
	    // Stepping back one day through Calendar lets yesterday fall in the previous year, which
	    // is why its year is compared separately.
	    cal.add(Calendar.DAY_OF_YEAR, -1);
	    int yesterdayYear = cal.get(Calendar.YEAR);
	    int yesterday = cal.get(Calendar.DAY_OF_YEAR);
	    Date aimDate = null;
		// Unlike the other methods here, this parses with a two-digit-year pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		String dayLabel = "";
		try {
			aimDate = sdf.parse(date);
			// Until the checks below, the label is the text before the first space, that is the
			// date part as given.
			dayLabel = date.split(" ")[0];
		} catch (Exception ex) {
			
		}
		
		if (aimDate != null) {
			cal.setTime(aimDate);
			int aimYear = cal.get(Calendar.YEAR);
		    int aimDay = cal.get(Calendar.DAY_OF_YEAR);
		    if (nowYear == aimYear && aimDay == nowDay) {
		    	dayLabel = "今天";
		    } else if (yesterdayYear == aimYear && aimDay == yesterday) {
		    	dayLabel = "昨天";
		    }
		} else {
			// Any parse failure, including a null input caught by the catch above, yields an empty
			// label.
			dayLabel = "";
		}
		
		return dayLabel;
	}
}
