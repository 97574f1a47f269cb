/*
 * Night-mode observer whose isNightMode() also returns true while the keyguard is locked. The
 * inherited receiver and stream report this combined value because both call isNightMode().
 */
package com.pririrex.minimed.bl.notification;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardNightModeObserver extends NightModeObserver {

    private final KeyguardManager keyguardManager;

    KeyguardNightModeObserver(Context context) {
        super(context);
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    private boolean isKeyguardLocked() {
        return keyguardManager.isKeyguardLocked();
    }

    @Override
    public boolean isNightMode() {
        return isKeyguardLocked() || isNightUiMode();
    }
}
