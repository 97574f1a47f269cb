/*
 * A Checkable that also accepts an OptionSelectable through its own setter for checked-state
 * changes.
 */
package com.pririrex.minimed.ui.fota.widget.option;

import android.widget.Checkable;

import fota.widget.OptionSelectable;

public interface FotaOptionCheckable extends Checkable {
    void setOnOptionCheckedChangeListener(OptionSelectable optionSelectable);
}
