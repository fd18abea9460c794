/*
 * Maps AdFreeEntitlement objects to rows of the ad_free table, whose columns are entitled (stored
 * as 0 or 1) and the integer id read and written through getValue and setValue. Writes go through
 * Room's prepared-statement adapters, and each write runs in its own transaction on Room's
 * coroutine executor. Reads come back as LiveData that Room re-queries whenever the ad_free table
 * is invalidated. All operations share the RoomDatabase passed to the constructor.
 */
package com.raltelor.safedayz.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltelor.safedayz.gate.AdFreeEntitlement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class AdFreeDaoImpl implements AdFreeDao {

    private final RoomDatabase database;
    /**
     * Upsert adapter: because id is the primary key, inserting an entitlement whose id already
     * exists replaces that row, so inserting (entitled=true, id=1) over (false, 1) leaves the
     * single row (1, 1).
     */
    private final EntityInsertionAdapter<AdFreeEntitlement> insertionAdapter;
    /**
     * Matches by primary key only; the entitled flag of the passed object plays no part in which
     * row is deleted.
     */
    private final EntityDeletionOrUpdateAdapter<AdFreeEntitlement> deletionAdapter;

    public AdFreeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AdFreeEntitlement>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ad_free` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdFreeEntitlement entity) {
                // SQLite has no boolean type, so true is stored as 1 and false as 0; getAdFree
                // turns any nonzero value back into true.
                statement.bindLong(1, entity.getEntitled() ? 1 : 0);
                statement.bindLong(2, entity.getValue());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AdFreeEntitlement>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ad_free` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdFreeEntitlement entity) {
                statement.bindLong(1, entity.getValue());
            }
        };
        // The update adapter is created but not kept.
        new EntityDeletionOrUpdateAdapter<AdFreeEntitlement>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ad_free` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdFreeEntitlement entity) {
                statement.bindLong(1, entity.getEntitled() ? 1 : 0);
                statement.bindLong(2, entity.getValue());
                statement.bindLong(3, entity.getValue());
            }
        };
    }

    @Override
    public LiveData<AdFreeEntitlement> getAdFree() {
        // The query takes no arguments; LIMIT 1 with no ORDER BY means that if several ids exist,
        // only one row is reported and nothing fixes which one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `ad_free`.`entitled` AS `entitled`, `ad_free`.`id` AS `id` FROM ad_free LIMIT 1", 0);
        // Room re-runs the Callable each time ad_free changes while the LiveData is observed; the
        // false flag runs the query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ad_free"}, false, new Callable<AdFreeEntitlement>() {
            @Override
            public AdFreeEntitlement call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);

                try {
                    int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    AdFreeEntitlement _result;
                    // An empty table yields null instead of an object, so observers must handle a
                    // missing entitlement.
                    if (_cursor.moveToFirst()) {
                        boolean _tmpEntitled;
                        int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEntitled);
                        _tmpEntitled = _tmp != 0;
                        // The constructor takes only the flag, so the id is copied in afterwards
                        // from the row.
                        _result = new AdFreeEntitlement(_tmpEntitled);
                        _result.setValue(_cursor.getInt(_cursorIndexOfValue));
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is reused by every re-run of call, so it is released only when
                // this Callable is finalized rather than after each query.
                _statement.release();
            }
        });
    }

    @Override
    public Object insert(final AdFreeEntitlement adFreeEntitlement, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the Callable on its transaction executor; the returned
        // Object is either the result or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    insertionAdapter.insert(adFreeEntitlement);
                    // Marking success before endTransaction is what commits; if insert throws,
                    // this is skipped and the finally rolls the write back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final AdFreeEntitlement adFreeEntitlement, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    // Deletes the row whose id matches; if no row has that id, nothing changes and
                    // no error is raised.
                    deletionAdapter.handle(adFreeEntitlement);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
