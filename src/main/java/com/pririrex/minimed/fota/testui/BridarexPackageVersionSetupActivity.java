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
import kotlin.Unit;
import asset.stream.Value;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.Disposable;
import java.util.Optional;
import app.association.PumpInfo;
import packageinfo.PackageDescription;
import java.util.List;
import android.text.Editable;
import android.text.TextWatcher;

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
                .doOnSubscribe(disposable -> invokeSubscribeHandler(new LoadSubscribeHandler(activity), disposable))
                .subscribe(packages -> invokePackageListHandler(new PackageListHandler(activity), packages),
                        error -> invokeLoadErrorHandler(new LoadErrorHandler(activity), error)));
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
                .map(pumpInfo -> invokeSerialNumberMapper(OptionalStringMapper.instance, pumpInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serialNumber -> invokeSerialNumberHandler(new VersionStringHandler(activity), serialNumber),
                        error -> invokeSerialNumberErrorHandler(new LoadErrorHandler(activity), error)));
    }

    public static void invokePackageListHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static void invokeLoadErrorHandler(OneArgFunction function, Object value) {
        function.invoke(value);
    }

    public static void setUpPackageList(BridarexPackageVersionSetupActivity activity) {
        // The list of packages, and the search field that filters it by name.
        activity.packageListAdapter = new PackageListAdapter(new PackageEntryHandler(activity));
        activity.binding.listViewPackageVersions.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.listViewPackageVersions.setAdapter(activity.packageListAdapter);
        activity.binding.editTextSearchPackageVersion.addTextChangedListener(new VersionTextWatcher(activity));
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

    static final class LoadErrorHandler extends Lambda implements OneArgFunction {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(1016147034);
        }

        private static Object[] $wddoajjtaq$B11abaffe(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E11abaffe(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        LoadErrorHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B11abaffe(activity));
        }

        // The arity comes from the natively prepared state.
        private LoadErrorHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            // state must hold a Value at index 1, otherwise construction throws before activity is
            // set.
            super(((Value) state[1]).i);
            this.activity = activity;
            $wddoajjtaq$E11abaffe(this, state);
        }

        public final void invoke(Throwable it) {
            // Loading the package list failed: the progress stops and the error is shown.
            BridarexPackageVersionSetupActivity.hideProgress(activity);
            BridarexPackageVersionSetupActivity.showError(activity, String.valueOf(activity.getTitle()), it.toString());
        }

        /**
         * The cast picks the Throwable overload, not this one; without it the call would recurse.
         * Always returns Unit.INSTANCE.
         */
        @Override
        public Object invoke(Object value) {
            this.invoke((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    static final class LoadSubscribeHandler extends Lambda implements OneArgFunction {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(1614783678);
        }

        private static Object[] $wddoajjtaq$B118f80fc(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E118f80fc(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        LoadSubscribeHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B118f80fc(activity));
        }

        // The arity comes from the natively prepared state.
        private LoadSubscribeHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            super(((Value) state[1]).i);
            // Assigned before the native apply step, so that step can already see the activity.
            this.activity = activity;
            $wddoajjtaq$E118f80fc(this, state);
        }

        public final void invoke(Disposable it) {
            // The package list is requested: the progress shows until it arrives.
            BridarexPackageVersionSetupActivity.getBinding(activity).progressBarRequestInProgress.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * The cast selects the Disposable overload; without it this call would resolve to itself and
         * recurse until the stack overflows.
         */
        @Override
        public Object invoke(Object value) {
            this.invoke((Disposable) value);
            return Unit.INSTANCE;
        }
    }

    static final class OptionalStringMapper extends Lambda<String> implements OneArgFunction<Optional<PumpInfo>, String> {

        public static OptionalStringMapper instance;

        static {
            // Loader.l runs before the native static call, and both run before instance can be read
            // from this class.
            Loader.l(-227560589);
            $wddoajjtaq$COI();
        }

        private static Object[] $wddoajjtaq$B97cf8604() {
            // A function of one argument.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{arity};
        }

        private static void $wddoajjtaq$COI() {
            instance = new OptionalStringMapper();
        }

        private static void $wddoajjtaq$E97cf8604(Object target, Object state) {
            // No fields to assign.
        }

        OptionalStringMapper() {
            this($wddoajjtaq$B97cf8604());
        }

        // The arity comes from the natively prepared state.
        private OptionalStringMapper(Object[] state) {
            // Index 0 here, whereas the handlers that take an activity read index 1.
            super(((Value) state[0]).i);
            $wddoajjtaq$E97cf8604(this, state);
        }

        @Override
        public final String invoke(Optional<PumpInfo> it) {
            // The serial number of the associated pump; none while no pump is associated.
            return it.map(pumpInfo -> pumpInfo.getDeviceInfo().serialNumber).orElse("");
        }
    }

    static final class PackageEntryHandler extends Lambda implements OneArgFunction, kotlin.jvm.functions.Function1 {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(-907585723);
        }

        private static Object[] $wddoajjtaq$B115722f8(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E115722f8(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        PackageEntryHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B115722f8(activity));
        }

        // The arity comes from the natively prepared state.
        private PackageEntryHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            // Index 1 must hold a Value; a shorter array, a null or another type throws before any
            // field is set.
            super(((Value) state[1]).i);
            this.activity = activity;
            $wddoajjtaq$E115722f8(this, state);
        }

        public final void assignPackage(PackageDescription it) {
            // The package the user picked is assigned to the pump; the result is shown when it ends.
            activity.getAssignPackageUseCase().assignPackageToPump(it.getId(), it.getVersion())
                    .doOnSubscribe(disposable -> BridarexPackageVersionSetupActivity.invokeSubscribeHandler(
                            new UpdateSubscribeHandler(activity), disposable))
                    .doOnComplete(new app.firmware.packages.PackageSetupRunnable(activity))
                    .subscribe(() -> BridarexPackageVersionSetupActivity.showMessage(activity, it.getName(), it.getVersion()), error -> BridarexPackageVersionSetupActivity.invokeUpdateErrorHandler(
                            new UpdateErrorHandler(activity), error));
        }

        /**
         * A non-PackageDescription argument throws ClassCastException, while null passes the cast; the
         * result is always Unit.INSTANCE.
         */
        @Override
        public Object invoke(Object value) {
            this.assignPackage((PackageDescription) value);
            return Unit.INSTANCE;
        }
    }

    static final class PackageListHandler extends Lambda implements OneArgFunction {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(-824277934);
        }

        private static Object[] $wddoajjtaq$B119d987d(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E119d987d(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        PackageListHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B119d987d(activity));
        }

        // The arity comes from the natively prepared state.
        private PackageListHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            // Index 1 carries the arity; activity is assigned after super and before the native apply
            // step.
            super(((Value) state[1]).i);
            this.activity = activity;
            $wddoajjtaq$E119d987d(this, state);
        }

        public final void showPackages(List<PackageDescription> it) {
            BridarexPackageVersionSetupActivity.hideProgress(activity);
            BridarexPackageVersionSetupActivity.getPackageListAdapter(activity).setPackages(it);
        }

        @Override
        public Object invoke(Object value) {
            // A raw List cast does not check elements, so a list holding other types passes here.
            this.showPackages((List) value);
            return Unit.INSTANCE;
        }
    }

    static final class UpdateErrorHandler extends Lambda implements OneArgFunction {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(-1835894557);
        }

        private static Object[] $wddoajjtaq$B11c7df00(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E11c7df00(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        UpdateErrorHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B11c7df00(activity));
        }

        // The arity comes from the natively prepared state.
        private UpdateErrorHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            // A short array or a non-Value at index 1 throws here, before activity is assigned.
            super(((Value) state[1]).i);
            this.activity = activity;
            $wddoajjtaq$E11c7df00(this, state);
        }

        public final void invoke(Throwable it) {
            // Assigning the package failed: the progress stops and the error is shown.
            BridarexPackageVersionSetupActivity.hideProgress(activity);
            BridarexPackageVersionSetupActivity.showError(activity, String.valueOf(activity.getTitle()), it.toString());
        }

        /**
         * The Throwable cast selects the typed overload; otherwise this method would call itself.
         * Non-Throwable input throws ClassCastException.
         */
        @Override
        public Object invoke(Object value) {
            this.invoke((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    static final class UpdateSubscribeHandler extends Lambda implements OneArgFunction {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(-233395008);
        }

        private static Object[] $wddoajjtaq$B11b9c77f(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E11b9c77f(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        UpdateSubscribeHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B11b9c77f(activity));
        }

        // The arity comes from the natively prepared state.
        private UpdateSubscribeHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            // Needs a Value at index 1; the activity is stored before the native apply step.
            super(((Value) state[1]).i);
            this.activity = activity;
            $wddoajjtaq$E11b9c77f(this, state);
        }

        public final void invoke(Disposable it) {
            BridarexPackageVersionSetupActivity.getBinding(activity).progressBarRequestInProgress.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * Casting to Disposable routes to the typed overload; dropping the cast makes this method
         * call itself endlessly.
         */
        @Override
        public Object invoke(Object value) {
            this.invoke((Disposable) value);
            return Unit.INSTANCE;
        }
    }

    static final class VersionStringHandler extends Lambda implements OneArgFunction {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(531077921);
        }

        private static Object[] $wddoajjtaq$B1181697b(BridarexPackageVersionSetupActivity activity) {
            // A function of one argument: its arity, and the activity it acts on.
            Value arity = new Value();
            arity.i = 1;
            return new Object[]{activity, arity};
        }

        private static void $wddoajjtaq$E1181697b(Object target, Object state) {
            // The activity is the one field, and the constructor has assigned it.
        }

        VersionStringHandler(BridarexPackageVersionSetupActivity activity) {
            this(activity, $wddoajjtaq$B1181697b(activity));
        }

        // The arity comes from the natively prepared state.
        private VersionStringHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
            // A short array or a non-Value at index 1 throws before activity is assigned.
            super(((Value) state[1]).i);
            this.activity = activity;
            $wddoajjtaq$E1181697b(this, state);
        }

        public final void showPumpSerialNumber(String it) {
            BridarexPackageVersionSetupActivity.showPumpSerialNumber(activity, it);
        }

        /**
         * Casting to String selects showPumpSerialNumber; a non-String argument throws
         * ClassCastException. The result is always Unit.INSTANCE.
         */
        @Override
        public Object invoke(Object value) {
            this.showPumpSerialNumber((String) value);
            return Unit.INSTANCE;
        }
    }

    public static final class VersionTextWatcher implements TextWatcher {

        final BridarexPackageVersionSetupActivity activity;

        static {
            Loader.l(-117679448);
        }

        /**
         * Built only with a live activity, so the library loaded by its static block is in place for
         * these natives.
         */
        VersionTextWatcher(BridarexPackageVersionSetupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The list shows the packages whose name holds the text typed.
            BridarexPackageVersionSetupActivity.getPackageListAdapter(activity).getFilter().filter(editable);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}
