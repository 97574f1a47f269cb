/*
 * Turns pump and sensor model values into PumpStatusInfo results for status display: an icon
 * drawable id (0 where none is chosen), a main text, a subtext and, for sensor life only, a days
 * string. Each public method stands alone and keeps no state between calls. It starts from an
 * "unknown" icon and text and refines them only when the pump is CONNECTED, and for the sensor
 * battery and life methods also when the sensor is active. The injected RecordFilter rejects
 * out-of-range values, Clock supplies elapsed realtime and PumpDataSource supplies the SolvaVo
 * used to gate AHCL-or-newer behaviour. When onMobilePririrex70Series is true, each method except
 * the calibration-icon path and the notification and logged-out methods clears any icon that is
 * not one of its warning icons.
 */
package com.pririrex.minimed.ui.util;

import android.content.res.Resources;

import app.format.NumberRounding;
import app.platform.Clock;
import app.platform.TimeOfDay;
import app.time.TimeConstants;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.EarlyCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibration;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationIcon;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.pump.SolvaVo;
import notification.NotificationSettingsTarget;
import pump.parameter.ParameterId;
import rangefilter.RecordFilter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper class for computing the status icons and texts.
 */
public class StatusIconMapper {

	/**
	 * Allow-list for the 70-series filter in getSensorLifeStatus: only the expired and low icons
	 * survive there, so high, unknown and collecting become 0.
	 */
	private static final List<Integer> sensorLifeIcons = Arrays.asList(R.drawable.sensor_life_expired,
			R.drawable.sensor_life_low);

	/**
	 * Allow-list used by getReservoirStatus on 70-series phones: only the empty icon and the
	 * lowest non-empty icon (below 15%) are kept.
	 */
	private static final List<Integer> reservoirIcons = Arrays.asList(R.drawable.reservoir_empty, R.drawable.reservoir_low_2);

	/**
	 * Allow-list used by getPumpBatteryStatus on 70-series phones, so only the empty and low (at
	 * most 25%) icons remain.
	 */
	private static final List<Integer> pumpBatteryIcons = Arrays.asList(R.drawable.pump_battery_empty, R.drawable.pump_battery_low);

	/**
	 * Allow-list used by getSensorBatteryStatus on 70-series phones, keeping only the empty (at
	 * most 7%) and low (at most 27%) icons.
	 */
	private static final List<Integer> sensorBatteryIcons = Arrays.asList(R.drawable.sensor_battery_empty, R.drawable.sensor_battery_low);

	/**
	 * 1439 minutes; adding it before converting minutes to whole days rounds up, so 1441 minutes
	 * becomes (1441+1439)/1440 = 2 days.
	 */
	private static final int dayRoundingMinutes = (int) (TimeUnit.DAYS.toMinutes(1) - 1);

	/**
	 * 59 minutes; adding it before converting minutes to whole hours rounds up, so 61 minutes
	 * becomes (61+59)/60 = 2 hours.
	 */
	private static final int hourRoundingMinutes = (int) (TimeUnit.HOURS.toMinutes(1) - 1);

	/**
	 * 1441 minutes: sensor life is shown in days only from one day plus one minute upward, so
	 * exactly 1440 minutes still reads as "24 hours".
	 */
	static final int dayThresholdMinutes = (int) (TimeUnit.DAYS.toMinutes(1) + 1);

	/**
	 * 61 minutes: below this, remaining sensor life is shown in minutes instead of hours, so
	 * exactly 60 minutes reads as "60 minutes".
	 */
	static final int hourThresholdMinutes = (int) (TimeUnit.HOURS.toMinutes(1) + 1);

	/**
	 * Validates raw values such as battery percentage and reservoir amount via isValidParameter.
	 * It is also passed to formatTimeOfDay for the early calibration time.
	 */
	private final RecordFilter rangeChecker;
	/**
	 * Only read for elapsed realtime when deciding whether the wait-to-calibrate period has run
	 * out.
	 */
	private final Clock clock;
	/**
	 * Queried on each calibration call for the current SolvaVo, so AHCL-or-newer checks reflect
	 * the pump at call time.
	 */
	private final PumpDataSource solvaVoProvider;

	/**
	 * Constructor.
	 *
	 * @param rangeChecker the range checker
	 * @param clock the clock
	 * @param solvaVoProvider the pump type provider
	 */
	public StatusIconMapper(RecordFilter rangeChecker, Clock clock, PumpDataSource solvaVoProvider) {
		// All three collaborators are stored as given and never reassigned, so the mapper can be
		// shared; no null checks are made here.
		this.rangeChecker = rangeChecker;
		this.clock = clock;
		this.solvaVoProvider = solvaVoProvider;
	}

	/**
	 * Rounds milliseconds up to whole minutes. Java division truncates toward zero, so 61000 ms
	 * gives 1 + 1 = 2, 60000 ms gives exactly 1, and -90000 ms gives -1 with a negative remainder
	 * adding nothing. Because a positive remainder always adds one, any time still pending yields
	 * at least 1 and is never shown as due.
	 */
	private static long ceilMinutes(long millis) {
		return millis / TimeConstants.ONE_MINUTE_MILLIS +
				((millis % TimeConstants.ONE_MINUTE_MILLIS) > 0 ? 1 : 0); // ceil
	}

	/**
	 * Builds the reservoir text by putting the amount, formatted to one decimal place, into the
	 * units template with the first locale of the given resources.
	 */
	private static String formatAmountWithUnits(Resources resources, float amount) {
		// Formats to one decimal through NumberRounding.formatTruncated rather than String.format,
		// so the digit handling is decided by that helper and not by the locale.
		String amountString = NumberRounding.formatTruncated(amount, 1);
		return String.format(getLocale(resources), resources.getString(R.string.BC_VALUE_IN_UNITS), amountString);
	}

	/**
	 * Builds a percentage label such as "42 %" from two resource strings; the number itself is
	 * formatted with the JVM default locale, not the resources' locale.
	 */
	private static String formatPercentWithUnits(Resources resources, int percent) {
		// Uses "%d" with an explicit locale so digits follow the default locale's numbering.
		String percentString = String.format(Locale.getDefault(), "%d", percent);

		return resources.getString(R.string.BC_LABEL_VALUE_AND_UNITS, percentString,
				resources.getString(R.string.BC_PERCENT));
	}

