/*
 * Sign-on activity that, while started, watches a device configuration status stream and opens
 * AppStartupMessageActivity for every status other than SUPPORTED. Dependencies are injected in
 * onCreate, before onStart subscribes to forbiddenDeviceConfigStatusPreventer's stream. onStop
 * disposes that subscription, so statuses are handled only between onStart and onStop. onCreate
 * also clears the secure window flag unless the testing parameter asks to prevent screenshots.
 */
package com.pririrex.minimed.ui.lansalia

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor
import com.pririrex.minimed.data.ParametersForTesting
import app.devicestatus.ConfigurationStatusHandler
import app.di.provider.ComponentProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import net.openid.appauth.SingleSignOnActivity
import rx.RxTransformers

/**
 * Shows error if the connected device [configuration][DeviceConfigurationMonitor.ConfigurationStatus] changes to not supported.
 */
class SyvadorSingleSignOnActivity : SingleSignOnActivity() {
    /**
     * Read in onCreate to decide whether the window keeps FLAG_SECURE.
     */
    @Inject
    lateinit var parametersForTesting: ParametersForTesting

    @Inject
    internal lateinit var forbiddenDeviceConfigStatusPreventer: ConfigurationStatusHandler

    private var configurationStateDisposable: Disposable? = null

    private fun onConfigurationStatusChanged(status: DeviceConfigurationMonitor.ConfigurationStatus) {
        when (status) {
            DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED -> {
                // view stays the same
            }
            else -> {
                LOGGER.debug("Configuration status: {}. Showing error screen", status)
                // Each unsupported emission starts another activity; this one is not finished.
                startActivity(Intent(this, AppStartupMessageActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate and before the lateinit fields are read, here and in
        // onStart; reading them earlier throws UninitializedPropertyAccessException.
        ComponentProvider.createActivityComponent(this).injectSyvadorSingleSignOnActivity(this)

        if (!parametersForTesting.isPreventScreenshotOnLoginScreen) {
            // Without FLAG_SECURE the window can appear in screenshots and screen recordings.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each onStart creates a new subscription, stored so that onStop can dispose it.
        configurationStateDisposable = forbiddenDeviceConfigStatusPreventer.getConfigurationStatusStream()
            .compose(RxTransformers.observableTransformer())
            .subscribe { status: DeviceConfigurationMonitor.ConfigurationStatus ->
                onConfigurationStatusChanged(status)
            }
    }

    override fun onStop() {
        super.onStop()
        configurationStateDisposable?.dispose()
        // Cleared so that no disposed subscription stays referenced until the next onStart.
        configurationStateDisposable = null
    }

    companion object {
        @JvmStatic
        private val LOGGER: Logger = LoggerFactory.getLogger("SyvadorSingleSignOnActivity")
    }
}
