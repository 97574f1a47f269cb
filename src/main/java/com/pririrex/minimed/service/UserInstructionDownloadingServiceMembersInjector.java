/*
 * A Dagger members injector that fills the authService and downloader fields of
 * UserInstructionDownloadingService, one value from each of its two providers. create is a static
 * factory that is equivalent to the constructor.
 */
package com.pririrex.minimed.service;

import auth.AuthService;

import app.instruction2.UserInstructionManager;

public final class UserInstructionDownloadingServiceMembersInjector implements dagger.MembersInjector<UserInstructionDownloadingService> {
  private final javax.inject.Provider<AuthService> authServiceProvider;

  private final javax.inject.Provider<UserInstructionManager> downloaderProvider;

  public UserInstructionDownloadingServiceMembersInjector(javax.inject.Provider<AuthService> authServiceProvider,
      javax.inject.Provider<UserInstructionManager> downloaderProvider) {
    this.authServiceProvider = authServiceProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static dagger.MembersInjector<UserInstructionDownloadingService> create(
      javax.inject.Provider<AuthService> authServiceProvider, javax.inject.Provider<UserInstructionManager> downloaderProvider) {
    return new UserInstructionDownloadingServiceMembersInjector(authServiceProvider, downloaderProvider);
  }

  @Override
  public void injectMembers(UserInstructionDownloadingService instance) {
    // Every injection asks each provider for a value, authService first and then downloader.
    // Whether repeated injections share an instance depends on how each provider is scoped.
    injectAuthService(instance, authServiceProvider.get());
    injectDownloader(instance, downloaderProvider.get());
  }

  public static void injectAuthService(
      UserInstructionDownloadingService instance, AuthService authService) {
    // The fields are package-private, so this class, in the same package, assigns them directly.
    instance.authService = authService;
  }

  public static void injectDownloader(
      UserInstructionDownloadingService instance, UserInstructionManager downloader) {
    instance.downloader = downloader;
  }

}
