/*
 * Lets the user choose grams or exchanges as the carbohydrate unit. Tapping a row only informs
 * DisplayOptionsPresenter. The checkmarks change when the presenter calls setExchangeSwitch back,
 * and the example label changes through showUnitText, so the activity keeps no selection state of
 * its own.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;
import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.ImageViewEx;
import com.pririrex.minimed.ui.widget.TextViewEx;
import fota.di2.ActivityComponent;

public class DisplayOptionsActivity extends PresentableActivity<DisplayOptionsPresenter> implements DisplayOptionsPresenter.DisplayOptionsView {

    private ImageViewEx gramsCheckmark;

    private ImageViewEx exchangeCheckmark;

    private TextViewEx exampleLabel;

    @Override
    public void showUnitText(String unit) {
        // The unit name is passed as a format argument into the example string resource.
        exampleLabel.setText(getString(R.string.BC_LABEL_CARB_UNIT_EXAMPLE, unit));
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_display_options);

        gramsCheckmark = findViewById(R.id.carb_unit_grams_checkmark);
        exchangeCheckmark = findViewById(R.id.carb_unit_exchange_checkmark);
        exampleLabel = findViewById(R.id.display_options_menu_example_label);

        // The grams row passes false and the exchanges row passes true, matching the
        // isCarbUnitsInExchanges flag that setExchangeSwitch receives.
        findViewById(R.id.carb_unit_grams_layout).setOnClickListener((view) -> presenter.setExchangesCarbUnits(false));

        findViewById(R.id.carb_unit_exchange_layout).setOnClickListener((view) -> presenter.setExchangesCarbUnits(true));
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectDisplayOptionsActivity(this);
    }

    @Override
    public void setExchangeSwitch(boolean isCarbUnitsInExchanges) {
        // Exactly one checkmark is visible: true shows the exchange mark and hides the grams mark.
        // INVISIBLE keeps both views in the layout, so the rows do not shift.
        gramsCheckmark.setVisibility(isCarbUnitsInExchanges ? View.INVISIBLE : View.VISIBLE);
        exchangeCheckmark.setVisibility(isCarbUnitsInExchanges ? View.VISIBLE : View.INVISIBLE);
    }
}
