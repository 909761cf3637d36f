/*
 * A Room callback that acts on one of two databases, chosen by the kind given at construction. On
 * the playlist database it installs two triggers on both create and open, and IF NOT EXISTS makes
 * the repeat harmless. The triggers keep play_order dense within each playlist. On the work
 * database each open deletes old finished workspec rows inside a transaction.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.concurrent.TimeUnit;

public final class DatabaseCallback extends RoomDatabase.Callback {
	
	// 0: playlist database, anything else: work database
	public final int kind;
	
	public DatabaseCallback(int kind) {
		this.kind = kind;
	}
	
	@Override
	public void onCreate(final SupportSQLiteDatabase db) {
		switch (kind) {
			case 0:
				/* Create triggers */
				// enforce consistent member 'play_order'
				db.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_reorder_insert BEFORE INSERT ON tbl_playlist_members BEGIN UPDATE tbl_playlist_members SET play_order = play_order + 1 WHERE new.playlist_id == playlist_id AND play_order >= new.play_order;END;");
				// Deleting order 1 from 0,1,2 moves row 2 down to 1, closing the gap.
				db.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_reorder_delete AFTER DELETE ON tbl_playlist_members BEGIN UPDATE tbl_playlist_members SET play_order = play_order - 1 WHERE old.playlist_id == playlist_id AND old.play_order < play_order;END;");
				return;
			default:
				return;
		}
	}
	
	@Override
	public final void onDestructiveMigration(SupportSQLiteDatabase db) {
	
	}
	
	@Override
	public final void onOpen(final SupportSQLiteDatabase db) {
		switch (kind) {
			case 0:
				/* Recreate triggers */
				// enforce consistent member 'play_order'
				db.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_reorder_insert BEFORE INSERT ON tbl_playlist_members BEGIN UPDATE tbl_playlist_members SET play_order = play_order + 1 WHERE new.playlist_id == playlist_id AND play_order >= new.play_order;END;");
				db.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_reorder_delete AFTER DELETE ON tbl_playlist_members BEGIN UPDATE tbl_playlist_members SET play_order = play_order - 1 WHERE old.playlist_id == playlist_id AND old.play_order < play_order;END;");
				return;
			default:
				// prune finished work specs older than the retention threshold
				db.beginTransaction();
				try {
					// A row goes only when its start plus retention is over a day old and no
					// dependency naming it as prerequisite points at a workspec outside states 2,
					// 3 and 5.
					db.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (period_start_time + minimum_retention_duration) < "
							+ (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
							+ " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				return;
		}
	}
	
}
