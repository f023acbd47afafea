/*
 * Converts dates between the Gregorian and Persian calendars using whole-day counts. Each
 * direction first reduces a year, month and day to a running day number. It then removes whole
 * cycles of years from that number: 33-year cycles of 12053 days and 4-year cycles of 1461 days
 * for Persian years, and 400-year, 100-year and 4-year cycles for Gregorian years. The day left
 * over inside one year is then split into a month and a day. getCurrentDate feeds today's
 * Gregorian date through toPersian. isValidDate only checks the shape and the ranges of a
 * "year/month/day" text.
 */
package com.welrivo.utils.date;

import java.util.Calendar;

/**
 * Gregorian and Persian (Jalali) calendar dates.
 */
public final class DateUtils {
	public static final String[] monthNames = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November", "December" };
	public static final String[] monthLabels = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
			"شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
	/**
	 * Days in the months before each Gregorian month of a common year. The leap day is not counted
	 * here; toPersian adds it through gy2.
	 */
	private static final int[] DAYS_BEFORE_MONTH = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273,
			304, 334 };

	/**
	 * Today's Persian date, "year/month/day".
	 */
	public static String getCurrentDate() {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to give the 1-based month that toPersian
		// indexes with.
		DateValue date = toPersian(new DateValue(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH)));
		return new SimpleDate(date.year, date.month, date.day).toString();
	}

	/**
	 * A "year/month/day" text with month 1 to 12 and day 1 to 31.
	 */
	public static boolean isValidDate(String text) {
		// split drops trailing empty parts, so "1402/5/" gives two parts and is refused here.
		// "1402//5" keeps an empty middle part, which parses to month 0 and fails the range check
		// below.
		if (text == null || text.trim().split("/").length != 3)
			return false;
		SimpleDate date = new SimpleDate(text);
		return date.year > 0 && date.month >= 1 && date.month <= 12 && date.day >= 1
				&& date.day <= 31;
	}

	/**
	 * Gregorian to Persian.
	 */
	public static DateValue toPersian(DateValue gregorian) {
		int gy = gregorian.year;
		// From March on, the year's own leap day has already passed, so the leap-year counts are
		// taken up to gy + 1.
		int gy2 = gregorian.month > 2 ? gy + 1 : gy;
		long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
				+ gregorian.day + DAYS_BEFORE_MONTH[gregorian.month - 1];
		// 12053 is 33 * 365 + 8. Each whole block of that many days adds 33 years, and the
		// remainder is then split into 4-year blocks of 1461 days.
		long jy = -1595 + 33 * (days / 12053);
		days %= 12053;
		jy += 4 * (days / 1461);
		days %= 1461;
		// Within a 4-year block the first year has 366 days. Any day past 365 counts the later
		// 365-day years after removing that extra day.
		if (days > 365) {
			jy += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		// The first six Persian months have 31 days, 186 in all, and the rest are counted in
		// 30-day months. For example, days 40 gives month 2, day 10, and days 200 gives month 7,
		// day 1 + 14 = 15.
		if (days < 186)
			return new DateValue((int) jy, (int) (1 + days / 31), (int) (1 + days % 31));
		return new DateValue((int) jy, (int) (7 + (days - 186) / 30), (int) (1 + (days - 186) % 30));
	}

	/**
	 * Persian to Gregorian.
	 */
	public static SimpleDate toGregorian(SimpleDate persian) {
		long jy = persian.year + 1595;
		// (jy / 33) * 8 and ((jy % 33) + 3) / 4 count the leap days before the year. The month
		// term adds the days before the month, for example (8 - 7) * 30 + 186 = 216 for month 8.
		long days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + persian.day
				+ (persian.month < 7 ? (persian.month - 1) * 31 : (persian.month - 7) * 30 + 186);
		long gy = 400 * (days / 146097);
		days %= 146097;
		// 146097 days is 400 Gregorian years. Past the first 36525 days of that span, each century
		// is 36524 days. The pre-decrement and the later days++ line the remaining count up with
		// the 4-year blocks that follow.
		if (days > 36524) {
			gy += 100 * (--days / 36524);
			days %= 36524;
			if (days >= 365)
				days++;
		}
		gy += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			gy += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		long gd = days + 1;
		boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
		int[] monthDays = { 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int gm = 0;
		// Subtracts month lengths until the day fits. gm stops at 11 at the latest, so the month
		// stays in 1 to 12; monthDays uses 29 for February in leap years.
		while (gm < 12 && gd > monthDays[gm])
			gd -= monthDays[gm++];
		return new SimpleDate((int) gy, gm + 1, (int) gd);
	}
}
