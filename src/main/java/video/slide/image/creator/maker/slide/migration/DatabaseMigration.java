/*
 * Steps a database schema from an old version number toward a new one through an ordered set of
 * enum constants. migrateRange calls migrateOne repeatedly. Each call picks the first constant, in
 * declaration order, whose isApplicable accepts the current version, runs its migrate and jumps to
 * that constant's level. Each constant's rule is oldVersion < level and the levels ascend, so the
 * lowest pending step always wins.
 */
package video.slide.image.creator.maker.slide.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public enum DatabaseMigration {
    MigrationLegacy(1) {
        @Override
        protected void migrate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion) {
            // Nothing to do here.
        }

        @Override
        protected boolean isApplicable(int oldVersion) {
            return oldVersion < 1;
        }
    },

    Migration2(2) {
        @Override
        protected void migrate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion) {

        }

        @Override
        protected boolean isApplicable(int oldVersion) {
            return oldVersion < 2;
        }
    },

    Migration3(3) {
        @Override
        protected void migrate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion) {

        }

        @Override
        protected boolean isApplicable(int oldVersion) {
            return oldVersion < 3;
        }
    },

    Migration4(4) {
        @Override
        protected void migrate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion) {

        }

        @Override
        protected boolean isApplicable(int oldVersion) {
            return oldVersion < 4;
        }
    };

    /**
     * Version the database reaches once this constant's migrate has run; migrateOne returns it as
     * the next version.
     */
    protected final int level;

    DatabaseMigration(int level) {
        this.level = level;
    }

    protected abstract void migrate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion);

    /**
     * Base rule accepts only the version one below level; each of the four constants overrides it
     * with oldVersion < level.
     */
    protected boolean isApplicable(int oldVersion) {
        return oldVersion == level - 1;
    }

    /**
     * Example: going from 2 to 4, the first pass picks Migration3 and returns 3, and the second
     * picks Migration4 and returns 4, ending the loop.
     */
    public static void migrateRange(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        int currentVersion = oldVersion;
        while (currentVersion < newVersion) {
            currentVersion = migrateOne(sqLiteDatabase, connectionSource, currentVersion);
        }
    }

    public static int migrateOne(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion) {
        int nextVersion = oldVersion;
        DatabaseMigration applicableMigration = null;
        for (DatabaseMigration migration : values()) {
            if (migration.isApplicable(oldVersion)) {
                applicableMigration = migration;

                break;
            }
        }

        // When no constant applies, for instance with oldVersion 4 or higher, oldVersion is
        // returned unchanged.
        if (applicableMigration != null) {
            applicableMigration.migrate(sqLiteDatabase, connectionSource, oldVersion);
            nextVersion = applicableMigration.level;
        }

        return nextVersion;
    }
}
