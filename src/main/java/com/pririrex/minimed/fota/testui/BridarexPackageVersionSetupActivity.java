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

/**
 * Suppresses the lint warning on passing literal or concatenated text to setText.
 */
@SuppressLint("SetTextI18n")
public final class BridarexPackageVersionSetupActivity extends Activity implements HasAndroidInjector {

    /**
     * The native accessors match these fields by type, not by order: s returns the injector, t the
     * use case, u the fetcher, v the config holder.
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

    private static native Object[] $wddoajjtaq$B290dbd85();

    private static native void $wddoajjtaq$E290dbd85(Object target, Object state);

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

    public final native DispatchingAndroidInjector<Object> s();

    public final native AssignPackageUseCase t();

    public final native AvailablePackagesFetcher u();

    public final native ConfigHolder v();

    @Override
    public native AndroidInjector<Object> androidInjector();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();

    public static native void f(BridarexPackageVersionSetupActivity $this);

    /**
     * These static helpers take the function as $tmp0 plus a value; of them, only b returns a
     * value, a String.
     */
    public static native void a(OneArgFunction $tmp0, Object value);

    public static native void i(BridarexPackageVersionSetupActivity $this);

    public static native void c(OneArgFunction $tmp0, Object value);

    public static native void d(OneArgFunction $tmp0, Object value);

    public static native void j(BridarexPackageVersionSetupActivity $this);

    public static native void e(OneArgFunction $tmp0, Object value);

    public static native void g(OneArgFunction $tmp0, Object value);

    public static native String b(OneArgFunction $tmp0, Object value);

    public static native void h(OneArgFunction $tmp0, Object value);

    public static final native PackageVersionSetupBinding k(BridarexPackageVersionSetupActivity $this);

    public static final native PackageListAdapter l(BridarexPackageVersionSetupActivity $this);

    public static final native void n(BridarexPackageVersionSetupActivity $this, String title, String textmsg);

    public static final native void o(BridarexPackageVersionSetupActivity $this, String title, String errorAsText);

    public static final native void p(BridarexPackageVersionSetupActivity $this);

    public static final native void q(BridarexPackageVersionSetupActivity $this, String versionAsString);
}
