/*
 * Forwards ORMLite's create and upgrade callbacks to two abstract hooks, so subclasses put their
 * schema work in onCreateTables and onUpgradeTables. getDao wraps each DAO it returns in the
 * unchecked Dao wrapper and turns ORMLite's checked SQLException into IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * ORMLite open helper whose DAOs throw unchecked exceptions.
 */
public abstract class BaseDatabaseHelper extends OrmLiteSqliteOpenHelper {

    protected BaseDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
        super(context, databaseName, factory, databaseVersion, configFileId);
    }

    public abstract void onCreateTables(SQLiteDatabase db, ConnectionSource connectionSource);

    public abstract void onUpgradeTables(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        onCreateTables(db, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onUpgradeTables(db, connectionSource, oldVersion, newVersion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D extends com.j256.ormlite.dao.Dao<T, ?>, T> D getDao(Class<T> clazz) {
        try {
            com.j256.ormlite.dao.Dao<T, Object> dao = super.getDao(clazz);
            // The cast to D is unchecked, so a caller that expects a DAO type that Dao does not
            // extend gets a ClassCastException at its own assignment, not here.
            return (D) new Dao<>(dao);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
