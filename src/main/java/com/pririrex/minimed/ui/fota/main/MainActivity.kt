/*
 * Hosts the main navigation graph and drives FotaUploadPresenter across the activity lifecycle. If
 * a launcher intent reaches a non-root activity before the app is initialised, or redirecting()
 * takes over, onCreate sets the redirecting flag. That flag then makes onStart and onStop skip
 * startFlow and stopFlow. Consent and config-status observation starts only on a fresh creation. A
 * companion flag records whether the first destination was the startup FOTA check.
 */
package com.pririrex.minimed.ui.fota.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseActivity
import androidx.navigation.findNavController
import navigation.redirecting
import app.signin.FotaUploadPresenter

class MainActivity : BaseActivity(R.layout.activity_main, R.xml.main_graph) {

    /**
     * This is true only when onCreate finished the activity or handed off to redirecting(). In
     * both cases the presenter flow is never started, so it must not be stopped either.
     */
    private var redirecting = false
    private val fotaUploadPresenter: FotaUploadPresenter by viewModels()

    // A launcher intent delivered to an activity that is not the root of its task
    private fun isLauncherRootIntent(): Boolean {
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action == Intent.ACTION_MAIN &&
            !isTaskRoot
    }

    override val navController: NavController
        get() = findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is disabled before super.onCreate, and the activity finishes right away. The
        // flag makes onStart and onStop leave the presenter alone.
        if (isLauncherRootIntent() && !BaseActivity.isAppInitialized) {
            disableDefaultContent()
            super.onCreate(savedInstanceState)
            finish()
            redirecting = true
        } else {
            super.onCreate(savedInstanceState)
            val currentDestination = navController.currentDestination
            // This flag lives in the companion object, so it outlives this instance. The shown
            // code only ever sets it to true.
            if (currentDestination != null && currentDestination.id == R.id.startupFotaProcessCheckFragment) {
                isStartupFotaProcessCheck = true
            }
            // Returning here skips observeConsent and observeConfigStatus. The flag keeps onStart
            // and onStop from touching the flow.
            if (!BaseActivity.isAppInitialized && redirecting()) {
                redirecting = true
                return
            }
            // observeConsent and observeConfigStatus run only on a fresh creation, not on recreation from
            // saved state. startFlow and stopFlow run on every start and stop.
            if (savedInstanceState == null) {
                fotaUploadPresenter.observeConsent()
                fotaUploadPresenter.observeConfigStatus()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!redirecting) {
            fotaUploadPresenter.startFlow()
        }
    }

    /**
     * stopFlow runs before super.onStop, mirroring startFlow, which runs after super.onStart.
     */
    override fun onStop() {
        if (!redirecting) {
            fotaUploadPresenter.stopFlow()
        }
        super.onStop()
    }

    companion object {
        private var isStartupFotaProcessCheck = false
        val isFotaStartupCheck: Boolean get() = isStartupFotaProcessCheck
    }
}
