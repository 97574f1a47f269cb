/*
 * Hosts the account-deletion web page: after injection the activity inflates its layout, and once
 * the presenter hands over its ConsentWebViewClient, that client is attached to the layout's
 * web_view so the page renders there.
 */
package com.pririrex.minimed.ui.menu

import android.os.Bundle
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.base.PresentableActivity
import com.pririrex.minimed.ui.util.ConsentWebViewClient
import com.pririrex.minimed.ui.menu.DeleteCurrentUserPresenter.DeleteCurrentUserView
import fota.di2.ActivityComponent

class DeleteCurrentUserActivity : PresentableActivity<DeleteCurrentUserPresenter>(),
    DeleteCurrentUserView {

    override fun injectDependencies(dependencyGraph: ActivityComponent) {
        dependencyGraph.injectDeleteCurrentUserActivity(this)
    }

    override fun configureViewElements(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_delete_current_user)
    }

    override fun setWebClient(webClient: ConsentWebViewClient) {
        webClient.attachWebView(findViewById(R.id.web_view))
    }
}
