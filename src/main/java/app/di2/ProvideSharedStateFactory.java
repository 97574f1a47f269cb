package app.di2;

import com.pririrex.minimed.ui.util.UndoRedoHistory;

public abstract class ProvideSharedStateFactory implements ej.d_2<UndoRedoHistory> {
	/**
	 * Static only. Each call yields a new, empty UndoRedoHistory.
	 */
	public static UndoRedoHistory provideSharedState(AppModule module) {
		return ej.g_2.f(module.provideSharedState());
	}
}
