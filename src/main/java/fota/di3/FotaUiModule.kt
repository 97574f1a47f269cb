/*
 * Dagger bindings for the update screen: MainActivity serves as the Context and SignInNavigator as
 * the NavigableAware. FotaUploadPresenter is added to a class-keyed map of view model providers,
 * which ViewModelFactory reads.
 */
package fota.di3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation2.NavigableAware
import app.signin.FotaUploadPresenter
import app.signin.SignInNavigator
import com.pririrex.minimed.ui.fota.main.MainActivity
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Provider
import viewmodel.ViewModelFactory

@Module
class FotaUiModule {

    @Provides
    fun provideContext(activity: MainActivity): Context = activity

    @Provides
    fun provideNavigator(navigator: SignInNavigator): NavigableAware = navigator

    /**
     * The ClassKey makes FotaUploadPresenter::class the map key, so a request for that class
     * resolves to this binding's Provider.
     */
    @Provides
    @IntoMap
    @ClassKey(FotaUploadPresenter::class)
    fun provideViewModel(viewModel: FotaUploadPresenter): ViewModel = viewModel

    /**
     * The factory every update screen gets: it makes the view models bound into the map.
     */
    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = ViewModelFactory(creators)

}
