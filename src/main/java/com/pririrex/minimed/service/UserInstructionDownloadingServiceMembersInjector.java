package com.pririrex.minimed.service;

import auth.AuthService;

import app.instruction2.UserInstructionManager;

/**
 * Writes fields directly with no null check, so a null argument is stored as is.
 */
public final class UserInstructionDownloadingServiceMembersInjector implements dagger.MembersInjector<UserInstructionDownloadingService> {
  private final javax.inject.Provider<AuthService> preferencesProvider;

  private final javax.inject.Provider<UserInstructionManager> downloaderProvider;

  public UserInstructionDownloadingServiceMembersInjector(javax.inject.Provider<AuthService> preferencesProvider,
      javax.inject.Provider<UserInstructionManager> downloaderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static dagger.MembersInjector<UserInstructionDownloadingService> create(
      javax.inject.Provider<AuthService> preferencesProvider, javax.inject.Provider<UserInstructionManager> downloaderProvider) {
    return new UserInstructionDownloadingServiceMembersInjector(preferencesProvider, downloaderProvider);
  }

  @Override
  public void injectMembers(UserInstructionDownloadingService instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDownloader(instance, downloaderProvider.get());
  }

  public static void injectPreferences(
      UserInstructionDownloadingService instance, AuthService preferences) {
    instance.preferences = preferences;
  }

  public static void injectDownloader(
      UserInstructionDownloadingService instance, UserInstructionManager downloader) {
    instance.downloader = downloader;
  }

}
