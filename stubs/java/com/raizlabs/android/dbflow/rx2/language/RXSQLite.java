/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/** RxJava 2 forms of a queriable; each runs its query on subscription. */
public class RXSQLite {

    public static <T> RXModelQueriable<T> rx(ModelQueriable<T> queriable) {
        return new RXModelQueriable<>(queriable);
    }

    public static class RXModelQueriable<T> {
        private final ModelQueriable<T> queriable;

        RXModelQueriable(ModelQueriable<T> queriable) {
            this.queriable = queriable;
        }

        public Single<List<T>> queryList() {
            return Single.fromCallable(queriable::queryList);
        }

        public Maybe<T> querySingle() {
            return Maybe.fromCallable(queriable::querySingle);
        }

        public Single<Long> count() {
            return Single.fromCallable(queriable::count);
        }
    }
}
