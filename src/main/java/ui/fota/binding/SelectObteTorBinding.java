/*
 * Binds ten child views of one screen layout to typed fields, with a ConstraintLayout as root.
 * Besides a button, a scroll container, two text views and a toolbar, it binds two OptionButton
 * views, an OptionGroup, an OptionVirtualLayout and a PumpScreenView. bind looks up each resource
 * ID below the root, casts it, and gives all of them with the root to a private constructor that
 * only stores them. The first null lookup aborts with a NullPointerException naming that ID.
 * getRoot returns the root, cast to ConstraintLayout.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.PumpScreenView;
import com.pririrex.minimed.ui.fota.widget.option.OptionButton;
import com.pririrex.minimed.ui.fota.widget.option.OptionGroup;
import com.pririrex.minimed.ui.fota.widget.option.OptionVirtualLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and non-null once bind returns.
 */
public final class SelectObteTorBinding implements ViewBinding {
  /**
   * Unlike most of the other bindings here, the root type is ConstraintLayout, so bind must be
   * given a root of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSelectObteTorScreenNext;

  /**
   * The two OptionButton fields share a type and are told apart only by the resource IDs used in
   * bind.
   */
  @NonNull
  public final OptionButton optionButtonSelectObteTorScreenDifferentObteTor;

  @NonNull
  public final OptionButton optionButtonSelectObteTorScreenUpdateCanceled;

  @NonNull
  public final OptionGroup optionGroupSelectObteTorScreen;

  @NonNull
  public final OptionVirtualLayout optionLayoutSelectObteTorScreenUnsuccessfulUpdate;

  @NonNull
  public final PumpScreenView pumpScreenViewSelectObteTorScreen;

  @NonNull
  public final ScrollView scrollViewSelectObteTorScreen;

  @NonNull
  public final TextView textViewSelectObteTorScreenBody;

  @NonNull
  public final TextView textViewSelectObteTorScreenTitle;

  @NonNull
  public final FotaToolbar toolbarSelectObteTorScreen;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private SelectObteTorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSelectObteTorScreenNext,
      @NonNull OptionButton optionButtonSelectObteTorScreenDifferentObteTor,
      @NonNull OptionButton optionButtonSelectObteTorScreenUpdateCanceled,
      @NonNull OptionGroup optionGroupSelectObteTorScreen,
      @NonNull OptionVirtualLayout optionLayoutSelectObteTorScreenUnsuccessfulUpdate,
      @NonNull PumpScreenView pumpScreenViewSelectObteTorScreen,
      @NonNull ScrollView scrollViewSelectObteTorScreen,
      @NonNull TextView textViewSelectObteTorScreenBody,
      @NonNull TextView textViewSelectObteTorScreenTitle,
      @NonNull FotaToolbar toolbarSelectObteTorScreen) {
    this.rootView = rootView;
    this.buttonSelectObteTorScreenNext = buttonSelectObteTorScreenNext;
    this.optionButtonSelectObteTorScreenDifferentObteTor = optionButtonSelectObteTorScreenDifferentObteTor;
    this.optionButtonSelectObteTorScreenUpdateCanceled = optionButtonSelectObteTorScreenUpdateCanceled;
    this.optionGroupSelectObteTorScreen = optionGroupSelectObteTorScreen;
    this.optionLayoutSelectObteTorScreenUnsuccessfulUpdate = optionLayoutSelectObteTorScreenUnsuccessfulUpdate;
    this.pumpScreenViewSelectObteTorScreen = pumpScreenViewSelectObteTorScreen;
    this.scrollViewSelectObteTorScreen = scrollViewSelectObteTorScreen;
    this.textViewSelectObteTorScreenBody = textViewSelectObteTorScreenBody;
    this.textViewSelectObteTorScreenTitle = textViewSelectObteTorScreenTitle;
    this.toolbarSelectObteTorScreen = toolbarSelectObteTorScreen;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing every listed ID with a matching
   * type. A wrong type fails that lookup's cast with ClassCastException.
   */
  @NonNull
  public static SelectObteTorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves this block for the throw below, with id set to the lookup that returned null.
    missingId: {
      // The resource IDs used here are worded differently from the field names. Searching the
      // layout for a field's name will not find its view; the pairing exists only in these
      // lookups.
      id = R.id.button_select_pump_error_screen_next;
      MaterialButton buttonSelectObteTorScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectObteTorScreenNext == null) {
        break missingId;
      }

      // Order decides the report: if both option buttons were missing, this one's ID is named
      // because it is checked before the update-canceled button.
      id = R.id.option_button_select_pump_error_screen_different_pump_error;
      OptionButton optionButtonSelectObteTorScreenDifferentObteTor = (OptionButton) ViewBindings.findChildViewById(rootView, id);
      if (optionButtonSelectObteTorScreenDifferentObteTor == null) {
        break missingId;
      }

      id = R.id.option_button_select_pump_error_screen_update_canceled;
      OptionButton optionButtonSelectObteTorScreenUpdateCanceled = (OptionButton) ViewBindings.findChildViewById(rootView, id);
      if (optionButtonSelectObteTorScreenUpdateCanceled == null) {
        break missingId;
      }

      id = R.id.option_group_select_pump_error_screen;
      OptionGroup optionGroupSelectObteTorScreen = (OptionGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroupSelectObteTorScreen == null) {
        break missingId;
      }

      // The option layout is checked after the option group. With both missing, only the group's
      // ID reaches the message.
      id = R.id.option_layout_select_pump_error_screen_unsuccessful_update;
      OptionVirtualLayout optionLayoutSelectObteTorScreenUnsuccessfulUpdate = (OptionVirtualLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutSelectObteTorScreenUnsuccessfulUpdate == null) {
        break missingId;
      }

      id = R.id.pump_screen_view_select_pump_error_screen;
      PumpScreenView pumpScreenViewSelectObteTorScreen = (PumpScreenView) ViewBindings.findChildViewById(rootView, id);
      if (pumpScreenViewSelectObteTorScreen == null) {
        break missingId;
      }

      id = R.id.scroll_view_select_pump_error_screen;
      ScrollView scrollViewSelectObteTorScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSelectObteTorScreen == null) {
        break missingId;
      }

      id = R.id.text_view_select_pump_error_screen_body;
      TextView textViewSelectObteTorScreenBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectObteTorScreenBody == null) {
        break missingId;
      }

      id = R.id.text_view_select_pump_error_screen_title;
      TextView textViewSelectObteTorScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectObteTorScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_select_pump_error_screen;
      FotaToolbar toolbarSelectObteTorScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectObteTorScreen == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. A root that is not a ConstraintLayout then
      // fails this cast with ClassCastException.
      return new SelectObteTorBinding((ConstraintLayout) rootView, buttonSelectObteTorScreenNext,
          optionButtonSelectObteTorScreenDifferentObteTor, optionButtonSelectObteTorScreenUpdateCanceled,
          optionGroupSelectObteTorScreen, optionLayoutSelectObteTorScreenUnsuccessfulUpdate,
          pumpScreenViewSelectObteTorScreen, scrollViewSelectObteTorScreen,
          textViewSelectObteTorScreenBody, textViewSelectObteTorScreenTitle,
          toolbarSelectObteTorScreen);
    }
    // Converts the failed id into its package:type/entry name, so the message uses the resource
    // name rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root the constructor stored, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
