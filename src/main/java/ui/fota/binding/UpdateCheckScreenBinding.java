/*
 * Binds a layout whose root is itself a StatefulContainer, exposing a scroll view, two text views,
 * a toolbar and three StepCheckBox views as final fields. bind looks up the six child views by id
 * in a fixed order and throws with the name of the first missing id. The root needs no lookup: it
 * is stored twice, as the private root and as the public statefulContainer field. getRoot and
 * statefulContainer therefore return the same object.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.StatefulContainer;
import com.pririrex.minimed.ui.widget.StepCheckBox;

public final class UpdateCheckScreenBinding implements ViewBinding {
  @NonNull
  private final StatefulContainer rootView;

  @NonNull
  public final ScrollView scrollViewUpdateCheckScreen;

  /**
   * The same object as rootView. It is obtained by casting the root rather than by an id lookup,
   * so it has no missing-view check of its own.
   */
  @NonNull
  public final StatefulContainer statefulContainer;

  @NonNull
  public final TextView textViewUpdateCheckBody;

  @NonNull
  public final TextView textViewUpdateCheckLabel;

  @NonNull
  public final FotaToolbar toolbarUpdateCheckScreen;

  @NonNull
  public final StepCheckBox updateCheckStepCheckboxStage1;

  @NonNull
  public final StepCheckBox updateCheckStepCheckboxStage2;

  @NonNull
  public final StepCheckBox updateCheckStepCheckboxStage3;

  private UpdateCheckScreenBinding(@NonNull StatefulContainer rootView,
      @NonNull ScrollView scrollViewUpdateCheckScreen,
      @NonNull StatefulContainer statefulContainer, @NonNull TextView textViewUpdateCheckBody,
      @NonNull TextView textViewUpdateCheckLabel, @NonNull FotaToolbar toolbarUpdateCheckScreen,
      @NonNull StepCheckBox updateCheckStepCheckboxStage1,
      @NonNull StepCheckBox updateCheckStepCheckboxStage2,
      @NonNull StepCheckBox updateCheckStepCheckboxStage3) {
    this.rootView = rootView;
    this.scrollViewUpdateCheckScreen = scrollViewUpdateCheckScreen;
    this.statefulContainer = statefulContainer;
    this.textViewUpdateCheckBody = textViewUpdateCheckBody;
    this.textViewUpdateCheckLabel = textViewUpdateCheckLabel;
    this.toolbarUpdateCheckScreen = toolbarUpdateCheckScreen;
    this.updateCheckStepCheckboxStage1 = updateCheckStepCheckboxStage1;
    this.updateCheckStepCheckboxStage2 = updateCheckStepCheckboxStage2;
    this.updateCheckStepCheckboxStage3 = updateCheckStepCheckboxStage3;
  }

  /**
   * Order is scroll view, body, label, toolbar, then the stage 1, 2 and 3 check boxes. If stage 2
   * is absent, the message names stage 2's id even when stage 3 is absent too.
   */
  @NonNull
  public static UpdateCheckScreenBinding bind(@NonNull View rootView) {
    // Retains the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.scroll_view_update_check_screen;
      ScrollView scrollViewUpdateCheckScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewUpdateCheckScreen == null) {
        break missingId;
      }

      // Casts the root directly, because the container is the root and cannot be found among its
      // own children. If the root is not a StatefulContainer, this throws ClassCastException right
      // after the scroll view is found, before any later lookup runs.
      StatefulContainer statefulContainer = (StatefulContainer) rootView;

      id = R.id.text_view__update_check_body;
      TextView textViewUpdateCheckBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateCheckBody == null) {
        break missingId;
      }

      id = R.id.text_view_update_check_label;
      TextView textViewUpdateCheckLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateCheckLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_update_check_screen;
      FotaToolbar toolbarUpdateCheckScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpdateCheckScreen == null) {
        break missingId;
      }

      id = R.id.update_check_step_checkbox_stage_1;
      StepCheckBox updateCheckStepCheckboxStage1 = (StepCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (updateCheckStepCheckboxStage1 == null) {
        break missingId;
      }

      id = R.id.update_check_step_checkbox_stage_2;
      StepCheckBox updateCheckStepCheckboxStage2 = (StepCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (updateCheckStepCheckboxStage2 == null) {
        break missingId;
      }

      id = R.id.update_check_step_checkbox_stage_3;
      StepCheckBox updateCheckStepCheckboxStage3 = (StepCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (updateCheckStepCheckboxStage3 == null) {
        break missingId;
      }

      // Both root arguments come from the same object; this second cast cannot fail once the one
      // above has passed.
      return new UpdateCheckScreenBinding((StatefulContainer) rootView,
          scrollViewUpdateCheckScreen, statefulContainer, textViewUpdateCheckBody,
          textViewUpdateCheckLabel, toolbarUpdateCheckScreen, updateCheckStepCheckboxStage1,
          updateCheckStepCheckboxStage2, updateCheckStepCheckboxStage3);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind, typed as StatefulContainer.
   */
  @Override
  public StatefulContainer getRoot() {
    return rootView;
  }
}
