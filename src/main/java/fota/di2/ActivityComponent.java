/*
 * Declares the activity-level injector that comes from AppComponent.createActivityComponent and is
 * exposed through HasActivityComponent. Most methods are void, single-argument member-injection
 * methods: a screen passes itself in and has its injectable fields filled, so it must call the
 * matching method before reading those fields. Two methods instead return child injectors built
 * from a module argument, one for the pump graph fragment and one for info-box fragments. Any
 * implementation has to supply every declared method, so adding a screen means adding a method
 * here.
 */
package fota.di2;

import app.di2.FragmentModule;
import com.pririrex.minimed.ui.home.HomeActivity;
import com.pririrex.minimed.ui.home.HomePage1Fragment;
import com.pririrex.minimed.ui.home.HomePage2Fragment;
import com.pririrex.minimed.ui.home.HomePage3Fragment;
import com.pririrex.minimed.ui.instruction.InstructionActivity;
import com.pririrex.minimed.ui.menu.AboutScreenActivity;
import com.pririrex.minimed.ui.menu.AcknowledgementsActivity;
import com.pririrex.minimed.ui.menu.ChangeSignInActivity;
import com.pririrex.minimed.ui.menu.ChangeSignInEulaActivity;
import com.pririrex.minimed.ui.menu.ChangeSignInUserConsentActivity;
import com.pririrex.minimed.ui.menu.CheckOldPumpActivity;
import com.pririrex.minimed.ui.menu.ConnectDevicesActivity;
import com.pririrex.minimed.ui.menu.DeleteCurrentPumpActivity;
import com.pririrex.minimed.ui.menu.DeleteCurrentUserActivity;
import com.pririrex.minimed.ui.menu.DisplayOptionsActivity;
import com.pririrex.minimed.ui.menu.LicenseActivity;
import com.pririrex.minimed.ui.menu.MainMenuActivity;
import com.pririrex.minimed.ui.menu.NewPumpPairedActivity;
import com.pririrex.minimed.ui.menu.NoBluetoothMenuActivity;
import com.pririrex.minimed.ui.menu.PairNewPumpActivity;
import com.pririrex.minimed.ui.menu.PairNewPumpCompatibilityActivity;
import com.pririrex.minimed.ui.menu.PumpNotificationOptionsUpdateActivity;
import com.pririrex.minimed.ui.menu.SelectNewSolvaVoActivity;
import com.pririrex.minimed.ui.menu.SyncToSyvaDorActivity;
import com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity;
import com.pririrex.minimed.ui.misc.ChangeSignInEditUserConsentActivity;
import com.pririrex.minimed.ui.misc.EditUserConsentActivity;
import com.pririrex.minimed.ui.misc.InvalidAccountTypeActivity;
import com.pririrex.minimed.ui.misc.PumpCommunicationErrorActivity;
import com.pririrex.minimed.ui.misc.UserConsentErrorActivity;
import com.pririrex.minimed.ui.simulation.SimulationConfigurationActivity;
import com.pririrex.minimed.ui.lansalia.AppStartupMessageActivity;
import com.pririrex.minimed.ui.lansalia.SyvadorSingleSignOnActivity;
import com.pririrex.minimed.ui.lansalia.EulaActivity;
import com.pririrex.minimed.ui.lansalia.GettingStartedActivity;
import com.pririrex.minimed.ui.lansalia.Intro1Activity;
import com.pririrex.minimed.ui.lansalia.Intro2Activity;
import com.pririrex.minimed.ui.lansalia.Intro3Activity;
import com.pririrex.minimed.ui.lansalia.NoBluetoothActivity;
import com.pririrex.minimed.ui.lansalia.PairPumpActivity;
import com.pririrex.minimed.ui.lansalia.PairPumpCompatibilityActivity;
import com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsActivity;
import com.pririrex.minimed.ui.lansalia.PumpPairedActivity;
import com.pririrex.minimed.ui.lansalia.SelectSolvaVoActivity;
import com.pririrex.minimed.ui.lansalia.SignInActivity;
import com.pririrex.minimed.ui.lansalia.SplashScreenActivity;
import com.pririrex.minimed.ui.lansalia.UserConsentActivity;
import com.pririrex.minimed.ui.lansalia.UsingMiniMedConnectActivity;
import com.pririrex.minimed.ui.lansalia.WelcomeActivity;
import app.infobox.injection.InfoBoxComponentProvider;
import app.infobox.injection.InfoBoxModule;

/**
 * Methods differ by name rather than by overloading, so each call site names its method
 * explicitly, and the parameter type decides which fields get filled.
 */
public interface ActivityComponent {

    /**
     * Injection only fills fields on the object passed in and returns nothing, so the splash
     * screen reads its dependencies from its own fields afterwards.
     */
    void injectSplashScreenActivity(SplashScreenActivity activity);

  // User Consent
  void injectUserConsentActivity(UserConsentActivity activity);
  void injectEditUserConsentActivity(EditUserConsentActivity activity);

  // Instruction.
  void injectInstructionActivity(InstructionActivity activity);

  void injectLicenseActivity(LicenseActivity licenseActivity);
  void injectAcknowledgementsActivity(AcknowledgementsActivity acknowledgementsActivity);
  /**
   * PumpGraphFragment has no injection method on this interface and goes through the subcomponent
   * returned by the next method instead.
   */
  void injectHomeActivity(HomeActivity homeActivity);
  /**
   * Builds a PumpGraphSubcomponent from the supplied FragmentModule. That child's only method
   * injects PumpGraphFragment, so the fragment needs a FragmentModule instance before it can be
   * injected.
   */
  PumpGraphSubcomponent createPumpGraphComponent(FragmentModule module);

