/*
 * Provides the audio attributes and resource URI for a notification sound: the attributes mark it
 * as notification-usage sonification, and the URI points to a resource bundled with the app.
 */
package com.pririrex.minimed.bl.notification

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import androidx.annotation.AnyRes

object NotificationSoundHelper {

    fun createAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

    fun buildResourceUri(context: Context, @AnyRes resId: Int): Uri {
        with(context.resources) {
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(getResourcePackageName(resId))
                .appendPath(getResourceTypeName(resId))
                .appendPath(getResourceEntryName(resId))
                .build()
        }
    }
}
