/*
 * Builds the SQLite side of BillingDb. It creates the sku_details, purchase and ad_free tables,
 * and when a file is opened it checks that file against the expected column layout. It also hands
 * out one DAO instance of each kind. Room calls createOpenHelper and createInvalidationTracker
 * while initializing the database. The open callback then sets mDatabase and starts the
 * invalidation tracker, which the DAOs' LiveData queries rely on to re-run when their tables
 * change. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.raltelor.safedayz.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BillingDb_Impl extends BillingDb {
  /**
   * Created lazily by skuDetailsDao; the field is volatile so the unlocked read there sees a fully
   * published instance.
   */
  private volatile PurchaseLocalSource skuDetailsDaoInstance;

  private volatile AdFreeDao adFreeDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version; the first string passed after the delegate must
    // match the identity hash written into room_master_table below, or Room rejects the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sku_details` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `descriptions` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ad_free` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single identity row even if the tables are created again after a
        // drop.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a69ea3b56b04f13a6d55d0ab0530af0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; the three drops mirror createAllTables, and registered
        // callbacks are told afterwards so they can react to the data loss.
        _db.execSQL("DROP TABLE IF EXISTS `sku_details`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `ad_free`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection for RoomDatabase, then prepares the invalidation tracker on
        // it before any registered callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before a migration; this schema declares
        // no FTS tables, so onPostMigrate has nothing to re-create.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, NOT NULL flag, primary-key position (0 when not
        // part of the key) and no default; for example, sku is TEXT, NOT NULL and key position 1,
        // which makes it the sole primary key.
        final HashMap<String, TableInfo.Column> _columnsSkuDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("descriptions", new TableInfo.Column("descriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkuDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkuDetails = new TableInfo("sku_details", _columnsSkuDetails, _foreignKeysSkuDetails, _indicesSkuDetails);
        // Reads the live table's layout from the file; equals compares columns, foreign keys and
        // indices, so an added, dropped or retyped column fails validation.
        final TableInfo _existingSkuDetails = TableInfo.read(_db, "sku_details");
        if (! _infoSkuDetails.equals(_existingSkuDetails)) {
          // Returning false reports the mismatch to RoomOpenHelper with both layouts in the
          // message; once one table fails, the later tables are not checked.
          return new RoomOpenHelper.ValidationResult(false, "sku_details(com.raltelor.safedayz.models.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoSkuDetails + "\n"
                  + " Found:\n" + _existingSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(2);
        // The purchase id is an INTEGER primary key declared AUTOINCREMENT, so SQLite assigns it
        // when a row is inserted without one.
        _columnsPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase(com.raltelor.safedayz.models.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        final HashMap<String, TableInfo.Column> _columnsAdFree = new HashMap<String, TableInfo.Column>(2);
        _columnsAdFree.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFree.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdFree = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdFree = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdFree = new TableInfo("ad_free", _columnsAdFree, _foreignKeysAdFree, _indicesAdFree);
        final TableInfo _existingAdFree = TableInfo.read(_db, "ad_free");
        if (! _infoAdFree.equals(_existingAdFree)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_free(com.raltelor.safedayz.models.AdFree).\n"
                  + " Expected:\n" + _infoAdFree + "\n"
                  + " Found:\n" + _existingAdFree);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a69ea3b56b04f13a6d55d0ab0530af0", "4eb9dea519915687f356ab08eb354313");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation can change
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so observers never see some tables emptied and
      // others not.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sku_details`");
      _db.execSQL("DELETE FROM `purchase`");
      _db.execSQL("DELETE FROM `ad_free`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so the inTransaction
      // check skips it while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The DAOs' createLiveData calls name ad_free and sku_details, and those tables must be
    // registered here to be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sku_details","purchase","ad_free");
  }

  @Override
  public AdFreeDao adFreeDao() {
    // Double-checked creation: the fast path skips locking once the DAO exists, and the re-check
    // inside the lock stops two threads from each building one.
    if (adFreeDaoInstance != null) {
      return adFreeDaoInstance;
    } else {
      synchronized(this) {
        if(adFreeDaoInstance == null) {
          adFreeDaoInstance = new AdFreeDaoImpl(this);
        }
        return adFreeDaoInstance;
      }
    }
  }

  @Override
  public PurchaseLocalSource skuDetailsDao() {
    if (skuDetailsDaoInstance != null) {
      return skuDetailsDaoInstance;
    } else {
      synchronized(this) {
        if(skuDetailsDaoInstance == null) {
          skuDetailsDaoInstance = new SkuDetailsDaoImpl(this);
        }
        return skuDetailsDaoInstance;
      }
    }
  }
}
