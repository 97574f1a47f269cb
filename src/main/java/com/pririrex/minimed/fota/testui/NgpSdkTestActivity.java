package com.pririrex.minimed.fota.testui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.association.AssociationEvent;
import ui.fota.binding.NgpSdkTestBinding;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import config.ConfigHolder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.device.DeviceIdSource;
import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.FirmwareUpdateCommand;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.TransferPackageProcedure;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.slf4j.Logger;
import org.reactivestreams.Publisher;
import asset.stream.Loader;

import java.util.Optional;

/**
 * Activity whose lifecycle callbacks, accessors and handler bodies are all native methods bound
 * from the library loaded in the static block.
 */
public final class NgpSdkTestActivity extends Activity implements dagger.android.HasAndroidInjector {
    /**
     * Static and never assigned by Java code here; t0 returns a Logger from native code.
     */
    public static Companion Companion;
    private static Logger logger;
    /**
     * Public and non-final so an injector can assign them after construction; the native accessors
     * Q1 through a2 return values of the same types.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public ConfigHolder fotaPresenter;
    public SecureSessionsManager secureSessionApi;
    public CheckEligibilityProcedure firmwareUpdater;
    public ObtainCommandProcedure pumpConnection;
    public ConfirmUpdateProcedure alertStore;
    public DiscardPackageProcedure deviceStatus;
    public TransferPackageProcedure batteryMonitor;
    public DeviceIdSource logWriter;
    /**
     * Private and untouched by any Java code in this class, so only the native methods read or
     * write these.
     */
    private NgpSdkTestBinding resultHolder;
    private io.reactivex.disposables.CompositeDisposable disposableOne;
    private io.reactivex.disposables.CompositeDisposable disposableTwo;
    private FirmwareUpdateCommand sessionState;

    static {
        // The bodies of the native methods of this class come from this library.
        System.loadLibrary("wddoajjtaq");
        // Runs after loadLibrary and before the native class setup; calling a native method before
        // the library is loaded throws UnsatisfiedLinkError.
        Loader.l(-1151565943);
        $wddoajjtaq$COI();
    }

    private static native Object[] $wddoajjtaq$B946d7736();

    private static native void $wddoajjtaq$COI();

    private static native void $wddoajjtaq$E946d7736(Object instance, Object values);

    public NgpSdkTestActivity() {
        // Native code prepares the construction and completes it after the super call.
        Object[] os = $wddoajjtaq$B946d7736();
        super();
        // Runs after super(), once the Activity base is constructed.
        $wddoajjtaq$E946d7736(this, os);
    }

    /**
     * Static natives take the activity as an explicit argument because they have no this.
     */
    public static native void A(NgpSdkTestActivity activity);

    public static final native void A0(NgpSdkTestActivity activity, String text);

    /**
     * Many overloads share the Function1-plus-argument shape; o is the only one that returns a
     * Publisher.
     */
    public static native void B(Function1 function, Object argument);

    public static final native void B0(NgpSdkTestActivity activity, FirmwareUpdateCommand command);

    public static native void C(NgpSdkTestActivity activity, View view);

    public static final native void C0(NgpSdkTestActivity activity, String text);

    public static native void D(Function1 function, Object argument);

    public static native void E(NgpSdkTestActivity activity, View view);

    public static native void F(Function1 function, Object argument);

    public static native String G(NgpSdkTestActivity activity);

    public static native void H(NgpSdkTestActivity activity, View view);

    public static native void I(NgpSdkTestActivity activity);

    public static native void J(Function1 function, Object argument);

    public static native void K(Function1 function, Object argument);

    public static native void L(Function1 function, Object argument);

    public static native void M(Function1 function, Object argument);

    public static native void N(NgpSdkTestActivity activity);

    public static native void O(Function1 function, Object argument);

    public static native void P(NgpSdkTestActivity activity, View view);

    public static native void Q();

    public static native void R(Function1 function, Object argument);

    public static native void S(Function1 function, Object argument);

    public static native void T(Function1 function, Object argument);

    public static native void U(Function1 function, Object argument);

    public static native void V(NgpSdkTestActivity activity);

    public static native void W(NgpSdkTestActivity activity);

    public static native void X(Function1 function, Object argument);

    public static native void Y(Function1 function, Object argument);

