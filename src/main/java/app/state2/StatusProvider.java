package app.state2;

import firmwareupdate2.GetFirmwareUpdateMetadataUseCase;
import ik.a_2;

/**
 * Provide checklist view model.
 */
public final class StatusProvider implements ej.d_2<ChecklistViewModel> {
  private final a_2<ChecklistNavigator> entitySource;

  private final a_2<GetFirmwareUpdateMetadataUseCase> settingsSource;

  public StatusProvider(a_2<ChecklistNavigator> entitySource,
      a_2<GetFirmwareUpdateMetadataUseCase> settingsSource) {
    this.entitySource = entitySource;
    this.settingsSource = settingsSource;
  }

  public static StatusProvider create(a_2<ChecklistNavigator> entitySource,
      a_2<GetFirmwareUpdateMetadataUseCase> settingsSource) {
    return new StatusProvider(entitySource, settingsSource);
  }

  public static ChecklistViewModel provide(ChecklistNavigator state,
      GetFirmwareUpdateMetadataUseCase settings) {
    return new ChecklistViewModel(state, settings);
  }

  @Override
  public ChecklistViewModel get() {
    // Java evaluates the arguments left to right, so the navigator is fetched before the use case.
    // A new view model is built on every call.
    return provide(entitySource.get(), settingsSource.get());
  }
}
