/*
 * Binds a step row of a checkbox, a line view, a progress bar and a title under a root of any View
 * type, since bind never casts it. Lookups run in that order, and the first absent child ends bind
 * with a NullPointerException naming its resource id. A complete match yields a holder whose four
 * fields are all non-null.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepCheckBoxBinding implements ViewBinding {
    private final View rootView;
    public final CheckBox checkBoxStepCheckBoxWidget;
    /**
     * Typed as plain View despite the image-view name, so the element with this id may be any view
     * class without failing the lookup's cast.
     */
    public final View imageViewStepCheckBoxWidgetImgLine;
    public final ProgressBar progressBarStepCheckBoxStageWidget;
    public final TextView textViewStepCheckBoxWidgetTitle;

    private StepCheckBoxBinding(View rootView,
                                CheckBox checkBoxStepCheckBoxWidget,
                                View imageViewStepCheckBoxWidgetImgLine,
                                ProgressBar progressBarStepCheckBoxStageWidget,
                                TextView textViewStepCheckBoxWidgetTitle) {
        this.rootView = rootView;
        this.checkBoxStepCheckBoxWidget = checkBoxStepCheckBoxWidget;
        this.imageViewStepCheckBoxWidgetImgLine = imageViewStepCheckBoxWidgetImgLine;
        this.progressBarStepCheckBoxStageWidget = progressBarStepCheckBoxStageWidget;
        this.textViewStepCheckBoxWidgetTitle = textViewStepCheckBoxWidgetTitle;
    }

    /**
     * The root is neither cast nor typed further, so this binding accepts a root of whatever class
     * the layout declares. Only the children's classes are checked, by the cast in each lookup.
     */
    public static StepCheckBoxBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.check_box_step_check_box_widget;
            CheckBox checkBoxStepCheckBoxWidget = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxStepCheckBoxWidget == null) {
                break missingId;
            }

            id = R.id.image_view_step_check_box_widget_img_line;
            View imageViewStepCheckBoxWidgetImgLine = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStepCheckBoxWidgetImgLine == null) {
                break missingId;
            }

            id = R.id.progress_bar_step_check_box_stage_widget;
            ProgressBar progressBarStepCheckBoxStageWidget = ViewBindings.findChildViewById(rootView, id);
            if (progressBarStepCheckBoxStageWidget == null) {
                break missingId;
            }

            id = R.id.text_view_step_check_box_widget_title;
            TextView textViewStepCheckBoxWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewStepCheckBoxWidgetTitle == null) {
                break missingId;
            }

            return new StepCheckBoxBinding(rootView, checkBoxStepCheckBoxWidget, imageViewStepCheckBoxWidgetImgLine,
                    progressBarStepCheckBoxStageWidget, textViewStepCheckBoxWidgetTitle);
        }
        // getResourceName turns the id into readable text, and the error surfaces as
        // NullPointerException rather than as a checked exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
