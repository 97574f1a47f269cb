/*
 * Provides the system AlarmManager by looking it up as a platform service from the given Context.
 */
package data.injection

import android.app.AlarmManager
import android.content.Context

class AlarmModule {

    fun provideAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