  void injectAboutScreenActivity(AboutScreenActivity activity);
  void injectCheckOldPumpActivity(CheckOldPumpActivity activity);

  // Menu
  void injectMainMenuActivity(MainMenuActivity activity);
  void injectSyncToSyvaDorActivity(SyncToSyvaDorActivity activity);
  void injectDisplayOptionsActivity(DisplayOptionsActivity activity);
  void injectNoBluetoothMenuActivity(NoBluetoothMenuActivity activity);
  void injectNewPumpPairedActivity(NewPumpPairedActivity activity);
  /**
   * These are menu-side counterparts of the start-up screens declared further down. New-pump
   * pairing, SolvaVo selection and notification options each use a separate activity class, and so
   * a separate method, in each flow.
   */
  void injectSelectNewSolvaVoActivity(SelectNewSolvaVoActivity activity);
  void injectPairNewPumpCompatibilityActivity(PairNewPumpCompatibilityActivity activity);
  void injectPairNewPumpActivity(PairNewPumpActivity activity);
  void injectPumpNotificationOptionsUpdateActivity(PumpNotificationOptionsUpdateActivity activity);

  // MISC
  void injectInvalidAccountTypeActivity(InvalidAccountTypeActivity invalidAccountTypeActivity);
  void injectPumpCommunicationErrorActivity(PumpCommunicationErrorActivity pumpCommunicationErrorActivity);

  /**
   * SimulationConfigurationActivity and DiagnosticLogsActivity are injected the same way as the
   * other screens, and nothing in this interface limits them to particular builds.
   */
  void injectSimulationConfigurationActivity(SimulationConfigurationActivity simulationConfigurationActivity);
  void injectDiagnosticLogsActivity(DiagnosticLogsActivity diagnosticLogsActivity);
  void injectConnectDevicesActivity(ConnectDevicesActivity connectDevicesActivity);

  void injectWelcomeActivity(WelcomeActivity welcomeActivity);

  // Change Sign In User Consent
  void injectChangeSignInUserConsentActivity(ChangeSignInUserConsentActivity changeSignInUserConsentActivity);
  void injectChangeSignInActivity(ChangeSignInActivity changeSignInActivity);
  /**
   * The edit-consent screen of the change-sign-in flow has its own method, separate from
   * injectEditUserConsentActivity, because it is a different class.
   */
  void injectChangeSignInEditUserConsentActivity(ChangeSignInEditUserConsentActivity changeSignInEditUserConsentActivity);

  // Start Up Wizard
  void injectIntro1Activity(Intro1Activity intro1Activity);
  void injectIntro2Activity(Intro2Activity intro2Activity);
  void injectIntro3Activity(Intro3Activity intro3Activity);

  /**
   * SignInActivity and SyvadorSingleSignOnActivity are separate classes, so each sign-in path must
   * call its own method.
   */
  void injectSignInActivity(SignInActivity signInActivity);

  void injectSyvadorSingleSignOnActivity(SyvadorSingleSignOnActivity syvadorSingleSignOnActivity);

  void injectEulaActivity(EulaActivity eulaActivity);
  void injectUserConsentErrorActivity(UserConsentErrorActivity userConsentErrorActivity);

  /**
   * The home page fragments are injected by this activity-level injector rather than through a
   * subcomponent of their own, unlike PumpGraphFragment.
   */
  void injectHomePage1Fragment(HomePage1Fragment homePage1Fragment);
  void injectHomePage2Fragment(HomePage2Fragment homePage2Fragment);
  void injectHomePage3Fragment(HomePage3Fragment homePage3fragment);
  /**
   * Returns an InfoBoxComponentProvider built from the given InfoBoxModule. It is the second child
   * injector alongside createPumpGraphComponent, and what it injects is defined by that type, not
   * here.
   */
  InfoBoxComponentProvider createFragmentComponent(InfoBoxModule module);

  void injectUsingMiniMedConnectActivity(UsingMiniMedConnectActivity activity);
  void injectGettingStartedActivity(GettingStartedActivity activity);
  void injectChangeSignInEulaActivity(ChangeSignInEulaActivity activity);

  // Delete Pump/User
  void injectDeleteCurrentPumpActivity(DeleteCurrentPumpActivity deleteCurrentPumpActivity);
  void injectDeleteCurrentUserActivity(DeleteCurrentUserActivity deleteCurrentUserActivity);

  /**
   * AppStartupMessageActivity belongs to the start-up package. Each start-up pairing screen below
   * has a menu-side twin declared above, with its own method.
   */
  void injectAppStartupMessageActivity(AppStartupMessageActivity appStartupMessageActivity);
  void injectSelectSolvaVoActivity(SelectSolvaVoActivity selectSolvaVoActivity);

  void injectPairPumpActivity(PairPumpActivity pairPumpActivity);
  void injectPairPumpCompatibilityActivity(PairPumpCompatibilityActivity pairPumpCompatibilityActivity);
  void injectPumpNotificationOptionsActivity(PumpNotificationOptionsActivity pumpNotificationOptionsActivity);
  void injectNoBluetoothActivity(NoBluetoothActivity noBluetoothActivity);

  void injectPumpPairedActivity(PumpPairedActivity pumpPairedActivity);
}
