/*
 * Screen that shows instruction pages in a web view, with back and forward buttons, a language
 * spinner, an exit button, error text and a progress bar. configureViewElements inflates the
 * layout and binds each view. It also hands the web view to the presenter's navigator, so the
 * presenter must already be injected by then. onCreate reads the requested page from the launching
 * intent and asks the presenter to open it. After that, the presenter drives the screen through
 * the InstructionView callbacks, and spinner picks and button taps are passed back to it.
 */
package com.pririrex.minimed.ui.instruction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.ImageButtonEx;
import com.pririrex.minimed.ui.widget.ProgressBarEx;
import com.pririrex.minimed.ui.widget.TextViewEx;
import com.pririrex.minimed.ui.widget.WebViewEx;

import java.util.List;

import app.factory.Pair2;

import fota.di2.ActivityComponent;

/**
 * Activity that shows instructions to the user.
 */
public class InstructionActivity extends PresentableActivity<InstructionPresenter> implements
        InstructionPresenter.InstructionView, AdapterView.OnItemSelectedListener {

    private Spinner languageSpinner;
    private ImageButtonEx backButton;
    private ImageButtonEx forwardButton;
    private TextViewEx errorMessageView;
    private WebViewEx webView;
    private ProgressBarEx loadingProgressBar;

    private void bindLoadingProgressBar() {
        loadingProgressBar = findViewById(R.id.instruction_screen_loading_progress_bar);
    }

    private void onExitClicked(View view) {
        finishCurrentActivity();
    }

    private void onBackClicked(View view) {
        presenter.navigateBack();
    }

    private void onForwardClicked(View view) {
        presenter.navigateForward();
    }

    /**
     * Starts Instruction activity.
     *
     * @param context    Context used to start activity.
     * @param targetPage Target page to proceed.
     */
    public static void start(Context context, InstructionPage targetPage) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        Intent i = new Intent(context, InstructionActivity.class);
        // onCreate reads this extra back with getParcelableExtra under the same "page_id" key, so
        // the two keys must match.
        i.putExtra("page_id", targetPage);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Configure WebView: set to presenter's Navigator to handle web navigation.
     */
    private void configureWebView() {
        webView = findViewById(R.id.instruction_screen_web_view);
        // From here on, the navigator loads pages into this web view and reports progress back
        // through the presenter.
        presenter.getNavigator().attachWebView(webView);
    }

    private void bindErrorMessage() {
        errorMessageView = findViewById(R.id.instruction_screen_error_message);
    }

    private void bindExitButton() {
        View exitButton = findViewById(R.id.instruction_screen_exit_button);
        exitButton.setOnClickListener(v -> onExitClicked(v));
    }

    private void bindLanguageSpinner() {
        languageSpinner = findViewById(R.id.instruction_screen_languages_spinner);
        // The activity is the listener, so each language pick arrives in onItemSelected.
        languageSpinner.setOnItemSelectedListener(this);
    }

    private void bindNavigationButtons() {
        backButton = findViewById(R.id.instruction_screen_back_button);
        backButton.setOnClickListener(v -> onBackClicked(v));
        forwardButton = findViewById(R.id.instruction_screen_forward_button);
        forwardButton.setOnClickListener(v -> onForwardClicked(v));
    }

    @Override
    public void showContentUnavailable() {
        errorMessageView.setText(R.string.BC_MESSAGE_CONTENT_NOT_AVAILABLE_TRY_AGAIN_LATER);
    }

    @Override
    public void showLanguages(List<Pair2<String, String>> languagesInfo) {
        // An empty list hides the spinner and frees its space, but the empty adapter is still
        // installed below.
        if (languagesInfo.isEmpty()) {
            languageSpinner.setVisibility(View.GONE);
        } else {
            languageSpinner.setVisibility(View.VISIBLE);
        }
        languageSpinner.setAdapter(new LanguageAdapter(languagesInfo));
    }

    @Override
    public void updateNavigation(boolean backPossible, boolean forwardPossible) {
        // INVISIBLE rather than GONE keeps each button's space, so the layout does not shift when
        // navigation becomes possible.
        backButton.setVisibility(backPossible ? View.VISIBLE : View.INVISIBLE);
        forwardButton.setVisibility(forwardPossible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // Must run before the bind calls, because they look up views in this layout.
        setContentView(R.layout.activity_instruction);
        // Relies on the presenter already being set, since it fetches the presenter's navigator.
        configureWebView();
        bindLanguageSpinner();
        bindNavigationButtons();
        bindExitButton();
        bindErrorMessage();
        bindLoadingProgressBar();
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectInstructionActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final InstructionPage targetPage =
                getIntent().getParcelableExtra("page_id");
        // Without the extra, or when it is null, the index page is opened instead.
        if (targetPage != null) {
            presenter.loadPage(targetPage);
        } else {
            presenter.loadPage(InstructionPage.INDEX_PAGE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the adapter is the LanguageAdapter built from the Pair2 list
        // in showLanguages. The first element is what is passed on as the language code.
        final Pair2<String, String> item =
                (Pair2<String, String>) languageSpinner.getAdapter().getItem(position);
        presenter.selectLanguage(item.getFirst());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showNoInternetError() {
        errorMessageView
                .setText(R.string.BC_MESSAGE_CONTENT_NOT_AVAILABLE_CHECK_INTERNET_CONNECTION);
    }

    @Override
    public void setViewState(InstructionPresenter.InstructionView.ViewState viewState) {
        // LOADING hides the page, the error text and both buttons, and disables the spinner so a
        // language change cannot start during a load.
        if (viewState == InstructionPresenter.InstructionView.ViewState.LOADING) {
            webView.setVisibility(View.GONE);
            errorMessageView.setVisibility(View.GONE);
            backButton.setVisibility(View.INVISIBLE);
            forwardButton.setVisibility(View.INVISIBLE);
            languageSpinner.setEnabled(false);
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else if (viewState == InstructionPresenter.InstructionView.ViewState.ERROR) {
            webView.setVisibility(View.GONE);
            errorMessageView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.INVISIBLE);
            forwardButton.setVisibility(View.INVISIBLE);
            languageSpinner.setEnabled(true);
            loadingProgressBar.setVisibility(View.GONE);
        } else {
            // loaded
            webView.setVisibility(View.VISIBLE);
            errorMessageView.setVisibility(View.GONE);
            // Both buttons are shown here. When the navigator finishes a load, the presenter
            // follows with updateNavigation, which hides whichever one cannot be used.
            backButton.setVisibility(View.VISIBLE);
            forwardButton.setVisibility(View.VISIBLE);
            languageSpinner.setEnabled(true);
            loadingProgressBar.setVisibility(View.GONE);
        }
    }
}
