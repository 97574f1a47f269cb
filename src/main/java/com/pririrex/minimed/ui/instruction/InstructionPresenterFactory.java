/*
 * Static factory that builds an InstructionPresenter by passing its four dependencies straight to
 * the package-private constructor, with no checks of its own.
 */
package com.pririrex.minimed.ui.instruction;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.util.PageNavigator;

import app.instruction2.UserInstructionManager;

import dagger.internal.Factory;

public final class InstructionPresenterFactory {
  public static InstructionPresenter create(Context context, UserInstructionManager repository,
      PageNavigator navigator, LansaLiaManager appSetup) {
    return new InstructionPresenter(context, repository, navigator, appSetup);
  }
}
