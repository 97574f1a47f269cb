/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.rx2.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import io.reactivex.Single;

/** A model that writes itself through its table's adapter; each write runs on subscription. */
public class BaseRXModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseRXModel> adapter() {
        return (ModelAdapter<BaseRXModel>) FlowManager.getModelAdapter(getClass());
    }

    public Single<Boolean> save() {
        return Single.fromCallable(() -> adapter().save(this));
    }

    public Single<Long> insert() {
        return Single.fromCallable(() -> adapter().insert(this));
    }

    public Single<Boolean> update() {
        return Single.fromCallable(() -> adapter().update(this));
    }

    public Single<Boolean> delete() {
        return Single.fromCallable(() -> adapter().delete(this));
    }

    public Single<Boolean> exists() {
        return Single.fromCallable(() -> adapter().exists(this));
    }
}
