/*
 * Holds the eight event lists that Gson reads from and writes to JSON, each under the key named in
 * its annotation and each null until it is assigned or gets its first item. A list can be filled
 * three ways: the add…Item methods create an ArrayList on first use and append to it; the fluent
 * methods replace the whole list and return this for chaining; the void setters replace it and
 * return nothing. Getters hand back the stored list reference. equals(), hashCode() and toString()
 * all cover the same eight lists, so any list change also changes equality, hash and printed form.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Events
 */


public class Events {
  /**
   * A null field means the key was absent or never set, and equals(), hashCode() and toString()
   * treat that as different from an empty list.
   */
  @SerializedName("bgEvents")
  private List<BgEvent> bgEvents = null;

  @SerializedName("calibrationEvents")
  private List<CalibrationEvent> calibrationEvents = null;

  @SerializedName("mealEvents")
  private List<MealEvent> mealEvents = null;

  @SerializedName("timeChangeEvents")
  private List<TimeChangeEvent> timeChangeEvents = null;

  @SerializedName("insulinEvents")
  private List<InsulinEvent> insulinEvents = null;

  @SerializedName("autoBasalDeliveryEvents")
  private List<AutoBasalDeliveryEvent> autoBasalDeliveryEvents = null;

  @SerializedName("autoModeStatusEvents")
  private List<AutoModeStatusEvent> autoModeStatusEvents = null;

  @SerializedName("lowGlucoseSuspendedEvents")
  private List<LowGlucoseSuspendedEvent> lowGlucoseSuspendedEvents = null;

  /**
   * The list is created on first use, so a new Events needs no setup before adding. For example,
   * new Events().addAutoBasalDeliveryEventsItem(a).addAutoBasalDeliveryEventsItem(b) leaves the
   * list holding [a, b]. If a list was already supplied through the fluent method or the setter,
   * the item goes into that same caller-owned list object. Adding to a list that cannot be
   * modified throws UnsupportedOperationException.
   */
  public Events addAutoBasalDeliveryEventsItem(AutoBasalDeliveryEvent autoBasalDeliveryEventsItem) {
    if (this.autoBasalDeliveryEvents == null) {
      this.autoBasalDeliveryEvents = new ArrayList<>();
    }
    this.autoBasalDeliveryEvents.add(autoBasalDeliveryEventsItem);
    return this;
  }

  /**
   * Same create-then-append steps as the other add methods; only the auto mode status list is
   * touched.
   */
  public Events addAutoModeStatusEventsItem(AutoModeStatusEvent autoModeStatusEventsItem) {
    if (this.autoModeStatusEvents == null) {
      this.autoModeStatusEvents = new ArrayList<>();
    }
    this.autoModeStatusEvents.add(autoModeStatusEventsItem);
    return this;
  }

  public Events addBgEventsItem(BgEvent bgEventsItem) {
    if (this.bgEvents == null) {
      this.bgEvents = new ArrayList<>();
    }
    this.bgEvents.add(bgEventsItem);
    return this;
  }

  public Events addCalibrationEventsItem(CalibrationEvent calibrationEventsItem) {
    if (this.calibrationEvents == null) {
      this.calibrationEvents = new ArrayList<>();
    }
    this.calibrationEvents.add(calibrationEventsItem);
    return this;
  }

  public Events addInsulinEventsItem(InsulinEvent insulinEventsItem) {
    if (this.insulinEvents == null) {
      this.insulinEvents = new ArrayList<>();
    }
    this.insulinEvents.add(insulinEventsItem);
    return this;
  }

  public Events addLowGlucoseSuspendedEventsItem(
      LowGlucoseSuspendedEvent lowGlucoseSuspendedEventsItem) {
    if (this.lowGlucoseSuspendedEvents == null) {
      this.lowGlucoseSuspendedEvents = new ArrayList<>();
    }
    this.lowGlucoseSuspendedEvents.add(lowGlucoseSuspendedEventsItem);
    return this;
  }

