package pump.packaging;

import app.bridarex.PackageUpdateService;
import app.bridarex.PackageUpdateServiceImpl;
import ej.d_2;
import ej.g_2;

/**
 * Provides the package update service from the Bridarex module.
 */
public final class ManagerProvider implements d_2<PackageUpdateService> {
  private final BridarexApiProvider module;

  private final ik.a_2<PackageUpdateServiceImpl> firstProvider;

  private final ik.a_2<PackageManager2> secondProvider;

  /**
   * Only stores the providers. The module is not consulted until get is called.
   */
  public ManagerProvider(BridarexApiProvider module,
      ik.a_2<PackageUpdateServiceImpl> firstProvider,
      ik.a_2<PackageManager2> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ManagerProvider create(BridarexApiProvider module,
      ik.a_2<PackageUpdateServiceImpl> firstProvider,
      ik.a_2<PackageManager2> secondProvider) {
    return new ManagerProvider(module, firstProvider, secondProvider);
  }

  /**
   * Takes bj.a_2 providers, not ik.a_2. A caller holding ik.a_2 providers must convert them as get
   * does.
   */
  public static PackageUpdateService provide(BridarexApiProvider module,
      bj.a_2<PackageUpdateServiceImpl> firstProvider,
      bj.a_2<PackageManager2> secondProvider) {
    return g_2.f(module.getApi(firstProvider, secondProvider));
  }

  @Override
  public PackageUpdateService get() {
    // The module is asked again on every get call, with both providers passed through ej.c_2.a
    // first.
    return provide(module, ej.c_2.a(firstProvider), ej.c_2.a(secondProvider));
  }
}
