/*
 * Receives the next firmware update command from obtainNextCommand in NgpSdkTestActivity and hands
 * it to the activity's static showNextCommand. That method stores the command, shows its type and
 * refreshes the download button.
 */
package com.pririrex.minimed.fota.testui;

import app.firmware.discard.FirmwareUpdateCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class UpdateHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(183801966);
    }

    private static Object[] $wddoajjtaq$Ba7c36384(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ea7c36384(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    UpdateHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Ba7c36384(activity));
    }

    private UpdateHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ea7c36384(this, os);
    }

    /**
     * The command is stored in the activity, not here, so it outlives this handler, which the
     * caller creates anew for each request. For example, a command with no download URL leaves the
     * download button disabled.
     */
    public final void showNextCommand(FirmwareUpdateCommand command) {
        NgpSdkTestActivity.showNextCommand(activity, command);
    }

    @Override
    public Object invoke(Object o) {
        showNextCommand((FirmwareUpdateCommand) o);
        return Unit.INSTANCE;
    }
}