  public Events addMealEventsItem(MealEvent mealEventsItem) {
    if (this.mealEvents == null) {
      this.mealEvents = new ArrayList<>();
    }
    this.mealEvents.add(mealEventsItem);
    return this;
  }

  /**
   * The explicit type argument here behaves exactly like the diamond form used by the other add
   * methods.
   */
  public Events addTimeChangeEventsItem(TimeChangeEvent timeChangeEventsItem) {
    if (this.timeChangeEvents == null) {
      this.timeChangeEvents = new ArrayList<TimeChangeEvent>();
    }
    this.timeChangeEvents.add(timeChangeEventsItem);
    return this;
  }

  /**
   * Replaces the reference without copying, unlike the add methods, which append. Passing null
   * returns the field to its absent state, so the next add starts a fresh ArrayList.
   */
  public Events autoBasalDeliveryEvents(List<AutoBasalDeliveryEvent> autoBasalDeliveryEvents) {
    this.autoBasalDeliveryEvents = autoBasalDeliveryEvents;
    return this;
  }

  public Events autoModeStatusEvents(List<AutoModeStatusEvent> autoModeStatusEvents) {
    this.autoModeStatusEvents = autoModeStatusEvents;
    return this;
  }

  public Events bgEvents(List<BgEvent> bgEvents) {
    this.bgEvents = bgEvents;
    return this;
  }

  public Events calibrationEvents(List<CalibrationEvent> calibrationEvents) {
    this.calibrationEvents = calibrationEvents;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means an instance of any subclass never
    // equals an Events, even with identical lists.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Events events = (Events) o;
    // Lists compare through List.equals, element by element in order, so [a, b] and [b, a] are
    // unequal, and so are a null list and an empty one.
    return Objects.equals(this.bgEvents, events.bgEvents)
        && Objects.equals(this.calibrationEvents, events.calibrationEvents)
        && Objects.equals(this.mealEvents, events.mealEvents)
        && Objects.equals(this.timeChangeEvents, events.timeChangeEvents)
        && Objects.equals(this.insulinEvents, events.insulinEvents)
        && Objects.equals(this.autoBasalDeliveryEvents, events.autoBasalDeliveryEvents)
        && Objects.equals(this.autoModeStatusEvents, events.autoModeStatusEvents)
        && Objects.equals(this.lowGlucoseSuspendedEvents, events.lowGlucoseSuspendedEvents);
  }

  /**
   * Get autoBasalDeliveryEvents
   *
   * @return autoBasalDeliveryEvents
   **/
  public List<AutoBasalDeliveryEvent> getAutoBasalDeliveryEvents() {
    // Returns the stored list itself, not a copy, so edits made through it change this object's
    // equality and hash code.
    return autoBasalDeliveryEvents;
  }

  /**
   * Get autoModeStatusEvents
   *
   * @return autoModeStatusEvents
   **/
  public List<AutoModeStatusEvent> getAutoModeStatusEvents() {
    return autoModeStatusEvents;
  }

  /**
   * Get bgEvents
   *
   * @return bgEvents
   **/
  public List<BgEvent> getBgEvents() {
    return bgEvents;
  }

  /**
   * Get calibrationEvents
   *
   * @return calibrationEvents
   **/
  public List<CalibrationEvent> getCalibrationEvents() {
    return calibrationEvents;
  }

  /**
   * Get insulinEvents
   *
   * @return insulinEvents
   **/
  public List<InsulinEvent> getInsulinEvents() {
    return insulinEvents;
  }

  /**
   * Get lowGlucoseSuspendedEvents
   *
   * @return lowGlucoseSuspendedEvents
   **/
  public List<LowGlucoseSuspendedEvent> getLowGlucoseSuspendedEvents() {
    return lowGlucoseSuspendedEvents;
  }

  /**
   * Get mealEvents
   *
   * @return mealEvents
   **/
  public List<MealEvent> getMealEvents() {
    return mealEvents;
  }

