/*
 * Binds a training screen under a LinearLayout root: exit and next buttons, an acknowledgement
 * checkbox, a scroll view, three text views and a toolbar. bind looks up all eight children in
 * field order. A null result breaks out of the labeled block to a NullPointerException naming the
 * id just tried, while a full match casts the root and returns the holder. No listeners or state
 * are set here, so any link between the checkbox and the buttons is made by the code that uses
 * this binding.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainingScreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonTrainingScreenExit;
    public final MaterialButton buttonTrainingScreenNext;
    /**
     * A CheckBox field, so the layout element with this id must be a CheckBox or a subclass;
     * otherwise the lookup's cast throws ClassCastException.
     */
    public final CheckBox checkBoxTrainingAcknowledge;
    public final ScrollView scrollViewTrainingScreen;
    public final TextView textViewTrainingScreenAcknowledgeBody;
    public final TextView textViewTrainingScreenBody;
    public final TextView textViewTrainingScreenTitle;
    public final FotaToolbar toolbarTrainingScreen;

    private TrainingScreenBinding(LinearLayout rootView,
                                  MaterialButton buttonTrainingScreenExit,
                                  MaterialButton buttonTrainingScreenNext,
                                  CheckBox checkBoxTrainingAcknowledge,
                                  ScrollView scrollViewTrainingScreen,
                                  TextView textViewTrainingScreenAcknowledgeBody,
                                  TextView textViewTrainingScreenBody,
                                  TextView textViewTrainingScreenTitle,
                                  FotaToolbar toolbarTrainingScreen) {
        this.rootView = rootView;
        this.buttonTrainingScreenExit = buttonTrainingScreenExit;
        this.buttonTrainingScreenNext = buttonTrainingScreenNext;
        this.checkBoxTrainingAcknowledge = checkBoxTrainingAcknowledge;
        this.scrollViewTrainingScreen = scrollViewTrainingScreen;
        this.textViewTrainingScreenAcknowledgeBody = textViewTrainingScreenAcknowledgeBody;
        this.textViewTrainingScreenBody = textViewTrainingScreenBody;
        this.textViewTrainingScreenTitle = textViewTrainingScreenTitle;
        this.toolbarTrainingScreen = toolbarTrainingScreen;
    }

    /**
     * Search order decides the reported id. With both the checkbox and the title missing, the
     * checkbox lookup, third of eight, breaks first, and its id is the one named.
     */
    public static TrainingScreenBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_training_screen_exit;
            MaterialButton buttonTrainingScreenExit = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrainingScreenExit == null) {
                break missingId;
            }

            id = R.id.button_training_screen_next;
            MaterialButton buttonTrainingScreenNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrainingScreenNext == null) {
                break missingId;
            }

            id = R.id.check_box_training_acknowledge;
            CheckBox checkBoxTrainingAcknowledge = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTrainingAcknowledge == null) {
                break missingId;
            }

            id = R.id.scroll_view_training_screen;
            ScrollView scrollViewTrainingScreen = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewTrainingScreen == null) {
                break missingId;
            }

            // The acknowledgement text, body and title are three same-typed views found by
            // distinct ids; a shared id would make each lookup return the same view.
            id = R.id.text_view_training_screen_acknowledge_body;
            TextView textViewTrainingScreenAcknowledgeBody = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrainingScreenAcknowledgeBody == null) {
                break missingId;
            }

            id = R.id.text_view_training_screen_body;
            TextView textViewTrainingScreenBody = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrainingScreenBody == null) {
                break missingId;
            }

            id = R.id.text_view_training_screen_title;
            TextView textViewTrainingScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTrainingScreenTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_training_screen;
            FotaToolbar toolbarTrainingScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTrainingScreen == null) {
                break missingId;
            }

            // Three TextView arguments sit side by side here, so swapping two still compiles but
            // misbinds them. The root cast runs only after all eight lookups pass.
            return new TrainingScreenBinding((LinearLayout) rootView, buttonTrainingScreenExit, buttonTrainingScreenNext,
                    checkBoxTrainingAcknowledge, scrollViewTrainingScreen, textViewTrainingScreenAcknowledgeBody,
                    textViewTrainingScreenBody, textViewTrainingScreenTitle, toolbarTrainingScreen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout root cast in bind, widened to View.
        return rootView;
    }
}