    public static native void Z(NgpSdkTestActivity activity, View view);

    public static native void a(NgpSdkTestActivity activity);

    public static native void a0(Function1 function, Object argument);

    public static native void b(Function1 function, Object argument);

    /**
     * b0 and l take the boolean before the activity and view, unlike the other view overloads.
     */
    public static native void b0(boolean flag, NgpSdkTestActivity activity, View view);

    public static native void c(Function1 function, Object argument);

    public static native void c0(NgpSdkTestActivity activity);

    public static native void d(Function1 function, Object argument);

    public static native void d0(Function1 function, Object argument);

    public static native void e(Function1 function, Object argument);

    public static native void e0(NgpSdkTestActivity activity, View view);

    public static native void f(Function1 function, Object argument);

    public static native void f0(Function1 function, Object argument);

    public static native void g(Function1 function, Object argument);

    public static native void g0(NgpSdkTestActivity activity);

    public static native void h(NgpSdkTestActivity activity);

    public static native void h0(NgpSdkTestActivity activity);

    public static native void i(Function1 function, Object argument);

    public static native void i0(Function1 function, Object argument);

    public static native void j(NgpSdkTestActivity activity);

    public static native void j0(NgpSdkTestActivity activity, View view);

    public static native void k(Function1 function, Object argument);

    public static native void k0();

    public static native void l(boolean flag, NgpSdkTestActivity activity, View view);

    public static native void l0(NgpSdkTestActivity activity);

    public static native void m0(Function1 function, Object argument);

    public static native void n(NgpSdkTestActivity activity, View view);

    public static native void n0(Function1 function, Object argument);

    public static native Publisher o(Function1 function, Object argument);

    public static native void o0(Function1 function, Object argument);

    public static native void p(NgpSdkTestActivity activity, View view);

    public static native void p0();

    public static native void q(Function1 function, Object argument);

    public static final native void q0(NgpSdkTestActivity activity);

    public static native void r(Function1 function, Object argument);

    public static final native void r0(NgpSdkTestActivity activity, boolean flag);

    public static native void s(Function1 function, Object argument);

    public static final native NgpSdkTestBinding s0(NgpSdkTestActivity activity);

    public static native void t(NgpSdkTestActivity activity);

    public static final native Logger t0();

    public static native void u(Function1 function, Object argument);

    public static final native void u0(NgpSdkTestActivity activity, Optional device);

    public static native void v(Function1 function, Object argument);

    public static final native void v0(NgpSdkTestActivity activity, boolean flag);

    public static native void w(Function1 function, Object argument);

    public static final native void w0(NgpSdkTestActivity activity, AssociationEvent event);

    public static native void x(NgpSdkTestActivity activity);

    public static final native void x0(NgpSdkTestActivity activity, CommunicationStatus communicationStatus);

    public static native void y(NgpSdkTestActivity activity, View view);

    public static final native void y0(NgpSdkTestActivity activity, ConnectionState state);

    public static native void z(Function1 function, Object argument);

    public static final native void z0(NgpSdkTestActivity activity, boolean flag);

    /**
     * Native getters whose return types match the public fields above.
     */
    public final native DispatchingAndroidInjector<Object> Q1();

    public final native CheckEligibilityProcedure R1();

    public final native DiscardPackageProcedure S1();

    public final native DeviceIdSource T1();

    public final native TransferPackageProcedure U1();

    public final native ObtainCommandProcedure V1();

    public final native ConfigHolder Y1();

    public final native SecureSessionsManager Z1();

    public final native ConfirmUpdateProcedure a2();

    /**
     * Overrides the interface method; DispatchingAndroidInjector, the type of the first public
     * field, implements AndroidInjector.
     */
    @Override
    public native AndroidInjector<Object> androidInjector();

    /**
     * Native lifecycle callbacks must still call the matching super method, or Android throws
     * SuperNotCalledException.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();

    /**
     * Stateless; the public constructor only accepts a DefaultConstructorMarker and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Its static block runs its own Loader.l and native setup when the class is initialised; no
     * Java code assigns loaderIds.
     */
    public static final class NativeIds {
        public static int[] loaderIds;

        static {
            Loader.l(738519538);
            $wddoajjtaq$COI();
        }

        private static native void $wddoajjtaq$COI();
    }
}
