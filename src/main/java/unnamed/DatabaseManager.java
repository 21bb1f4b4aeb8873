/*
 * Owns the database helper and the DAO for video records, and runs DatabaseTask units inside a
 * SQLite transaction, either directly or when a task is posted on the event bus. init() must run
 * before use, since it subscribes to the bus and opens the database that runTransaction and getDao
 * rely on.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.slide.image.creator.maker.events.Bus;
import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class DatabaseManager {
	private VideoDatabaseHelper helper;
	private Dao<MyVideo.VideoRecord, String> dao;

	private String dbName;
	private static int count = 0;

	protected DatabaseManager() {

	}

	/**
	 * Gives access to the single AppDatabaseManager built from the application context.
	 */
	public static AppDatabaseManager getManager() {
		return AppDatabaseManager.getInstance(VideoEditorApplication.getAppContext());
	}

	private void openDatabase(String dbName) {
		this.dbName = dbName;
		SLogger.verboseFormat("db name is %d, %s", 1, dbName);
		helper = VideoDatabaseHelper.create(dbName);
		dao = helper.getDao(MyVideo.VideoRecord.class);
		SLogger.verboseFormat("databaseHelper name is %s", helper.getDatabaseName());
	}

	/**
	 * If the task throws, setTransactionSuccessful is skipped, so endTransaction rolls the changes
	 * back; exceptions are reported rather than rethrown.
	 */
	public void runTransaction(DatabaseTask task) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			task.execute(this);

			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			ErrorReporter.report(e);
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
		} catch (Throwable e) {
			db.endTransaction();
		}
	}

	protected void init() {
		Bus.subscribe(this);
		openDatabase("VideoEditor.db");
	}

	public Dao<MyVideo.VideoRecord, String> getDao() {
		return dao;
	}

	/**
	 * Posted tasks are delivered on the main thread, as the annotation asks, so their transaction
	 * runs there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBackgroundThread(DatabaseTask task) {
		runTransaction(task);
	}

}
