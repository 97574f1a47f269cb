package app.appstatus;

import com.pririrex.minimed.data.repository.TypedRepository;

/**
 * Every get call reads the repository provider again and builds a new AppStatusManagerImpl.
 */
public final class AppStatusManagerFactory implements ej.d_2<AppStatusManagerImpl> {
  private final ik.a_2<TypedRepository> repositoryProvider;

  public AppStatusManagerFactory(ik.a_2<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppStatusManagerImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static AppStatusManagerFactory create(ik.a_2<TypedRepository> repositoryProvider) {
    return new AppStatusManagerFactory(repositoryProvider);
  }

  /**
   * Goes through the package-private constructor.
   */
  public static AppStatusManagerImpl newInstance(TypedRepository repository) {
    return new AppStatusManagerImpl(repository);
  }
}
