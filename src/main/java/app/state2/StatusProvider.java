/*
 * Dagger factory for ChecklistViewModel that combines two injected dependencies: get resolves a
 * ChecklistNavigator and a GetFirmwareUpdateMetadataUseCase from their providers and passes them,
 * in that order, to the static provide method.
 */
package app.state2;

import firmwareupdate2.GetFirmwareUpdateMetadataUseCase;
import javax.inject.Provider;

/**
 * Provide checklist view model.
 */
public final class StatusProvider implements dagger.internal.Factory<ChecklistViewModel> {
  private final Provider<ChecklistNavigator> entitySource;

  private final Provider<GetFirmwareUpdateMetadataUseCase> settingsSource;

  public StatusProvider(Provider<ChecklistNavigator> entitySource,
      Provider<GetFirmwareUpdateMetadataUseCase> settingsSource) {
    this.entitySource = entitySource;
    this.settingsSource = settingsSource;
  }

  public static StatusProvider create(Provider<ChecklistNavigator> entitySource,
      Provider<GetFirmwareUpdateMetadataUseCase> settingsSource) {
    return new StatusProvider(entitySource, settingsSource);
  }

  public static ChecklistViewModel provide(ChecklistNavigator state,
      GetFirmwareUpdateMetadataUseCase settings) {
    return new ChecklistViewModel(state, settings);
  }

  @Override
  public ChecklistViewModel get() {
    // Both providers are asked on every call, so whether the same instances come back depends on
    // how each provider is scoped.
    return provide(entitySource.get(), settingsSource.get());
  }
}
