/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stores or deletes a list of models with one adapter, inside the transaction. */
public final class FastStoreModelTransaction<TModel> implements ITransaction {

    private final ModelAdapter<TModel> modelAdapter;
    private final List<TModel> models;

    FastStoreModelTransaction(Builder<TModel> builder) {
        modelAdapter = builder.modelAdapter;
        models = builder.models;
    }

    public static <TModel> Builder<TModel> deleteBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : models) {
            modelAdapter.delete(model, databaseWrapper);
        }
    }

    public static final class Builder<TModel> {
        final ModelAdapter<TModel> modelAdapter;
        final List<TModel> models = new ArrayList<>();

        Builder(ModelAdapter<TModel> modelAdapter) {
            this.modelAdapter = modelAdapter;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
