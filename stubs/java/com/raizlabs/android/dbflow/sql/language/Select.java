/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT of some columns (all when none are given). */
public class Select {
    private final String head;

    public Select(IProperty... properties) {
        StringBuilder builder = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            builder.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            builder.append(i == 0 ? "" : ",").append(properties[i].getQuery());
        }
        head = builder.append(' ').toString();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(head, table);
    }
}
