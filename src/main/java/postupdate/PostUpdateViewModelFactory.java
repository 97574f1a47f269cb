/*
 * Builds PostUpdateViewModel instances for Dagger from six Providers kept in fields. The providers
 * are stored when the factory is built and are not called until get, so each dependency is
 * resolved when a view model is requested. get passes the six resolved objects to newInstance,
 * which calls the view-model constructor in the same order. newInstance can also be called
 * directly with objects that are already resolved.
 */
package postupdate;

import app.fota.postupdate.ChecklistItemsProvider;
import app.fota.postupdate.PostUpdateNavigator;
import app.fota.postupdate.PostUpdateViewModel;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.firmware.clear.ClearFirmwareUpdateDataUseCase;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;
import app.analytics.usecase.TrackPostUpdateChecklistCompletedUseCase;
import firmwareupdate2.GetFirmwareUpdateMetadataUseCase;

public final class PostUpdateViewModelFactory implements Factory<PostUpdateViewModel> {
  /**
   * Each field holds a Provider rather than the object itself, which defers every lookup until
   * get.
   */
  private final Provider<PostUpdateNavigator> navigatorProvider;

  private final Provider<GetFirmwareUpdateMetadataUseCase> getFirmwareUpdateMetadataUseCaseProvider;

  private final Provider<ClearFirmwareUpdateDataUseCase> clearFirmwareUpdateDataUseCaseProvider;

  private final Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider;

  private final Provider<ChecklistItemsProvider> checklistItemsProviderProvider;

  private final Provider<TrackPostUpdateChecklistCompletedUseCase> trackEventUseCaseProvider;

  /**
   * Only stores the six providers. None of them is called or checked here.
   */
  public PostUpdateViewModelFactory(Provider<PostUpdateNavigator> navigatorProvider,
      Provider<GetFirmwareUpdateMetadataUseCase> getFirmwareUpdateMetadataUseCaseProvider,
      Provider<ClearFirmwareUpdateDataUseCase> clearFirmwareUpdateDataUseCaseProvider,
      Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
      Provider<ChecklistItemsProvider> checklistItemsProviderProvider,
      Provider<TrackPostUpdateChecklistCompletedUseCase> trackEventUseCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.getFirmwareUpdateMetadataUseCaseProvider = getFirmwareUpdateMetadataUseCaseProvider;
    this.clearFirmwareUpdateDataUseCaseProvider = clearFirmwareUpdateDataUseCaseProvider;
    this.firmwareUpdateServiceWrapperProvider = firmwareUpdateServiceWrapperProvider;
    this.checklistItemsProviderProvider = checklistItemsProviderProvider;
    this.trackEventUseCaseProvider = trackEventUseCaseProvider;
  }

  public static PostUpdateViewModelFactory create(Provider<PostUpdateNavigator> navigatorProvider,
      Provider<GetFirmwareUpdateMetadataUseCase> getFirmwareUpdateMetadataUseCaseProvider,
      Provider<ClearFirmwareUpdateDataUseCase> clearFirmwareUpdateDataUseCaseProvider,
      Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
      Provider<ChecklistItemsProvider> checklistItemsProviderProvider,
      Provider<TrackPostUpdateChecklistCompletedUseCase> trackEventUseCaseProvider) {
    // A new factory is returned on each call, and no instance is shared.
    return new PostUpdateViewModelFactory(navigatorProvider, getFirmwareUpdateMetadataUseCaseProvider, clearFirmwareUpdateDataUseCaseProvider, firmwareUpdateServiceWrapperProvider, checklistItemsProviderProvider, trackEventUseCaseProvider);
  }

  public static PostUpdateViewModel newInstance(PostUpdateNavigator navigator,
      GetFirmwareUpdateMetadataUseCase getFirmwareUpdateMetadataUseCase,
      ClearFirmwareUpdateDataUseCase clearFirmwareUpdateDataUseCase,
      FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper,
      ChecklistItemsProvider checklistItemsProvider, TrackPostUpdateChecklistCompletedUseCase trackEventUseCase) {
    return new PostUpdateViewModel(navigator, getFirmwareUpdateMetadataUseCase, clearFirmwareUpdateDataUseCase, firmwareUpdateServiceWrapper, checklistItemsProvider, trackEventUseCase);
  }

  @Override
  public PostUpdateViewModel get() {
    // Each get calls all six providers once, in parameter order. Example: two gets give two view
    // models and twelve provider calls. Whether they share dependencies depends on each Provider.
    return newInstance(navigatorProvider.get(), getFirmwareUpdateMetadataUseCaseProvider.get(), clearFirmwareUpdateDataUseCaseProvider.get(), firmwareUpdateServiceWrapperProvider.get(), checklistItemsProviderProvider.get(), trackEventUseCaseProvider.get());
  }
}
