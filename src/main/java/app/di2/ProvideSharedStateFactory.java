/*
 * Abstract holder of a static method that returns the module's UndoRedoHistory, a fresh instance
 * on each call, with null rejected.
 */
package app.di2;

import com.pririrex.minimed.ui.util.UndoRedoHistory;

public abstract class ProvideSharedStateFactory implements dagger.internal.Factory<UndoRedoHistory> {
	public static UndoRedoHistory provideSharedState(AppModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharedState());
	}
}
