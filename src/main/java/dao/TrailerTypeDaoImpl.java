/*
 * Stores and reads trailer types for TrailerTypeDao through suspend calls run by CoroutinesRoom on
 * the database given to the constructor. insertTrailerTypes writes a list through one INSERT OR
 * REPLACE statement inside a transaction. getTrailerTypes reads every row back into new
 * TrailerType objects, finding the columns by name.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ir.dtap.model.TrailerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO over the `TrailerType` table. The server's id is the key, so storing a type again
 * replaces the stored row.
 */
public final class TrailerTypeDaoImpl implements TrailerTypeDao {
   private final RoomDatabase __db;

   /**
    * Compiles and reuses the INSERT statement; bind fills its placeholders for each entity in the
    * list.
    */
   private final EntityInsertionAdapter<TrailerType> __insertionAdapterOfTrailerType;

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
   }

   public TrailerTypeDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfTrailerType = new EntityInsertionAdapter<TrailerType>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // The column order here differs from the table's (code comes last), so the bind
            // indices below follow this list, not the CREATE TABLE order.
            return "INSERT OR REPLACE INTO `TrailerType` (`id`,`name`,`maxWeight`,`minWeight`,`code`) VALUES (?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrailerType value) {
            // id and name are non-null in the entity, so they are bound without a null check.
            statement.bindString(1, value.getId());
            statement.bindString(2, value.getName());
            // Positions 3, 4 and 5 are maxWeight, minWeight and code as named in the query; each
            // int is widened to long for SQLite INTEGER.
            statement.bindLong(3, value.getMaxWeight());
            statement.bindLong(4, value.getMinWeight());
            statement.bindLong(5, value.getCode());
         }
      };
   }

   @Override
   public Object insertTrailerTypes(final List<TrailerType> trailerTypes,
       final Continuation<? super Unit> $completion) {
      // The true flag marks the call as a transaction, so Room runs it on its transaction executor
      // rather than its query executor.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The whole list commits or rolls back together.
               __insertionAdapterOfTrailerType.insert(trailerTypes);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object getTrailerTypes(final Continuation<? super List<TrailerType>> $completion) {
      final String _sql = "SELECT * FROM TrailerType";
      // Acquired from Room's shared statement pool with zero bound arguments, and released in
      // finally once the rows are read.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Cancelling the calling coroutine cancels the running query through this signal.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrailerType>>() {
         @Override
         @NonNull
         public List<TrailerType> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Columns are found by name because SELECT * gives no fixed order; a missing column
               // throws instead of reading the wrong data.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfMaxWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "maxWeight");
               final int _cursorIndexOfMinWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "minWeight");
               final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
               // An empty table gives an empty list, never null.
               final List<TrailerType> _result = new ArrayList<TrailerType>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final TrailerType _item;
                  _item = new TrailerType();
                  _item.setId(_cursor.getString(_cursorIndexOfId));
                  _item.setName(_cursor.getString(_cursorIndexOfName));
                  _item.setMaxWeight(_cursor.getInt(_cursorIndexOfMaxWeight));
                  _item.setMinWeight(_cursor.getInt(_cursorIndexOfMinWeight));
                  _item.setCode(_cursor.getInt(_cursorIndexOfCode));
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Closing the cursor and releasing the statement in finally returns both even when
               // reading a row throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
