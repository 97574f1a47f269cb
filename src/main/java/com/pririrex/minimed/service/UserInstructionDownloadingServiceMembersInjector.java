package com.pririrex.minimed.service;

import auth.AuthService;

import app.instruction2.UserInstructionManager;

/**
 * Writes fields directly with no null check, so a null argument is stored as is.
 */
public final class UserInstructionDownloadingServiceMembersInjector implements dagger.MembersInjector<UserInstructionDownloadingService> {

  public static void injectPreferences(
      UserInstructionDownloadingService instance, AuthService preferences) {
    instance.preferences = preferences;
  }

  public static void injectDownloader(
      UserInstructionDownloadingService instance, UserInstructionManager downloader) {
    instance.downloader = downloader;
  }

}
