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
    public AvailablePackagesFetcher packageVersionStore;
    public ConfigHolder stateStore;
    public AssignPackageUseCase configRepository;
    public DispatchingAndroidInjector<Object> androidInjector;

    private PackageListAdapter bridarexSession;
    private PackageVersionSetupBinding viewModel;
    private CompositeDisposable fileLoader;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(1056375852);
    }

    private static Object[] $wddoajjtaq$B290dbd85() {
        return new Object[]{new CompositeDisposable()};
    }

    private static void $wddoajjtaq$E290dbd85(Object target, Object state) {
        ((BridarexPackageVersionSetupActivity) target).fileLoader = (CompositeDisposable) ((Object[]) state)[0];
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
        return configRepository;
    }

    public final AvailablePackagesFetcher getAvailablePackagesFetcher() {
        return packageVersionStore;
    }

    public final ConfigHolder getConfigHolder() {
        return stateStore;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return getAndroidInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        viewModel = PackageVersionSetupBinding.inflate(getLayoutInflater());
        setContentView(viewModel.getRoot());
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
        fileLoader.clear();
        super.onStop();
    }

    public static void loadPackages(BridarexPackageVersionSetupActivity $this) {
        // The packages the package server offers fill the list.
        $this.fileLoader.add($this.getAvailablePackagesFetcher().getPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> invokeSubscribeHandler(new BridarexPackageVersionSetupActivity$LoadSubscribeHandler($this), disposable))
                .subscribe(packages -> invokePackageListHandler(new BridarexPackageVersionSetupActivity$PackageListHandler($this), packages),
                        error -> invokeLoadErrorHandler(new BridarexPackageVersionSetupActivity$LoadErrorHandler($this), error)));
    }

    /**
     * These static helpers take the function plus a value; of them, only invokeSerialNumberMapper
     * returns a value, a String.
     */
    public static void invokeSubscribeHandler(OneArgFunction $tmp0, Object value) {
        $tmp0.invoke(value);
    }

    public static void loadPumpSerialNumber(BridarexPackageVersionSetupActivity $this) {
        // The serial number of the associated pump, which the package is assigned to.
        $this.fileLoader.add($this.getConfigHolder().pumpInfo()
                .map(pumpInfo -> invokeSerialNumberMapper(BridarexPackageVersionSetupActivity$OptionalStringMapper.instance, pumpInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serialNumber -> invokeSerialNumberHandler(new BridarexPackageVersionSetupActivity$VersionStringHandler($this), serialNumber),
                        error -> invokeSerialNumberErrorHandler(new BridarexPackageVersionSetupActivity$LoadErrorHandler($this), error)));
    }

    public static void invokePackageListHandler(OneArgFunction $tmp0, Object value) {
        $tmp0.invoke(value);
    }

    public static void invokeLoadErrorHandler(OneArgFunction $tmp0, Object value) {
        $tmp0.invoke(value);
    }

    public static void setUpPackageList(BridarexPackageVersionSetupActivity $this) {
        // The list of packages, and the search field that filters it by name.
        $this.bridarexSession = new PackageListAdapter(new BridarexPackageVersionSetupActivity$PackageEntryHandler($this));
        $this.viewModel.listViewPackageVersions.setLayoutManager(new LinearLayoutManager($this));
        $this.viewModel.listViewPackageVersions.setAdapter($this.bridarexSession);
        $this.viewModel.editTextSearchPackageVersion.addTextChangedListener(new BridarexPackageVersionSetupActivity$VersionTextWatcher($this));
        hideProgress($this);
    }

    public static void invokeSerialNumberHandler(OneArgFunction $tmp0, Object value) {
        $tmp0.invoke(value);
    }

    public static void invokeUpdateErrorHandler(OneArgFunction $tmp0, Object value) {
        $tmp0.invoke(value);
    }

    public static String invokeSerialNumberMapper(OneArgFunction $tmp0, Object value) {
        return (String) $tmp0.invoke(value);
    }

    public static void invokeSerialNumberErrorHandler(OneArgFunction $tmp0, Object value) {
        $tmp0.invoke(value);
    }

    public static final PackageVersionSetupBinding getBinding(BridarexPackageVersionSetupActivity $this) {
        return $this.viewModel;
    }

    public static final PackageListAdapter getPackageListAdapter(BridarexPackageVersionSetupActivity $this) {
        return $this.bridarexSession;
    }

    public static final void showMessage(BridarexPackageVersionSetupActivity $this, String title, String textmsg) {
        new AlertDialog.Builder($this).setTitle(title).setMessage(textmsg)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static final void showError(BridarexPackageVersionSetupActivity $this, String title, String errorAsText) {
        new AlertDialog.Builder($this).setTitle(title).setMessage(errorAsText)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static final void hideProgress(BridarexPackageVersionSetupActivity $this) {
        $this.viewModel.progressBarRequestInProgress.setVisibility(View.GONE);
    }

    public static final void showPumpSerialNumber(BridarexPackageVersionSetupActivity $this, String versionAsString) {
        $this.viewModel.textViewPumpSerialNumber.setText(versionAsString);
    }
}