  /**
   * Get timeChangeEvents
   *
   * @return timeChangeEvents
   **/
  public List<TimeChangeEvent> getTimeChangeEvents() {
    return timeChangeEvents;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals() compares, in the same way, so equal objects get
    // equal hashes. Because lists hash by content, changing one after an Events is used as a
    // HashMap key or HashSet member can make it impossible to find.
    return Objects.hash(bgEvents, calibrationEvents, mealEvents, timeChangeEvents, insulinEvents,
        autoBasalDeliveryEvents, autoModeStatusEvents, lowGlucoseSuspendedEvents);
  }

  public Events insulinEvents(List<InsulinEvent> insulinEvents) {
    this.insulinEvents = insulinEvents;
    return this;
  }

  public Events lowGlucoseSuspendedEvents(List<LowGlucoseSuspendedEvent> lowGlucoseSuspendedEvents) {
    this.lowGlucoseSuspendedEvents = lowGlucoseSuspendedEvents;
    return this;
  }

  public Events mealEvents(List<MealEvent> mealEvents) {
    this.mealEvents = mealEvents;
    return this;
  }

  /**
   * Does the same assignment as the fluent method but returns void instead of this.
   */
  public void setAutoBasalDeliveryEvents(List<AutoBasalDeliveryEvent> autoBasalDeliveryEvents) {
    this.autoBasalDeliveryEvents = autoBasalDeliveryEvents;
  }

  public void setAutoModeStatusEvents(List<AutoModeStatusEvent> autoModeStatusEvents) {
    this.autoModeStatusEvents = autoModeStatusEvents;
  }

  public void setBgEvents(List<BgEvent> bgEvents) {
    this.bgEvents = bgEvents;
  }

  public void setCalibrationEvents(List<CalibrationEvent> calibrationEvents) {
    this.calibrationEvents = calibrationEvents;
  }

  public void setInsulinEvents(List<InsulinEvent> insulinEvents) {
    this.insulinEvents = insulinEvents;
  }

  public void setLowGlucoseSuspendedEvents(List<LowGlucoseSuspendedEvent> lowGlucoseSuspendedEvents) {
    this.lowGlucoseSuspendedEvents = lowGlucoseSuspendedEvents;
  }

  public void setMealEvents(List<MealEvent> mealEvents) {
    this.mealEvents = mealEvents;
  }

  public void setTimeChangeEvents(List<TimeChangeEvent> timeChangeEvents) {
    this.timeChangeEvents = timeChangeEvents;
  }

  public Events timeChangeEvents(List<TimeChangeEvent> timeChangeEvents) {
    this.timeChangeEvents = timeChangeEvents;
    return this;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    // Each list gets its own labelled line, and any list spanning several lines is passed through
    // toIndentedString so it stays under its label.
    stringBuilder.append("class Events {\n");

    stringBuilder.append("    bgEvents: ").append(toIndentedString(bgEvents)).append("\n");
    stringBuilder
        .append("    calibrationEvents: ")
        .append(toIndentedString(calibrationEvents))
        .append("\n");
    stringBuilder.append("    mealEvents: ").append(toIndentedString(mealEvents)).append("\n");
    stringBuilder
        .append("    timeChangeEvents: ")
        .append(toIndentedString(timeChangeEvents))
        .append("\n");
    stringBuilder
        .append("    insulinEvents: ")
        .append(toIndentedString(insulinEvents))
        .append("\n");
    stringBuilder
        .append("    autoBasalDeliveryEvents: ")
        .append(toIndentedString(autoBasalDeliveryEvents))
        .append("\n");
    stringBuilder
        .append("    autoModeStatusEvents: ")
        .append(toIndentedString(autoModeStatusEvents))
        .append("\n");
    stringBuilder
        .append("    lowGlucoseSuspendedEvents: ")
        .append(toIndentedString(lowGlucoseSuspendedEvents))
        .append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Shifts every line after the first right by four spaces; for example, "[x\ny]" becomes "[x\n
   * y]". A null argument yields the text null instead of throwing.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
