/*
 * Registers a broadcast receiver: on Android T and later it calls the three-argument
 * registerReceiver with flags value 2, and on older versions the two-argument form. Inside that
 * branch the inner version check is always true, so the flags are always 2.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class ReceiverCompat extends ContextCompat {
   @ResultIgnorabilityUnspecified
   @Deprecated
   public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
      return SdkVersion.isAtLeastT()?context.registerReceiver(broadcastReceiver, intentFilter, true != SdkVersion.isAtLeastT()?0:2):context.registerReceiver(broadcastReceiver, intentFilter);
   }
}
