/*
 * ORMLite helper for the video database at schema version 1, with its table config read from a raw
 * resource. It creates the video record table and hands upgrades to the migration code.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;
import video.slide.image.creator.maker.slide.migration.DatabaseMigration;

public class VideoDatabaseHelper extends BaseDatabaseHelper {

	protected VideoDatabaseHelper(String databaseName) {
		super(VideoEditorApplication.getAppContext(), databaseName, null, 1, R.raw.ormlite_config);
	}

	/**
	 * Returns a new helper on every call; callers keep the instance.
	 */
	public static synchronized VideoDatabaseHelper create(String databaseName) {
		return new VideoDatabaseHelper(databaseName);
	}

	@Override
	public void onCreateTables(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, MyVideo.VideoRecord.class);
		} catch (SQLException e) {
			// A table creation failure aborts with an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgradeTables(SQLiteDatabase db, ConnectionSource connectionSource, int from, int to) {
		// Both versions are passed on so the migration can handle the range between them.
		DatabaseMigration.migrateRange(db, connectionSource, from, to);
	}

}