	/**
	 * Chooses which calibration time the generic path counts down to: the recommended time when it
	 * reports valid, otherwise the plain calibration time. It returns null only when calibration
	 * is null.
	 */
	private static SensorCalibrationTime pickCalibrationTime(SensorCalibration calibration) {
		SensorCalibrationTime calTime = null;
		if (calibration != null) {
			calTime = calibration.getSensorCalibrationRecommendedTime();
			// The plain time is a fallback and is returned even when it is invalid as well;
			// callers check isValid themselves.
			if (!calTime.isValid()) {
				calTime = calibration.getSensorCalibrationTime();
			}
		}
		// Null here makes getCalibrationStatus fall through to its unknown-icon branch.
		return calTime;
	}

	/**
	 * Handles pumps that report their own calibration icon code. The numeric code picks a
	 * 770-style drawable and a text, and a second switch then refines text and subtext from times.
	 * The result is returned unchanged, without the 70-series filtering the other methods apply.
	 */
	private PumpStatusInfo buildCalibrationIconStatus(TimeFormatter formatter, SensorCalibration calibration,
			DisplayFormats displayFormats, SensorCalibrationIcon iconResult, Resources resources,
			EarlyCalibrationTime earlyCalTime, PumpConnectionState pumpConnectionState,
			DeliveryState deliveryState, SystemStatus systemStatus, TherapyAlgorithmsState therapyAlgo) {

		// Text and subtext both start as the unknown message and keep it for any code the switches
		// below do not change.
		String text = resources.getString(R.string.BC_STATUS_CALIBRATION_UNKNOWN);
		String subText = text;
		int icon = 0;

		// The pump's code is trusted only when the pump is connected, or while the system is in
		// warm-up even if disconnected. Otherwise only the sensor-on fallback below applies.
		if (iconResult != null && (isPumpConnected(pumpConnectionState) || systemStatus == SystemStatus.WAITING_WARM_UP)) {

			// Codes outside 0 to 15 match no case and keep the unknown icon set just below.
			int iconValue = iconResult.getSensorCalibrationIconValue();
			// Uses the plain calibration time, not the recommended-first choice
			// pickCalibrationTime makes for the generic path.
			SensorCalibrationTime calTime = (calibration != null) ? calibration.getSensorCalibrationTime() : null;
			// Fetched once so both switches gate on the same SolvaVo value.
			SolvaVo solvaVo = solvaVoProvider.getSolvaVo();

			// main icon
			icon = R.drawable.cal_unknown_pump_770;
			// Main icon mapping. Code 0 clears the icon, code 1 and unknown codes keep the unknown
			// icon, and 3 to 9 and 10 to 13/15 step through the single and double countdown
			// drawables.
			switch (iconValue) {
				// Zero means the pump asks for no calibration icon; text stays the unknown
				// message.
				case 0:
					icon = 0;
					break;
				// Not-available shows a distinct icon and text; the subtext switch below has no
				// case for it, so subtext repeats the text.
				case 2:
					icon = R.drawable.cal_not_available_pump_770;
					text = resources.getString(R.string.BC_STATUS_CALIBRATION_NOT_AVAILABLE);
					break;
				// Code 3 uses the due-now icon. On AHCL-or-newer pumps with a pending BG check it
				// shows the BG-required message instead of calibrate now.
				case 3:
					text = resources.getString(R.string.BC_SID_CALIBRATE_NOW);
					icon = R.drawable.cal_due_0_pump_770;
					// isBgCheckRequired also needs a non-null readiness state, so a null therapy
					// state keeps the calibrate-now text.
					if (SolvaVo.isAhclOrNewer(solvaVo) && isBgCheckRequired(therapyAlgo)) {
						text = resources.getString(R.string.BC_SID_CL_BG_REQUIRED);
					}
					break;
				// Codes 4 to 9 only choose the icon here; their text comes from the next
				// calibration time in the second switch.
				case 4:
					icon = R.drawable.cal_due_1_pump_770;
					break;
				case 5:
					icon = R.drawable.cal_due_2_pump_770;
					break;
				case 6:
					icon = R.drawable.cal_due_3_pump_770;
					break;
				case 7:
					icon = R.drawable.cal_due_4_pump_770;
					break;
				case 8:
					icon = R.drawable.cal_due_5_pump_770;
					break;
				case 9:
					icon = R.drawable.cal_due_6_pump_770;
					break;
				// Codes 10 to 12 use the double-countdown drawables; the second switch fills their
				// text.
				case 10:
					icon = R.drawable.two_cal_due_1_pump_770;
					break;
				case 11:
					icon = R.drawable.two_cal_due_2_pump_770;
					break;
				case 12:
					icon = R.drawable.two_cal_due_3_pump_770;
					break;
				// Codes 13 and 15 share the last double-countdown icon with a calibrate-now text.
				case 13:
				case 15:
					text = resources.getString(R.string.BC_SID_CALIBRATE_NOW);
					icon = R.drawable.two_cal_due_4_pump_770;
					break;
				// Code 14 always shows BG-required with the due-now icon, regardless of the pump
				// generation.
				case 14:
					icon = R.drawable.cal_due_0_pump_770;
					text = resources.getString(R.string.BC_SID_CL_BG_REQUIRED);
					break;
			}

			// subtext
			subText = text;
			// Time-based refinement of text and subtext. The outcome can still differ from the
			// icon: an icon may say a countdown while the text says calibrate now.
			switch (iconValue) {
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					// Without a valid calibration time, codes 4 to 9 keep the unknown text even
					// though a countdown icon is shown.
					if (calTime != null && calTime.isValid()) {
						// Rounded up, so 30 seconds left counts as 1 minute and is not yet treated
						// as due.
						long timeUntilCalibrationDue = ceilMinutes(calTime.getTimeUntilCalibrationDueMs());

						// Zero or negative minutes means the calibration is due: text and subtext
						// both become calibrate now. If the time is more than 730 minutes away on
						// an older pump, neither branch runs and the text stays unknown. For
						// example, 200 minutes shows the formatted time with the due template,
						// while 800 minutes is shown only on AHCL-or-newer pumps.
						if (timeUntilCalibrationDue <= 0) {
							subText = resources.getString(R.string.BC_SID_CALIBRATE_NOW);
							text = subText;
						} else if (timeUntilCalibrationDue <= 730 || SolvaVo.isAhclOrNewer(solvaVo)) {
							String calibrationTimeStr = formatter.formatTime(calTime.getNextCalibrationTimeMs(),
									displayFormats.getTwentyFourHoursTimeFormat());
							text = calibrationTimeStr;
							subText = resources.getString(R.string.BC_STATUS_CALIBRATION_DUE,
									"<b>" + calibrationTimeStr + "</b>");
						}
					}
					break;
				// Code 10 first checks whether calibration is no longer needed; only otherwise
				// does it show when early calibration becomes ready. If both are absent, the
				// unknown text remains.
				case 10:
					// Calibration-free and no-further-calibration both produce the same
					// no-calibration-required message.
					if (calibration != null && (calibration.isNoFurtherCalibrationRequired() || calibration.isCalFree())) {
						subText = resources.getString(R.string.BC_STATUS_NO_CALIBRATION_REQUIRED);
						text = subText;
					} else if (earlyCalTime != null) {
						// The early calibration time is a clock time of day, so it is formatted
						// through formatTimeOfDay with the range checker instead of formatTime.
						TimeOfDay earlyCal = new TimeOfDay(earlyCalTime.getHours(), earlyCalTime.getMinutes());
						String calibrationTimeStr = formatter.formatTimeOfDay(resources,
								rangeChecker, earlyCal, displayFormats.getTwentyFourHoursTimeFormat());
						text = calibrationTimeStr;
						subText = resources.getString(R.string.BC_STATUS_EARLY_CALIBRATION_READY_AT,
								"<b>" + calibrationTimeStr + "</b>");
					}
					break;
				// Codes 11 and 12 show the next calibration time with the "SG expires at"
				// template; an invalid time leaves the unknown text.
				case 11:
				case 12:
					if (calTime != null && calTime.isValid()) {
						String calibrationTimeStr = formatter.formatTime(calTime.getNextCalibrationTimeMs(),
								displayFormats.getTwentyFourHoursTimeFormat());
						text = calibrationTimeStr;
						subText = resources.getString(R.string.BC_SID_SG_EXPIRES_AT,
								"<b>" + calibrationTimeStr + "</b>");
					}
					break;
			}
		} else if (deliveryState != null && deliveryState.getSensorOn()) {
			// With no trusted code but the sensor switched on, the unknown icon is still shown;
			// with the sensor off or no delivery state, icon stays 0.
			icon = R.drawable.cal_unknown_pump_770;
		}

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * True only when delivery state exists and the sensor is on, paired, has not lost signal and
	 * is not detached; any failed condition makes the sensor count as inactive.
	 */
	private static boolean isSensorActive(DeliveryState deliveryState) {
		return deliveryState != null
				&& deliveryState.getSensorOn()
				&& deliveryState.getSensorPaired()
				&& !deliveryState.getGstSignalLost()
				&& !deliveryState.getSensorGstDetached();
	}

	/**
	 * Requires both the therapy state and its readiness state before asking isBgRequired, so
	 * either being null gives false.
	 */
	private boolean isBgCheckRequired(TherapyAlgorithmsState therapyAlgo) {
		return therapyAlgo != null
				&& therapyAlgo.getAutoModeReadinessState() != null
				&& therapyAlgo.isBgRequired();
	}

	/**
	 * True only on AHCL-or-newer pumps whose sensor message is WAIT_TO_CALIBRATE and whose wait
	 * has run out. The age is elapsed realtime minus the receive timestamp, truncated to whole
	 * minutes. For example, received at 1,000,000 ms and now 1,600,000 ms gives 10 minutes, which
	 * is elapsed if the duration is 10 or less.
	 */
	private boolean isWaitToCalibrateElapsed(DeliveryState deliveryState, TherapyAlgorithmsState therapyAlgo, SolvaVo solvaVo) {
		boolean elapsed = false;
		// The null checks come before the timestamp arithmetic, so missing state returns false
		// instead of being dereferenced.
		if (SolvaVo.isAhclOrNewer(solvaVo)
				&& deliveryState != null && therapyAlgo != null
				&& deliveryState.getSensorMessage() == DeliveryState.SensorMessage.WAIT_TO_CALIBRATE
				&& TimeUnit.MILLISECONDS.toMinutes(clock.getElapsedRealtime()
				- therapyAlgo.getTimestampReceived()) >= therapyAlgo.getWaitToCalibrateDuration()) {
			elapsed = true;
		}
		return elapsed;
	}

	/**
	 * Calibration counts as blocked while the pump disallows it, unless the wait-to-calibrate
	 * period is over. The caller must pass non-null delivery state; getCalibrationStatus
	 * guarantees this through isSensorUsable.
	 */
	private boolean isCalibrationBlocked(DeliveryState deliveryState, TherapyAlgorithmsState therapyAlgo, SolvaVo solvaVo) {
		// Because of the elapsed override, an AHCL-or-newer pump past its wait shows calibrate-now
		// even while it still reports calibration disallowed.
		return deliveryState.isCalibrationDisallowed() && !isWaitToCalibrateElapsed(deliveryState, therapyAlgo, solvaVo);
	}

	/**
	 * A usable sensor needs a connected pump, an active sensor and a sensor message other than
	 * CHANGE_SENSOR. The repeated null check keeps the method valid on its own, although
	 * isSensorActive already rejects null.
	 */
	private static boolean isSensorUsable(PumpConnectionState pumpConnectionState, DeliveryState deliveryState) {
		return isPumpConnectedWithActiveSensor(pumpConnectionState, deliveryState)
				&& deliveryState != null
				&& deliveryState.getSensorMessage() != DeliveryState.SensorMessage.CHANGE_SENSOR;
	}

	/**
	 * True when either pump message setting is enabled and the calibration reports
	 * calibration-free or no further calibration required; a null calibration gives false.
	 */
	private boolean isCalibrationFreeOrUnneeded(SensorCalibration calibration, boolean calibrationFreePumpMessageEnabled,
			boolean noCalibrationPumpMessageEnabled) {
		return (calibrationFreePumpMessageEnabled || noCalibrationPumpMessageEnabled)
				&& calibration != null && (calibration.isCalFree() || calibration.isNoFurtherCalibrationRequired());
	}

	/**
	 * Takes the first locale of the resources' configuration so formatting follows the app's
	 * configured language.
	 */
	private static Locale getLocale(Resources resources) {
		return resources.getConfiguration().getLocales().get(0);
	}

	/**
	 * Only the exact CONNECTED value counts; null and every other state read as disconnected.
	 */
	private static boolean isPumpConnected(PumpConnectionState pumpConnectionState) {
		return pumpConnectionState == PumpConnectionState.CONNECTED;
	}

	/**
	 * Combines both checks used by the sensor battery and sensor life methods; both must hold.
	 */
	private static boolean isPumpConnectedWithActiveSensor(PumpConnectionState pumpConnectionState,
			DeliveryState deliveryState) {
		return isPumpConnected(pumpConnectionState) && isSensorActive(deliveryState);
	}

	/**
	 * Extracts details of SyvaDor logged-out status.
	 *
	 * @param resources resources
	 * @param syvadorLoggedIn   is SyvaDor logged in
	 * @return PumpStatusInfo for SyvaDor logged-out status
	 */
	public PumpStatusInfo getSyvadorLoggedOutStatus(Resources resources, Boolean syvadorLoggedIn) {

		// The icon appears only when the flag is explicitly false. The subtext below is returned
		// with the logged-out message for every input, so callers decide by the icon whether to
		// show it.
		int icon = 0;
		// only add icon if syvadorLoggedIn is explicitly false (and not just unknown)
		if (syvadorLoggedIn != null && !syvadorLoggedIn) {
			icon = R.drawable.user_not_authenticated;
		}

		// The main text is left empty.
		String subText = resources.getString(R.string.BC_MESSAGE_LOGGED_OUT_OF_SYVADOR);
		String text = "";

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Identifies which notification settings the user should be taken to.
	 *
	 * @param pumpSystemNotificationsEnabled  the pump system notifications enabled status
	 * @param appSystemNotificationsEnabled the app system notifications enabled status
	 * @return the notification target
	 */
	public NotificationSettingsTarget getNotificationSettingsAction(
			Boolean pumpSystemNotificationsEnabled,
			Boolean appSystemNotificationsEnabled) {
		// Pump notifications take priority over app notifications. The result is null when neither
		// flag is explicitly false, including when both are null.
		NotificationSettingsTarget result = null;

		// Boolean unboxing is guarded by the null check, so an unknown value never throws and
		// never counts as disabled.
		if (pumpSystemNotificationsEnabled != null && !pumpSystemNotificationsEnabled) {
			result = NotificationSettingsTarget.OPEN_PUMP_NOTIFICATION_SETTINGS;
		} else if (appSystemNotificationsEnabled != null && !appSystemNotificationsEnabled) {
			result = NotificationSettingsTarget.OPEN_APP_SYSTEM_NOTIFICATION_SETTINGS;
		}

		return result;
	}

	/**
	 * Extracts details of notification status.
	 *
	 * @param resources resources
	 * @param pumpSystemNotificationsEnabled  the pump system notifications enabled status
	 * @param appSystemNotificationsEnabled the app system notifications enabled status
	 * @return PumpStatusInfo for system pump notification status
	 */
	public PumpStatusInfo getNotificationsStatus(
			Resources resources,
			Boolean pumpSystemNotificationsEnabled,
			Boolean appSystemNotificationsEnabled) {

		// The icon shows if either flag is explicitly false, while the subtext below names only
		// one cause, with pump notifications taking precedence as in
		// getNotificationSettingsAction.
		int icon = 0;
		// only add icon if system notifications are explicitly false (and not just unknown)
		if ((pumpSystemNotificationsEnabled != null && !pumpSystemNotificationsEnabled)
				|| (appSystemNotificationsEnabled != null && !appSystemNotificationsEnabled)) {
			icon = R.drawable.pump_notifications_not_allowed;
		}

		String subText = "";
		// When both are off, only the pump message is shown; when neither is explicitly off, the
		// subtext stays empty.
		if (pumpSystemNotificationsEnabled != null && !pumpSystemNotificationsEnabled) {
			subText = resources.getString(R.string.BC_MESSAGE_PUMP_NOTIFICATIONS_OFF);
		} else if (appSystemNotificationsEnabled != null && !appSystemNotificationsEnabled) {
			subText = resources.getString(R.string.BC_MESSAGE_NOTIFICATIONS_NOT_ALLOWED);
		}

		String text = "";

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of pump battery level.
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources resources
	 * @param pumpConnectionState       pump connection state
	 * @param pumpBattery               pump battery
	 * @return PumpStatusInfo for pump battery level
	 */
	public PumpStatusInfo getPumpBatteryStatus(boolean onMobilePririrex70Series, Resources resources,
			PumpConnectionState pumpConnectionState, PumpBattery pumpBattery) {

		// Defaults cover a disconnected pump or missing battery data: unknown icon and text with
		// an empty subtext.
		int icon = R.drawable.pump_battery_unknown;
		String subText = "";
		String text = resources.getString(R.string.BC_STATUS_UNKNOWN_PUMP_BATTERY);
		// Only connection state gates this; no sensor state is involved for the pump battery.
		boolean connected = isPumpConnected(pumpConnectionState);

		// A connected pump with null battery data keeps the unknown defaults.
		if (connected && pumpBattery != null) {
			// An out-of-range percentage shows the out-of-range label but keeps the unknown icon,
			// so a 70-series phone shows no icon for it.
			if (!rangeChecker.isValidParameter(ParameterId.BATTERY_PERCENTAGE, pumpBattery.getBatteryLevelPercent())) {
				text = resources.getString(R.string.label_value_out_of_range_indication);
			} else if (pumpBattery.getBatteryLevelPercent() > 0) {

				// Bands are inclusive upper bounds: 1 to 25 low, 26 to 50 medium, 51 to 75 high,
				// above 75 full. For example, 40% gives the medium icon and no subtext, since only
				// low and empty set one.
				if (pumpBattery.getBatteryLevelPercent() <= 25) {
					text = resources.getString(R.string.BC_STATUS_LOW);
					subText = resources.getString(R.string.BC_STATUS_PUMP_BATTERY_LOW);
					icon = R.drawable.pump_battery_low;
				} else if (pumpBattery.getBatteryLevelPercent() <= 50) {
					text = resources.getString(R.string.BC_STATUS_MEDIUM);
					icon = R.drawable.pump_battery_medium;
				} else if (pumpBattery.getBatteryLevelPercent() <= 75) {
					text = resources.getString(R.string.BC_STATUS_HIGH);
					icon = R.drawable.pump_battery_high;
				} else {
					text = resources.getString(R.string.BC_STATUS_FULL);
					icon = R.drawable.pump_battery_full;
				}
			} else { // Empty
				// Reached for 0% and for any non-positive value that passed the range check; it is
				// the only case besides low with a warning subtext.
				text = resources.getString(R.string.BC_STATUS_EMPTY);
				subText = resources.getString(R.string.BC_STATUS_PUMP_BATTERY_EMPTY);
				icon = R.drawable.pump_battery_empty;
			}
		}

		// keep only the warning icons
		if (onMobilePririrex70Series &&
				(icon == R.drawable.pump_battery_unknown || !pumpBatteryIcons.contains(icon))) {
			// On 70-series phones only the empty and low icons stay; unknown, medium, high and
			// full become 0.
			icon = 0;
		}

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of pump connection state.
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources            resources
	 * @param pumpConnectionState pump connection state
	 * @return PumpStatusInfo for pump connection state
	 */
	public PumpStatusInfo getPumpConnectionStatus(boolean onMobilePririrex70Series,
			Resources resources, PumpConnectionState pumpConnectionState) {

		// Disconnected is the default, so null and any state other than CONNECTED show the
		// disconnected icon and texts.
		int icon = R.drawable.pump_disconnected;
		String text = resources.getString(R.string.BC_STATUS_DISCONNECTED);
		String subText = resources.getString(R.string.BC_STATUS_PUMP_DISCONNECTED);

		// Connected clears the subtext, so there is nothing extra to report.
		if (pumpConnectionState == PumpConnectionState.CONNECTED) {
			text = resources.getString(R.string.BC_STATUS_CONNECTED);
			subText = "";
			icon = R.drawable.pump_connected;
		}

		// On 70-series phones only the disconnected icon is kept; the connected icon is dropped.
		if (onMobilePririrex70Series && !(icon == R.drawable.pump_disconnected)) {
			icon = 0;
		}

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of pump reservoir drug level.
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources resources
	 * @param pumpConnectionState       pump connection state
	 * @param deliveryState             delivery state
	 * @param deliveryFeatures          delivery features
	 * @return PumpStatusInfo for pump reservoir
	 */
	public PumpStatusInfo getReservoirStatus(boolean onMobilePririrex70Series, Resources resources,
			PumpConnectionState pumpConnectionState, DeliveryState deliveryState,
			DeliveryFeatures deliveryFeatures) {

		// Unknown defaults apply when disconnected, when either model is null or when no reservoir
		// is inserted.
		int icon = R.drawable.reservoir_unknown;
		String text = resources.getString(R.string.BC_STATUS_UNKNOWN_RESERVOIR);
		boolean connected = isPumpConnected(pumpConnectionState);

		// All of these must hold; a removed reservoir is reported like missing data, as unknown.
		if (connected && deliveryState != null && deliveryFeatures != null &&
				deliveryState.getReservoirInserted()) {

			// Percent bands of 14 points each from 85 downward, down to a 1% edge; each lower
			// bound is inclusive.
			float upperThreshold = 85.0f;
			float highThreshold = 71.0f;
			float mediumThreshold = 57.0f;
			float lowThreshold = 43.0f;
			float emptyThreshold = 29.0f;
			float minThreshold = 15.0f;
			float edgeThreshold = 1.0f;
			// Fill percentage of the reservoir size. For example, 150 of a 300 size gives 50%,
			// which falls in the 43% band and shows the medium_1 icon with the amount as text.
			float percentLeft =
					(deliveryState.getReservoirRemainingAmount() * 100.0f) / deliveryFeatures.getReservoirSize();

			// The range check uses the raw amount, not the percentage; failing it shows the
			// out-of-range label with the unknown icon.
			if (!rangeChecker.isValidParameter(ParameterId.RESERVOIR_REMAINING_AMOUNT, deliveryState.getReservoirRemainingAmount())) {
				text = resources.getString(R.string.label_value_out_of_range_indication);
			} else if (percentLeft >= upperThreshold) { // icon: 85% and above
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_full;
			} else if (percentLeft >= highThreshold) { // icon: 84%-71%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_high_1;
			} else if (percentLeft >= mediumThreshold) { // icon: 70%-57%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_high_2;
			} else if (percentLeft >= lowThreshold) { // icon: 56%-43%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_medium_1;
			} else if (percentLeft >= emptyThreshold) { // icon: 42%-29%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_medium_2;
			} else if (percentLeft >= minThreshold) { // icon: 28%-15%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_low_1;
			} else if (percentLeft >= edgeThreshold) { // icon: 14%-1%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_low_2;
			} else { // icon: below 1%
				text = formatAmountWithUnits(resources, deliveryState.getReservoirRemainingAmount());
				icon = R.drawable.reservoir_empty;
			}
		}

		// keep only the warning icons
		if (onMobilePririrex70Series &&
				(icon == R.drawable.reservoir_unknown || !reservoirIcons.contains(icon))) {
			// On 70-series phones only the empty and lowest icons are kept.
			icon = 0;
		}

		// The subtext wraps whatever text was chosen, including the unknown and out-of-range
		// labels, so it is never empty.
		String subText = resources.getString(R.string.BC_STATUS_RESERVOIR, text);

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of sensor transmitter battery level.
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources            resources
	 * @param pumpConnectionState pump connection state
	 * @param deliveryState       delivery state
	 * @param sensorBattery       sensor battery
	 * @param synergyEnabled      synergy enabled
	 * @return PumpStatusInfo for sensor transmitter battery
	 */
	public PumpStatusInfo getSensorBatteryStatus(boolean onMobilePririrex70Series, Resources resources,
			PumpConnectionState pumpConnectionState, DeliveryState deliveryState, SensorBattery sensorBattery,
			AtomicBoolean synergyEnabled) {

		// Unknown defaults apply unless the pump is connected, the sensor is active and battery
		// data is present and available.
		int icon = R.drawable.sensor_battery_unknown;
		String text = resources.getString(R.string.BC_STATUS_UNKNOWN_SENSOR_BATTERY);
		// Uses the full active-sensor check, so a lost signal or detached sensor hides battery
		// data even on a connected pump.
		boolean connected = isPumpConnectedWithActiveSensor(pumpConnectionState, deliveryState);

		// A battery that reports itself unavailable is treated like missing data.
		if (connected && sensorBattery != null && sensorBattery.isAvailable()) {
			// Same percentage range check as the pump battery; failing it keeps the unknown icon.
			if (!rangeChecker.isValidParameter(ParameterId.BATTERY_PERCENTAGE, sensorBattery.getBatteryLevelPercent())) {
				text = resources.getString(R.string.label_value_out_of_range_indication);
			} else if (sensorBattery.getBatteryLevelPercent() <= 7) {
				// Bands with inclusive upper bounds: up to 7 empty, 8 to 27 low, 28 to 47 medium,
				// 48 to 73 high, above 73 full. Each shows the percentage, for example "42 %" for
				// 42.
				text = formatPercentWithUnits(resources, sensorBattery.getBatteryLevelPercent());
				icon = R.drawable.sensor_battery_empty;
			} else if (sensorBattery.getBatteryLevelPercent() <= 27) {
				text = formatPercentWithUnits(resources, sensorBattery.getBatteryLevelPercent());
				icon = R.drawable.sensor_battery_low;
			} else if (sensorBattery.getBatteryLevelPercent() <= 47) {
				text = formatPercentWithUnits(resources, sensorBattery.getBatteryLevelPercent());
				icon = R.drawable.sensor_battery_medium;
			} else if (sensorBattery.getBatteryLevelPercent() <= 73) {
				text = formatPercentWithUnits(resources, sensorBattery.getBatteryLevelPercent());
				icon = R.drawable.sensor_battery_high;
			} else {
				text = formatPercentWithUnits(resources, sensorBattery.getBatteryLevelPercent());
				icon = R.drawable.sensor_battery_full;
			}
		}

		// keep only the warning icons
		if (onMobilePririrex70Series &&
				(icon == R.drawable.sensor_battery_unknown || !sensorBatteryIcons.contains(icon))) {
			// On 70-series phones only the empty and low icons are kept.
			icon = 0;
		}

		// remove icon if synergy transmitter
		if (synergyEnabled.get()) {
			// Runs after the 70-series filter and clears any icon when the flag is set, while text
			// and subtext are kept. synergyEnabled must not be null.
			icon = 0;
		}

		// The subtext always wraps the text, so it is never empty.
		String subText = resources.getString(R.string.BC_STATUS_TRANSMITTER_BATTERY, text);

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of sensor calibration.
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources                resources
	 * @param formatter                time formatter
	 * @param pumpConnectionState     pump connection state
	 * @param deliveryState           delivery state
	 * @param therapyAlgorithmsState  therapy algorithms state
	 * @param calibration             sensor calibration
	 * @param calFreePumpMessage      cal free pump message enabled
	 * @param noCalPumpMessage        no cal pump message enabled
	 * @param displayFormats          display formats
	 * @param deliveryFeatures        delivery features
	 * @param sensorCalibrationIcon   sensor calibration icon
	 * @param calTime                 early calibration time
	 * @param systemStatus            system status
	 * @return PumpStatusInfo for sensor calibration
	 */
	public PumpStatusInfo getCalibrationStatus(boolean onMobilePririrex70Series, Resources resources,
			TimeFormatter formatter, PumpConnectionState pumpConnectionState, DeliveryState deliveryState,
			TherapyAlgorithmsState therapyAlgorithmsState, SensorCalibration calibration, boolean calFreePumpMessage,
			boolean noCalPumpMessage, DisplayFormats displayFormats, DeliveryFeatures deliveryFeatures,
			SensorCalibrationIcon sensorCalibrationIcon, EarlyCalibrationTime calTime, SystemStatus systemStatus) {

		// Both are assigned on every path below before use.
		String text;
		String subText;
		// The default 740 unknown icon is switched to its 770 variant below on 70-series phones.
		int icon = R.drawable.cal_unknown_pump_740;

		// When the pump reports its own calibration icon, that path decides everything. It uses
		// only 770 drawables and ignores onMobilePririrex70Series.
		if (deliveryFeatures != null && deliveryFeatures.isSensorCalibrationStatusIconSupported()) {

			// The early return skips the 70-series icon swap and the sensor-usable gating;
			// buildCalibrationIconStatus applies its own connection check.
			return buildCalibrationIconStatus(formatter, calibration, displayFormats, sensorCalibrationIcon,
					resources, calTime, pumpConnectionState, deliveryState, systemStatus, therapyAlgorithmsState);
		}

		// From here on, each branch picks the 770 drawable on 70-series phones and the 740
		// drawable otherwise.
		if (onMobilePririrex70Series) {
			icon = R.drawable.cal_unknown_pump_770;
		}

		// Later branches overwrite this text only when they have something more specific.
		text = resources.getString(R.string.BC_STATUS_CALIBRATION_UNKNOWN);

		// Usability also guarantees non-null delivery state for the calls below. Branches are
		// tried in priority order: blocked, then due now, then calibration-free, then time-based,
		// then unknown.
		if (isSensorUsable(pumpConnectionState, deliveryState)) {

			// prefer the recommended calibration time when valid
			SensorCalibrationTime sensorCalibrationTime = pickCalibrationTime(calibration);
			// Read once so all AHCL-or-newer checks in this call see the same pump.
			SolvaVo solvaVo = solvaVoProvider.getSolvaVo();
			if (isCalibrationBlocked(deliveryState, therapyAlgorithmsState, solvaVo)) {
				// Blocked wins over everything else, including calibration-required.
				icon = R.drawable.cal_not_available_pump_740;
				if (onMobilePririrex70Series) {
					icon = R.drawable.cal_not_available_pump_770;
				}
				text = resources.getString(R.string.BC_STATUS_CALIBRATION_NOT_AVAILABLE);
				subText = text;
			} else if (deliveryState.isCalibrationRequired()
					|| isWaitToCalibrateElapsed(deliveryState, therapyAlgorithmsState, solvaVo)
					|| (SolvaVo.isAhclOrNewer(solvaVo) && isBgCheckRequired(therapyAlgorithmsState))) {
				// Any of three reasons makes calibration due now. The text becomes BG-required
				// instead of calibrate-now only for AHCL-or-newer pumps with a pending BG check.
				icon = onMobilePririrex70Series ? R.drawable.cal_due_0_pump_770 : R.drawable.cal_due_0_pump_740;
				subText = resources.getString(R.string.BC_SID_CALIBRATE_NOW);
				if (SolvaVo.isAhclOrNewer(solvaVo) && isBgCheckRequired(therapyAlgorithmsState)) {
					subText = resources.getString(R.string.BC_SID_CL_BG_REQUIRED);
				}
				text = subText;
			} else if (SolvaVo.isAhclOrNewer(solvaVo)
					&& isCalibrationFreeOrUnneeded(calibration, calFreePumpMessage, noCalPumpMessage)) {
				// The due_6 drawable is reused to signal no calibration required; this branch
				// applies only to AHCL-or-newer pumps.
				icon = onMobilePririrex70Series ?
						R.drawable.cal_due_6_pump_770 : R.drawable.cal_due_6_pump_740;
				subText = resources.getString(R.string.BC_STATUS_NO_CALIBRATION_REQUIRED);
				text = subText;
			} else if (sensorCalibrationTime != null && sensorCalibrationTime.isValid()) {

				// The countdown uses the time pickCalibrationTime chose, which prefers the
				// recommended time, and rounds it up to whole minutes.
				long timeUntilCalibrationDue = ceilMinutes(sensorCalibrationTime.getTimeUntilCalibrationDueMs());

				// Two-hour steps pick the countdown icon: up to 0 is due, up to 120 is due_1, and
				// so on, up to 730 for due_6. For example, 200 minutes falls in the up-to-240 step
				// and shows due_2.
				if (timeUntilCalibrationDue <= 0) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_0_pump_770 : R.drawable.cal_due_0_pump_740;
				} else if (timeUntilCalibrationDue <= 120) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_1_pump_770 : R.drawable.cal_due_1_pump_740;
				} else if (timeUntilCalibrationDue <= 240) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_2_pump_770 : R.drawable.cal_due_2_pump_740;
				} else if (timeUntilCalibrationDue <= 360) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_3_pump_770 : R.drawable.cal_due_3_pump_740;
				} else if (timeUntilCalibrationDue <= 480) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_4_pump_770 : R.drawable.cal_due_4_pump_740;
				} else if (timeUntilCalibrationDue <= 600) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_5_pump_770 : R.drawable.cal_due_5_pump_740;
				} else if (timeUntilCalibrationDue <= 730) {
					icon = onMobilePririrex70Series ? R.drawable.cal_due_6_pump_770 : R.drawable.cal_due_6_pump_740;
				} else if (SolvaVo.isAhclOrNewer(solvaVo)) {
					// Beyond 730 minutes, AHCL-or-newer pumps show no icon but still get the
					// formatted time text below.
					icon = 0;
				} else {
					// Beyond 730 minutes on older pumps, the unknown icon is shown and the text
					// stays unknown through the else branch below.
					icon = onMobilePririrex70Series ? R.drawable.cal_unknown_pump_770 : R.drawable.cal_unknown_pump_740;
				}

				// Text mirrors the icon choice: a future time within 730 minutes, or any future
				// time on AHCL-or-newer pumps, is shown as a clock time inside the due template.
				if (timeUntilCalibrationDue > 0) {
					if (timeUntilCalibrationDue <= 730 || SolvaVo.isAhclOrNewer(solvaVo)) {
						String calibrationTimeStr = formatter.formatTime(sensorCalibrationTime.getNextCalibrationTimeMs(),
								displayFormats.getTwentyFourHoursTimeFormat());
						text = calibrationTimeStr;
						subText = resources.getString(
								R.string.BC_STATUS_CALIBRATION_DUE, "<b>" + calibrationTimeStr + "</b>");
					} else {
						// Older pumps more than 730 minutes away repeat the unknown text as the
						// subtext.
						subText = text;
					}
				} else {
					// Zero or negative minutes shows calibrate now in both text and subtext,
					// matching the due_0 icon.
					subText = resources.getString(R.string.BC_SID_CALIBRATE_NOW);
					text = subText;
				}
			} else {
				// A usable sensor without a valid calibration time shows the unknown icon and
				// text.
				icon = onMobilePririrex70Series ? R.drawable.cal_unknown_pump_770 : R.drawable.cal_unknown_pump_740;
				subText = text;
			}
		} else {
			// Without a usable sensor, the unknown icon stays only while the sensor is switched
			// on; text and subtext are the unknown message either way.
			if (deliveryState != null && deliveryState.getSensorOn()) {
				subText = text;
			} else {
				// A switched-off sensor or missing delivery state shows no calibration icon at
				// all.
				icon = 0;
				subText = text;
			}
		}

		// Every path reaching here has set icon, text and subtext.
		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of sensor transmitter/pump connection.
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources            resources
	 * @param pumpConnectionState pump connection state
	 * @param deliveryState       delivery state
	 * @param synergySensor       is CGM a synergy transmitter
	 * @return PumpStatusInfo for sensor transmitter connection state
	 */
	public PumpStatusInfo getSensorConnectionStatus(boolean onMobilePririrex70Series, Resources resources,
			PumpConnectionState pumpConnectionState, DeliveryState deliveryState, AtomicBoolean synergySensor) {

		// The synergy flag only swaps each icon for its synergy variant; texts are the same for
		// both. synergySensor must not be null.
		int icon = synergySensor.get() ?
				R.drawable.sensor_connection_unknown_synergy : R.drawable.sensor_connection_unknown;
		// The unknown text and icon remain for a disconnected pump, null delivery state, or a
		// sensor that is on but not paired.
		String text = resources.getString(R.string.BC_STATUS_UNKNOWN_SENSOR_CONNECTION);
		String subText = "";
		// Only pump connection is checked here; sensor pairing and signal are examined below, not
		// through isSensorActive.
		boolean connected = isPumpConnected(pumpConnectionState);

		// Null delivery state on a connected pump keeps the unknown defaults.
		if (connected && deliveryState != null) {
			// A switched-off sensor blanks both texts but keeps the unknown icon, which the
			// 70-series filter then drops.
			if (!deliveryState.getSensorOn()) {
				text = "";
				subText = "";
			} else if (deliveryState.getSensorPaired()) {
				// Signal lost on a paired sensor gives the disconnected icon and texts, the only
				// icons the 70-series filter keeps.
				if (deliveryState.getGstSignalLost()) {
					icon = synergySensor.get() ?
							R.drawable.sensor_disconnected_synergy : R.drawable.sensor_disconnected;
					text = resources.getString(R.string.BC_STATUS_DISCONNECTED);
					subText = resources.getString(R.string.BC_STATUS_TRANSMITTER_DISCONNECTED);
				} else {
					icon = synergySensor.get() ?
							R.drawable.sensor_connected_synergy : R.drawable.sensor_connected;
					text = resources.getString(R.string.BC_STATUS_CONNECTED);
				}
			}
		}

		// keep only the disconnected icons
		if (onMobilePririrex70Series &&
				(icon != R.drawable.sensor_disconnected && icon != R.drawable.sensor_disconnected_synergy)) {
			// Connected and unknown icons, synergy or not, are cleared on 70-series phones.
			icon = 0;
		}

		return new PumpStatusInfo(icon, text, subText);
	}

	/**
	 * Extracts details of sensor life.  Can be called with a null value for deliveryState, sensorLife
	 *
	 * @param onMobilePririrex70Series is the phone Pririrex 700 series
	 * @param resources            resources
	 * @param pumpConnectionState pump connection state
	 * @param deliveryState       delivery state
	 * @param sensorLife          sensor life
	 * @return PumpStatusInfo for sensor remaining life
	 */
	public PumpStatusInfo getSensorLifeStatus(boolean onMobilePririrex70Series, Resources resources,
			PumpConnectionState pumpConnectionState, DeliveryState deliveryState, SensorLife sensorLife) {

		// Set only for the high and low bands below; it stays null when sensor life is unknown,
		// invalid, collecting or expired.
		String daysText = null;
		String subText;
		String text = resources.getString(R.string.BC_STATUS_UNKNOWN_SENSOR_LIFE);
		int icon;
		// Sensor life is shown only with a connected pump and an active sensor; otherwise the
		// unknown text and icon are used.
		boolean connected = isPumpConnectedWithActiveSensor(pumpConnectionState, deliveryState);

		// Text is blanked first, so the collecting case ends with an empty text.
		if (connected) {
			text = "";
			// A null sensor life with an active sensor means the pump has not reported it yet,
			// shown with the collecting icon.
			if (sensorLife == null) {
				subText = "";
				icon = R.drawable.sensor_life_collecting;
			} else if (sensorLife == SensorLife.INVALID) {
				subText = "";
				// The INVALID marker shows the out-of-range label with the unknown icon.
				text = resources.getString(R.string.label_value_out_of_range_indication);
				icon = R.drawable.sensor_life_unknown;
			} else {
				// Fractional hours decide the band; the rounded-up whole hours and days below are
				// only used for display.
				double hoursRemaining = sensorLife.getLifeTimeRemainingMs() / (double) TimeConstants.ONE_HOUR_MILLIS;

				// minutes remaining
				int minutesRemaining = (int) TimeUnit.MILLISECONDS.toMinutes(sensorLife.getLifeTimeRemainingMs());

				// round hours up
				int hoursRem = (int) TimeUnit.MINUTES.toHours(minutesRemaining + hourRoundingMinutes);

				// Prepared for both the days and hours branches; the one that is not shown is
				// discarded.
				String hrsRemStr = String.format(Locale.getDefault(), "%d", hoursRem);

				// round days up
				int daysRem = Math.min((int) TimeUnit.MINUTES.toDays((long) minutesRemaining + dayRoundingMinutes), 7);

				// Days are rounded up and capped at 7, so 30 hours becomes (1800+1439)/1440 = 2
				// days, and anything over 6 days shows 7.
				String dayRemStr = String.format(Locale.getDefault(), "%d", daysRem);

				// More than 240 hours is treated as not plausible and shown as unknown.
				if (hoursRemaining > 240) {
					subText = "";
					text = resources.getString(R.string.BC_STATUS_UNKNOWN_SENSOR_LIFE);
					icon = R.drawable.sensor_life_unknown;
				} else if (hoursRemaining >= TimeConstants.ONE_DAY_HOURS) {

					// From one day upward, days are shown only past 1441 minutes. Exactly 1440
					// minutes therefore reads as 24 hours, with daysText (1440+1439)/1440 = 1.
					if (minutesRemaining >= dayThresholdMinutes) {
						text = resources.getQuantityString(R.plurals.LS_Unit_Day, daysRem, dayRemStr);
						subText = resources.getString(R.string.BC_STATUS_SENSOR_LIFE, text);
					} else {
						text = resources.getQuantityString(R.plurals.LS_Unit_Hour, hoursRem, hrsRemStr);
						subText = resources.getString(R.string.BC_STATUS_SENSOR_LIFE, text);
					}

					// The high icon and daysText apply to the whole one-day-and-above band,
					// whichever unit the text uses.
					icon = R.drawable.sensor_life_high;
					daysText = dayRemStr;
				} else if (minutesRemaining >= hourThresholdMinutes) {
					// From 61 minutes up to just under a day, hours are shown rounded up. For
					// example, 90 minutes gives (90+59)/60 = 2 hours and daysText "1".
					icon = R.drawable.sensor_life_low;
					text = resources.getQuantityString(R.plurals.LS_Unit_Hour, hoursRem, hrsRemStr);
					subText = resources.getString(R.string.BC_STATUS_SENSOR_LIFE, text);
					// Any life under a day still reports one day in daysText.
					daysText = String.format(Locale.getDefault(), "%d", 1);
				} else if (sensorLife.getLifeTimeRemainingMs() <= 0) {
					// Zero or negative remaining life is expired; this check uses raw
					// milliseconds, so 30 seconds left is not expired.
					icon = R.drawable.sensor_life_expired;
					text = resources.getString(R.string.BC_STATUS_EXPIRED);
					subText = resources.getString(R.string.BC_SID_SENSOR_EXPIRED);
				} else {
					// Under 61 minutes but above zero, whole truncated minutes are shown, so 30
					// seconds left reads as 0 minutes, with the low icon and daysText "1".
					String minRemStr = String.format(Locale.getDefault(), "%d", minutesRemaining);
					text = resources.getQuantityString(R.plurals.LS_Unit_Minute, minutesRemaining, minRemStr);
					subText = resources.getString(R.string.BC_STATUS_SENSOR_LIFE, text);
					daysText = String.format(Locale.getDefault(), "%d", 1);
					icon = R.drawable.sensor_life_low;
				}
			}
		} else {
			subText = text;
			icon = R.drawable.sensor_life_unknown;
		}

		// On 70-series phones only the expired and low icons are kept; text, subtext and daysText
		// are unaffected.
		if (onMobilePririrex70Series && !sensorLifeIcons.contains(icon)) {
			icon = 0;
		}

		// This is the only result here built with the four-argument constructor, carrying
		// daysText, which may be null.
		return new PumpStatusInfo(icon, text, subText, daysText);
	}
}
