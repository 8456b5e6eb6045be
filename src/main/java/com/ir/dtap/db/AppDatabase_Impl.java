/*
 * Opens, creates, checks and empties the app's SQLite database through Room, and hands out one DAO
 * per table kind. createOpenHelper wires a RoomOpenHelper delegate whose callbacks build the four
 * tables on a new database, drop them on a destructive migration, and on each open compare the
 * tables on disk with the entities before the database is used. createInvalidationTracker names
 * the same four tables so that observers hear of writes to them. The DAO getters build each DAO
 * lazily, once, and share it among threads through volatile fields and a lock on the database.
 */
package com.ir.dtap.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.MenuDao;
import app.dao.MenuDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;
import dao.TrailerTypeDao;
import dao.TrailerTypeDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style implementation of AppDatabase, schema version 2. Room.databaseBuilder finds this
 * class by its name. The TrailerType table is created with the same columns as the 1 to 2
 * migration in AppUtils, so a migrated database passes the schema check below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
   // Set at most once by userDao(); volatile so that a thread that sees it non-null also sees a
   // fully built DAO without taking the lock.
   private volatile UserDao _userDao;

   // Built lazily by menuDao() and guarded the same way as _userDao.
   private volatile MenuDao _menuDao;

   // Built lazily by notificationDao() and guarded the same way as _userDao.
   private volatile NotificationDao _notificationDao;

   // Built lazily by trailerTypeDao() and guarded the same way as _userDao.
   private volatile TrailerTypeDao _trailerTypeDao;

   @Override
   @NonNull
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The identity hash passed twice at the end is checked against the row stored in
      // room_master_table when an existing database opens, so the table shapes below and that hash
      // must change together.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Each CREATE must match the column map built for the same table in onValidateSchema.
            // For instance, `token` is TEXT NOT NULL here and is listed with notNull true there; a
            // differing type, NOT NULL flag or key position makes the next open fail validation.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `userInfo` TEXT, `token` TEXT NOT NULL, `refreshToken` TEXT, `expireDateTime` TEXT, PRIMARY KEY(`id`))");
            // User and TrailerType take their key from the entity, while Menu and Notification
            // number their rows themselves through AUTOINCREMENT.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`menuId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`readNotification` INTEGER NOT NULL, `notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `date` TEXT, `body` TEXT, `code` TEXT, `image` TEXT, `title` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `TrailerType` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` INTEGER NOT NULL, `maxWeight` INTEGER NOT NULL, `minWeight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Records the identity hash so that later opens can tell whether the file was written
            // for this schema.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69d4e71cb8f7b9dc1f695a54b0cdafd8')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // Runs when no migration path exists and destructive fallback is allowed;
            // createAllTables recreates the tables afterwards, so every stored row is lost.
            _db.execSQL("DROP TABLE IF EXISTS `User`");
            _db.execSQL("DROP TABLE IF EXISTS `Menu`");
            _db.execSQL("DROP TABLE IF EXISTS `Notification`");
            _db.execSQL("DROP TABLE IF EXISTS `TrailerType`");
            // Registered callbacks hear of the drop only after every table is gone.
            if (mCallbacks != null) {
               for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                  mCallbacks.get(_i).onDestructiveMigration(_db);
               }
            }
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase _db) {
            // Runs after createAllTables on a new database, so callbacks can seed the fresh
            // tables.
            if (mCallbacks != null) {
               for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                  mCallbacks.get(_i).onCreate(_db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // mDatabase is set and the invalidation tracker prepared before the callbacks run, so
            // a callback that reads or writes through Room already sees a working database whose
            // writes reach observers.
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
            // Triggers that keep FTS tables in sync are dropped before migrations run; none of the
            // four tables here is an FTS table.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         // Left empty: no table here needs work once migrations finish.
         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         /**
          * Compares each table as it is on disk with the entity it stands for. The first table
          * that differs makes the result invalid, and its message shows both shapes.
          */
         @Override
         protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // TableInfo.Column takes name, type, NOT NULL, position in the primary key (0 when not
            // part of it) and default value. Here id, with position 1, is the single-column key
            // matching PRIMARY KEY(`id`).
            final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
            _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUser.put("userInfo", new TableInfo.Column("userInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUser.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUser.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUser.put("expireDateTime", new TableInfo.Column("expireDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
            // TableInfo.read asks SQLite for the table as it is on disk. Equality covers columns,
            // foreign keys and indices, and a missing table reads with no columns, so it differs.
            final TableInfo _existingUser = TableInfo.read(_db, "User");
            if (! _infoUser.equals(_existingUser)) {
               return new RoomOpenHelper.ValidationResult(false, "User(com.ir.dtap.model.User).\n"
                       + " Expected:\n" + _infoUser + "\n"
                       + " Found:\n" + _existingUser);
            }
            // Menu has three columns; menuId is both NOT NULL and at key position 1, matching its
            // AUTOINCREMENT declaration.
            final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(3);
            _columnsMenu.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsMenu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsMenu.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoMenu = new TableInfo("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
            final TableInfo _existingMenu = TableInfo.read(_db, "Menu");
            if (! _infoMenu.equals(_existingMenu)) {
               return new RoomOpenHelper.ValidationResult(false, "Menu(com.ir.dtap.model.Menu).\n"
                       + " Expected:\n" + _infoMenu + "\n"
                       + " Found:\n" + _existingMenu);
            }
            // readNotification and notificationId are the only NOT NULL columns; the six text
            // columns accept null, as in the CREATE statement.
            final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(8);
            _columnsNotification.put("readNotification", new TableInfo.Column("readNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
            final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
            if (! _infoNotification.equals(_existingNotification)) {
               return new RoomOpenHelper.ValidationResult(false, "Notification(com.ir.dtap.model.Notification).\n"
                       + " Expected:\n" + _infoNotification + "\n"
                       + " Found:\n" + _existingNotification);
            }
            // TrailerType is keyed by a TEXT id, unlike the INTEGER keys above, and every one of
            // its five columns is NOT NULL.
            final HashMap<String, TableInfo.Column> _columnsTrailerType = new HashMap<String, TableInfo.Column>(5);
            _columnsTrailerType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTrailerType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTrailerType.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTrailerType.put("maxWeight", new TableInfo.Column("maxWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTrailerType.put("minWeight", new TableInfo.Column("minWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysTrailerType = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesTrailerType = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoTrailerType = new TableInfo("TrailerType", _columnsTrailerType, _foreignKeysTrailerType, _indicesTrailerType);
            final TableInfo _existingTrailerType = TableInfo.read(_db, "TrailerType");
            if (! _infoTrailerType.equals(_existingTrailerType)) {
               return new RoomOpenHelper.ValidationResult(false, "TrailerType(com.ir.dtap.model.TrailerType).\n"
                       + " Expected:\n" + _infoTrailerType + "\n"
                       + " Found:\n" + _existingTrailerType);
            }
            // Reached only when all four tables match, which lets the open proceed.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "69d4e71cb8f7b9dc1f695a54b0cdafd8", "69d4e71cb8f7b9dc1f695a54b0cdafd8");
      // The configured name picks the database file, and the configured factory builds the helper;
      // opening that helper later calls back into the delegate above.
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   @NonNull
   protected InvalidationTracker createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // Only these four tables are watched, and there are no FTS shadow tables or views, so both
      // maps stay empty. A new entity needs its table added here for its observers to be notified.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Menu","Notification","TrailerType");
   }

   /**
    * Empties every table in one transaction. It must not run on the main thread.
    */
   @Override
   public void clearAllTables() {
      // assertNotMainThread throws on the main thread unless the builder allowed main-thread
      // queries.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // The four DELETEs commit together; a failure in any one rolls all of them back through
         // endTransaction in finally.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `User`");
         _db.execSQL("DELETE FROM `Menu`");
         _db.execSQL("DELETE FROM `Notification`");
         _db.execSQL("DELETE FROM `TrailerType`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // After the transaction ends, a full WAL checkpoint writes the deletions into the main
         // file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
         // skipped when the caller still holds an outer one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO interface to the type converters its implementation needs;
      // TrailerTypeDaoImpl reports none.
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(MenuDao.class, MenuDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(TrailerTypeDao.class, TrailerTypeDaoImpl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // Empty: the database defines no auto-migration specs, and getAutoMigrations below returns
      // no migrations, so upgrades rely on the migrations given to the builder.
      final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
      return _autoMigrationSpecsSet;
   }

   @Override
   public List<Migration> getAutoMigrations(
       @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
      return Arrays.asList();
   }

   @Override
   public UserDao userDao() {
      // Fast path without the lock once the DAO exists.
      if (_userDao != null) {
         return _userDao;
      } else {
         // The second null check inside the lock stops two threads that both saw null from
         // building two DAOs.
         synchronized(this) {
            if(_userDao == null) {
               _userDao = new UserDaoImpl(this);
            }
            return _userDao;
         }
      }
   }

   @Override
   public MenuDao menuDao() {
      // Same double-checked pattern as userDao().
      if (_menuDao != null) {
         return _menuDao;
      } else {
         synchronized(this) {
            if(_menuDao == null) {
               _menuDao = new MenuDaoImpl(this);
            }
            return _menuDao;
         }
      }
   }

   @Override
   public NotificationDao notificationDao() {
      // Same double-checked pattern as userDao().
      if (_notificationDao != null) {
         return _notificationDao;
      } else {
         synchronized(this) {
            if(_notificationDao == null) {
               _notificationDao = new NotificationDaoImpl(this);
            }
            return _notificationDao;
         }
      }
   }

   @Override
   public TrailerTypeDao trailerTypeDao() {
      // Same double-checked pattern as userDao().
      if (_trailerTypeDao != null) {
         return _trailerTypeDao;
      } else {
         synchronized(this) {
            if(_trailerTypeDao == null) {
               _trailerTypeDao = new TrailerTypeDaoImpl(this);
            }
            return _trailerTypeDao;
         }
      }
   }
}
