/*
 * Reads and writes AugmentedSkuDetails rows in the sku_details table, implementing
 * PurchaseLocalSource on the RoomDatabase given to the constructor. Single writes go through an
 * upsert adapter inside a transaction on Room's coroutine executor. observePurchases returns
 * LiveData that re-queries all rows when sku_details changes, while getPurchaseBySku is a one-shot
 * suspend lookup. refreshPurchase wraps the interface's default implementation in a Room
 * transaction, so whatever it does through this DAO commits or rolls back as a unit.
 */
package com.raltelor.safedayz.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsDaoImpl implements PurchaseLocalSource {
   private final RoomDatabase database;
   /**
    * Upsert keyed on sku, the primary key: inserting details for an existing sku replaces the
    * whole row, including canPurchase.
    */
   private final EntityInsertionAdapter<AugmentedSkuDetails> insertionAdapter;

   public SkuDetailsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<AugmentedSkuDetails>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `sku_details` (`canPurchase`,`sku`,`type`,`price`,`title`,`descriptions`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, AugmentedSkuDetails entity) {
            // Placeholders are numbered from 1 in column order; canPurchase is stored as 1 or 0.
            statement.bindLong(1, entity.getCanPurchase() ? 1L : 0L);
            // sku is declared NOT NULL with no default, so binding null here makes the insert fail
            // instead of storing a row.
            if (entity.getSku() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getSku());
            }

            // The remaining text columns are nullable, so null fields are stored as SQL NULL and
            // come back as null from getString.
            if (entity.getType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getType());
            }

            if (entity.getPrice() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPrice());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getTitle());
            }

            if (entity.getDescriptions() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getDescriptions());
            }

            if (entity.getOriginalJson() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getOriginalJson());
            }

         }
      };
      // The prepared update statement is created but not kept.
      new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "UPDATE sku_details SET canPurchase = ? WHERE sku = ?";
         }
      };
   }

   @Override
   public LiveData<List<AugmentedSkuDetails>> observePurchases() {
      // There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `sku_details`.`canPurchase` AS `canPurchase`, `sku_details`.`sku` AS `sku`, `sku_details`.`type` AS `type`, `sku_details`.`price` AS `price`, `sku_details`.`title` AS `title`, `sku_details`.`descriptions` AS `descriptions`, `sku_details`.`originalJson` AS `originalJson` FROM sku_details", 0);
      // Room re-runs the Callable whenever sku_details is invalidated while the LiveData has
      // observers, delivering a fresh list each time.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"sku_details"}, false, new Callable<List<AugmentedSkuDetails>>() {
         @Override
         public List<AugmentedSkuDetails> call() {
            Cursor _cursor = DBUtil.query(SkuDetailsDaoImpl.this.database, _statement, false, null);

            List<AugmentedSkuDetails> _result;
            try {
               int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
               int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptions");
               int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
               // Pre-sizes the list from the row count; an empty table gives an empty list rather
               // than null.
               _result = new ArrayList<>(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext visits each row once; for
               // example, three rows give three items in cursor order.
               while(true) {
                  if (!_cursor.moveToNext()) {
                     break;
                  }

                  boolean _tmpCanPurchase;
                  int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCanPurchase);
                  // Any nonzero stored value counts as true.
                  _tmpCanPurchase = _tmp != 0;
                  String _tmpSku = _cursor.getString(_cursorIndexOfSku);
                  String _tmpType = _cursor.getString(_cursorIndexOfType);
                  String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpDescriptions = _cursor.getString(_cursorIndexOfDescriptions);
                  String _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                  AugmentedSkuDetails _item = new AugmentedSkuDetails(_tmpCanPurchase, _tmpSku, _tmpType, _tmpPrice, _tmpTitle, _tmpDescriptions, _tmpOriginalJson);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         protected void finalize() {
            // The query is shared by every re-run, so it is released only when the Callable is
            // finalized.
            _statement.release();
         }
      });
   }

   @Override
   public Object refreshPurchase(final SkuDetails purchase, Continuation<? super SkuDetails> continuation) {
      // withTransaction suspends until a transaction is open and passes its continuation in, so
      // the default body's calls back into this DAO run on that transaction and commit together.
      return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super SkuDetails>, Object>() {
         @Override
         public Object invoke(Continuation<? super SkuDetails> transactionContinuation) {
            return PurchaseLocalSource.DefaultImpls.refreshPurchase(SkuDetailsDaoImpl.this, purchase, transactionContinuation);
         }
      }, continuation);
   }

   @Override
   public Object insertPurchase(final AugmentedSkuDetails augmentedSkuDetails, Continuation<? super Unit> continuation) {
      // The true flag puts the write on Room's transaction executor; the explicit begin and commit
      // mean that an insert which throws is rolled back in finally.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SkuDetailsDaoImpl.this.database.beginTransaction();

            try {
               SkuDetailsDaoImpl.this.insertionAdapter.insert(augmentedSkuDetails);
               SkuDetailsDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               SkuDetailsDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object getPurchaseBySku(String sku, Continuation<? super AugmentedSkuDetails> continuation) {
      // sku is the primary key, so at most one row can match.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `sku_details`.`canPurchase` AS `canPurchase`, `sku_details`.`sku` AS `sku`, `sku_details`.`type` AS `type`, `sku_details`.`price` AS `price`, `sku_details`.`title` AS `title`, `sku_details`.`descriptions` AS `descriptions`, `sku_details`.`originalJson` AS `originalJson` FROM sku_details WHERE sku = ?", 1);
      // A null sku binds NULL, and since sku = NULL is never true in SQL, the lookup then returns
      // null.
      if (sku == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, sku);
      }

      // The false flag runs the read on the query executor without a transaction.
      return CoroutinesRoom.execute(this.database, false, new Callable<AugmentedSkuDetails>() {
         @Override
         public AugmentedSkuDetails call() {
            Cursor _cursor = DBUtil.query(SkuDetailsDaoImpl.this.database, _statement, false, null);

            try {
               int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
               int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptions");
               int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
               AugmentedSkuDetails _result;
               if (_cursor.moveToFirst()) {
                  boolean _tmpCanPurchase;
                  int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCanPurchase);
                  _tmpCanPurchase = _tmp != 0;
                  String _tmpSku = _cursor.getString(_cursorIndexOfSku);
                  String _tmpType = _cursor.getString(_cursorIndexOfType);
                  String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpDescriptions = _cursor.getString(_cursorIndexOfDescriptions);
                  String _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                  _result = new AugmentedSkuDetails(_tmpCanPurchase, _tmpSku, _tmpType, _tmpPrice, _tmpTitle, _tmpDescriptions, _tmpOriginalJson);
               } else {
                  // No match yields null, which the caller receives as the suspend result.
                  _result = null;
               }

               return _result;
            } finally {
               _cursor.close();
               // Unlike the LiveData query, this statement serves a single lookup, so it is
               // released here right after use.
               _statement.release();
            }
         }
      }, continuation);
   }
}
