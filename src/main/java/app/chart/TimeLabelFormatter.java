/*
 * Turns chart times into label text: AM/PM markers, hours, hours with minutes, and a day caption
 * relative to a given date. Every method reads times in UTC, so callers pass millis already
 * shifted to the wall-clock time to show. FormatContext supplies the locale and the caption text,
 * and the 24-hour flag picks hour patterns and whether a marker is printed.
 */
package app.chart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeLabelFormatter {

  /**
   * These languages get their own locale's marker; every other language gets the US one.
   */
  private static final List<String> AM_PM_LANGUAGES = Arrays.asList("hu", "el", "hr");

  private final FormatContext formatContext;
  private final boolean use24Hour;

  private final DateTimeFormatter shortDateFormatter;
  private final DateTimeFormatter weekdayFormatter;
  private final DateTimeFormatter dayMonthFormatter;

  public TimeLabelFormatter(FormatContext formatContext, boolean use24Hour) {
    this.formatContext = formatContext;
    this.use24Hour = use24Hour;

    Locale locale = formatContext.getLocale();

    this.shortDateFormatter = createShortDateFormatter(locale);
    this.weekdayFormatter = DateTimeFormatter.ofPattern("EEEE").withLocale(locale);
    this.dayMonthFormatter = DateTimeFormatter.ofPattern("dd MMMM").withLocale(locale);
  }

  private static DateTimeFormatter createShortDateFormatter(Locale locale) {
    // Widens a two-digit year in the locale's short pattern, so M/d/yy becomes M/d/yyyy; patterns
    // already holding yyyy are kept.
    String shortFormat = DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale);

    if (!shortFormat.contains("yyyy")) {
      shortFormat = shortFormat.replace("yy", "yyyy");
    }

    return DateTimeFormatter.ofPattern(shortFormat);
  }

  private static TimeZone utcTimeZone() {
    return TimeZone.getTimeZone("UTC");
  }

  private boolean isUse24Hour() {
    return use24Hour;
  }

  public String formatAmPm(Date date) {
    if (isUse24Hour()) {
      // in the 24-hour format, AM/PM is not needed
      return "";
    } else {
      DateFormat df;
      Locale locale = formatContext.getLocale();

      if (AM_PM_LANGUAGES.contains(locale.getLanguage().toLowerCase(Locale.ENGLISH))) {
        df = new SimpleDateFormat("a", locale);
      } else {
        df = new SimpleDateFormat("a", Locale.US);
      }

      df.setTimeZone(utcTimeZone());

      return df.format(date);
    }
  }

  public String formatRelativeDay(LocalDate currentDate, long timeMillis) {
    LocalDate otherDate = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.of("UTC")).toLocalDate();
    // Days from currentDate to the UTC date of timeMillis, negative when that date is earlier.
    int diffDays = (int) ChronoUnit.DAYS.between(currentDate, otherDate);
    boolean sameYear = currentDate.getYear() == otherDate.getYear();

    if (diffDays == 0) {
      return "";
    }

    // The next day shows the caption only from 30 minutes past midnight: 00:45 gives 45 minutes
    // and the caption, 00:10 gives an empty string; seconds are ignored.
    if (diffDays == 1) {
      // minutes past midnight (UTC) of the given time
      LocalDateTime otherTime = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.of("UTC")).toLocalDateTime();
      long hoursInMinutes = TimeUnit.HOURS.toMinutes(otherTime.getHour());
      long minutesInMinutes = TimeUnit.MINUTES.toMinutes(otherTime.getMinute());
      long minutesInRange = Duration.ofMinutes(hoursInMinutes + minutesInMinutes).toMinutes();

      return minutesInRange >= 30 ? formatContext.getNowText() : "";
    }

    // Any other difference below 7, negative ones included, prints the full weekday name.
    if (diffDays < 7) {
      return weekdayFormatter.format(otherDate);
    }

    // Same year gives day and month, such as 05 March; otherwise the short date with a four-digit
    // year.
    if (sameYear) {
      return dayMonthFormatter.format(otherDate);
    }

    return shortDateFormatter.format(otherDate);
  }

  public String formatHour(Date date) {
    // Uses the default locale, not FormatContext's; H runs 0 to 23, h 1 to 12.
    DateFormat df = new SimpleDateFormat(isUse24Hour() ? "H" : "h", Locale.getDefault());
    df.setTimeZone(utcTimeZone());
    return df.format(date);
  }

  public String formatHourMinute(Date date) {
    DateFormat df = new SimpleDateFormat(isUse24Hour() ? "H:mm" : "h:mm", Locale.getDefault());
    df.setTimeZone(utcTimeZone());
    return df.format(date);
  }

  public interface FormatContext {
    Locale getLocale();

    String getNowText();
  }
}
