package app.pump.connection;

import app.pump.PostConnectionRoutine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostConnectionRoutineFactory implements Factory<PostConnectionRoutine> {
    private final ConnectionModule module;

    public PostConnectionRoutineFactory(ConnectionModule module) {
        this.module = module;
    }

    @Override
    public PostConnectionRoutine get() {
        return Preconditions.checkNotNullFromProvides(module.getPostConnectionRoutine());
    }

    public static PostConnectionRoutineFactory create(ConnectionModule module) {
        return new PostConnectionRoutineFactory(module);
    }
}
