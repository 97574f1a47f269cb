package com.pririrex.minimed.fota.testui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import config.ConfigHolder;

import app.repository.AssignPackageUseCase;
import app.repository.AvailablePackagesFetcher;

import ui.fota.binding.PackageVersionSetupBinding;

import dagger.android.HasAndroidInjector;

import asset.stream.Loader;

import app.function.OneArgFunction;

import app.firmware.packages.PackageListAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.AlertDialog;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import dagger.android.AndroidInjection;

/**
 * Suppresses the lint warning on passing literal or concatenated text to setText.
 */
@SuppressLint("SetTextI18n")
public final class BridarexPackageVersionSetupActivity extends Activity implements HasAndroidInjector {

    /**
     * The native accessors match these fields by type, not by order: getAndroidInjector returns the
     * injector, getAssignPackageUseCase the use case, getAvailablePackagesFetcher the fetcher,
     * getConfigHolder the config holder.
     */
    public AvailablePackagesFetcher availablePackagesFetcher;
    public ConfigHolder pumpConnection;
    public AssignPackageUseCase assignPackageUseCase;
    public DispatchingAndroidInjector<Object> androidInjector;

    private PackageListAdapter packageListAdapter;
    private PackageVersionSetupBinding binding;
    private CompositeDisposable disposables;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(1056375852);
    }

    private static Object[] $wddoajjtaq$B290dbd85() {
        return new Object[]{new CompositeDisposable()};
    }

    private static void $wddoajjtaq$E290dbd85(Object target, Object state) {
        ((BridarexPackageVersionSetupActivity) target).disposables = (CompositeDisposable) ((Object[]) state)[0];
    }

    /**
     * Android builds activities through this public no-argument constructor; the prepare call sits
     * in the this(...) argument, the only place code can run before the superclass constructor.
     */
    public BridarexPackageVersionSetupActivity() {
        this($wddoajjtaq$B290dbd85());
    }

    // The state is prepared natively before the superclass constructor runs and applied afterwards.
    private BridarexPackageVersionSetupActivity(Object[] state) {
        super();
        $wddoajjtaq$E290dbd85(this, state);
    }

    public final DispatchingAndroidInjector<Object> getAndroidInjector() {
        return androidInjector;
    }

    public final AssignPackageUseCase getAssignPackageUseCase() {
        return assignPackageUseCase;
    }

    public final AvailablePackagesFetcher getAvailablePackagesFetcher() {
        return availablePackagesFetcher;
    }

    public final ConfigHolder getConfigHolder() {
        return pumpConnection;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return getAndroidInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = PackageVersionSetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpPackageList(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadPumpSerialNumber(this);
        loadPackages(this);
    }

    @Override
    protected void onStop() {
        disposables.clear();
        super.onStop();
    }

    public static void loadPackages(BridarexPackageVersionSetupActivity activity) {
        // The packages the package server offers fill the list.
        activity.disposables.add(activity.getAvailablePackagesFetcher().getPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> invokeSubscribeHandler(new BridarexPackageVersionSetupActivity$LoadSubscribeHandler(activity), disposable))
                .subscribe(packages -> invokePackageListHandler(new BridarexPackageVersionSetupActivity$PackageListHandler(activity), packages),
                        error -> invokeLoadErrorHandler(new BridarexPackageVersionSetupActivity$LoadErrorHandler(activity), error)));
    }

    /**
     * These static helpers take the function plus a value; of them, only invokeSerialNumberMapper
     * returns a value, a String.
     */
    public static void invokeSubscribeHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static void loadPumpSerialNumber(BridarexPackageVersionSetupActivity activity) {
        // The serial number of the associated pump, which the package is assigned to.
        activity.disposables.add(activity.getConfigHolder().pumpInfo()
                .map(pumpInfo -> invokeSerialNumberMapper(BridarexPackageVersionSetupActivity$OptionalStringMapper.instance, pumpInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serialNumber -> invokeSerialNumberHandler(new BridarexPackageVersionSetupActivity$VersionStringHandler(activity), serialNumber),
                        error -> invokeSerialNumberErrorHandler(new BridarexPackageVersionSetupActivity$LoadErrorHandler(activity), error)));
    }

    public static void invokePackageListHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static void invokeLoadErrorHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static void setUpPackageList(BridarexPackageVersionSetupActivity activity) {
        // The list of packages, and the search field that filters it by name.
        activity.packageListAdapter = new PackageListAdapter(new BridarexPackageVersionSetupActivity$PackageEntryHandler(activity));
        activity.binding.listViewPackageVersions.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.listViewPackageVersions.setAdapter(activity.packageListAdapter);
        activity.binding.editTextSearchPackageVersion.addTextChangedListener(new BridarexPackageVersionSetupActivity$VersionTextWatcher(activity));
        hideProgress(activity);
    }

    public static void invokeSerialNumberHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static void invokeUpdateErrorHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static String invokeSerialNumberMapper(OneArgFunction function, Object value) {
        return (String) function.invoke(value);
    }

    public static void invokeSerialNumberErrorHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static final PackageVersionSetupBinding getBinding(BridarexPackageVersionSetupActivity activity) {
        return activity.binding;
    }

    public static final PackageListAdapter getPackageListAdapter(BridarexPackageVersionSetupActivity activity) {
        return activity.packageListAdapter;
    }

    public static final void showMessage(BridarexPackageVersionSetupActivity activity, String title, String textmsg) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(textmsg)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static final void showError(BridarexPackageVersionSetupActivity activity, String title, String errorAsText) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(errorAsText)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static final void hideProgress(BridarexPackageVersionSetupActivity activity) {
        activity.binding.progressBarRequestInProgress.setVisibility(View.GONE);
    }

    public static final void showPumpSerialNumber(BridarexPackageVersionSetupActivity activity, String serialNumber) {
        activity.binding.textViewPumpSerialNumber.setText(serialNumber);
    }
}
