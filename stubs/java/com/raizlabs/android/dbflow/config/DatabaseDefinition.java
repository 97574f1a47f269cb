/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.runtime.ContentResolverNotifier;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One database: its tables (model adapters), its open helper and its transactions. */
public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private final List<ModelAdapter<?>> adapterList = new ArrayList<>();
    private OpenHelper openHelper;
    private DatabaseConfig databaseConfig;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
        adapterList.add(modelAdapter);
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        return adapterList;
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    void applyDatabaseConfig(DatabaseConfig config) {
        this.databaseConfig = config;
    }

    public synchronized OpenHelper getHelper() {
        if (openHelper == null) {
            if (databaseConfig != null && databaseConfig.openHelperCreator() != null) {
                openHelper = databaseConfig.openHelperCreator().createHelper(this, null);
            } else {
                openHelper = new FlowSQLiteOpenHelper(this, null);
            }
        }
        return openHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    public ContentResolverNotifier getModelNotifier() {
        return databaseConfig == null ? null : databaseConfig.modelNotifier();
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public boolean isDatabaseIntegrityOk() {
        return getHelper().isDatabaseIntegrityOk();
    }

    public synchronized void destroy() {
        if (openHelper != null) {
            openHelper.closeDB();
            openHelper = null;
        }
    }
}
