package fota.di3

import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation2.NavigableAware
import app.signin.FotaUploadPresenter
import app.signin.SignInNavigator
import com.pririrex.minimed.ui.fota.main.MainActivity
import dagger.Module
import dagger.Provides

@Module
class FotaUiModule {

    /**
     * The activity itself serves as Context, so injected Context lives only as long as that
     * activity.
     */
    @Provides
    fun provideContext(activity: MainActivity): Context = activity

    @Provides
    fun provideNavigator(navigator: SignInNavigator): NavigableAware = navigator

    @Provides
    fun provideViewModel(viewModel: FotaUploadPresenter): ViewModel = viewModel

}
