/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** The conditions, order and limit of a SELECT or DELETE. */
public class Where<T> extends BaseModelQueriable<T> {

    Where(From<T> from) {
        super(from);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(orderTerm(property, ascending));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }
}
