package com.pririrex.minimed.ui.util;

import android.content.res.Resources;
import android.text.TextDirectionHeuristics;

import app.format.DateFormatter;
import app.platform.TimeOfDay;
import com.pririrex.diabetes.minimedmobile.us.R;
import pump.parameter.ParameterId;
import rangefilter.RecordFilter;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *  Functionality to format time based on preferred hour format
 */
public class DefaultTimeFormatter implements TimeFormatter {
  private final DefaultUiUtils bidiWrapper;
  private final DateFormatter localeResolver;

  /**
   * Shared zone for formatTime, so stamps render as UTC wall-clock time whatever the device zone
   * is.
   */
  private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

  public DefaultTimeFormatter(DefaultUiUtils bidiWrapper, DateFormatter localeResolver) {
    this.bidiWrapper = bidiWrapper;
    this.localeResolver = localeResolver;
  }

  /**
   * Formats and returns a String representing the specified {@code millis} using the for 'a' specified pattern
   *
   * @param millis time stamp
   * @param timeZone timezone for the time stamp
   * @param forLocale locale to format with
   *
   * @return formatted string
   */
  private String formatAmPm(long millis, TimeZone timeZone, Locale forLocale) {
    // The marker's locale goes through localeResolver, while formatWithPattern formats the time
    // part with forLocale as given.
    SimpleDateFormat dateFmt = new SimpleDateFormat("a", localeResolver.resolveLocale(forLocale));
    dateFmt.setTimeZone(timeZone);
    return dateFmt.format(millis);
  }

  @Override
  public String formatTimeOfDay(Resources resources, RecordFilter rangeFilter, TimeOfDay time, boolean is24Hour) {
    String formattedTime;
    int hour = time.hour;
    int minute = time.minute;
    // Both hour and minute must pass the range filter, otherwise the out-of-range label is
    // returned instead of a time.
    boolean isValid = rangeFilter.isValidParameter(ParameterId.TIME_HOURS, hour)
        && rangeFilter.isValidParameter(ParameterId.TIME_MINUTES, minute);

    if (isValid) {
      // Only hour and minute are set; date and seconds keep the current values, which neither
      // pattern shows.
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.MINUTE, minute);
      cal.set(Calendar.HOUR_OF_DAY, hour);
      Date date = cal.getTime();
      if (is24Hour) {
        formattedTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
      } else {
        // Converts back through the system default zone, the same zone Calendar.getInstance used,
        // so hour and minute come out unchanged.
        LocalDateTime ldt = LocalDateTime.ofInstant(
            date.toInstant(), ZoneId.systemDefault()
        );
        formattedTime = localeResolver.format("h:mm aa", ldt);
      }
    } else {
      formattedTime = resources.getString(R.string.label_value_out_of_range_indication);
    }
    return formattedTime;
  }

  /**
   * Formats and returns a String representing the specified {@code millis} in UTC using the 'h:mm a' pattern,
   * or 'HH:mm' in 24 hour format.
   * Hide seconds.
   *
   * @param millis time stamp
   * @param is24Hour toggle for 24 hour format
   * @return formatted string
   */
  @Override
  public String formatTime(long millis, boolean is24Hour) {
    // No override, so only the time pattern is used; device locale, UTC zone.
    return formatWithPattern(millis, UTC_ZONE,
        Locale.getDefault(),
        null,
        is24Hour);
  }

  /**
   * Formats and returns a String representing the specified {@code millis} using the for 'h:mm a' specified pattern
   *
   * @param millis time stamp
   * @param timeZone timezone for the time stamp
   * @param forLocale locale to format with
   * @param fmtOverride optional pattern put in front of the time pattern ("h:mm" or "HH:mm"). do not include ' a'
   * @param is24Hour toggle for 24 hour format
   *
   * @return formatted string
   */
  public String formatWithPattern(long millis, TimeZone timeZone, Locale forLocale, String fmtOverride, boolean is24Hour) {
    // "h" gives 1 to 12 without padding, "HH" gives 00 to 23 with padding.
    String format;
    if (is24Hour) {
      format = "HH:mm";
    } else {
      format = "h:mm";
    }
    // The override is prepended with a space, e.g. "EEE" with 12-hour gives "EEE h:mm".
    if (fmtOverride != null) {
      format = fmtOverride + " " + format;
    }
    SimpleDateFormat dateFmt = new SimpleDateFormat(format, forLocale);

    dateFmt.setTimeZone(timeZone);

    String timeFmt = dateFmt.format(millis);

    String amPm = "";
    // In an English locale, 13:05 UTC with is24Hour false gives "1:05" plus " PM".
    if (!is24Hour) {
      // am/pm marker is formatted with the locale resolved by the date formatter
      amPm =  " " + formatAmPm(millis, timeZone, forLocale);
    }

    // wrap the result according to the text direction of the locale
    return bidiWrapper.wrap(timeFmt + amPm, forLocale,
        TextDirectionHeuristics.LOCALE);
  }
}
