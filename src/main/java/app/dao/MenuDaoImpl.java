/*
 * Implements the three suspend calls of MenuDao by wrapping each database step in a Callable,
 * which CoroutinesRoom.execute runs on Room's executors before resuming the caller's continuation
 * with the result. The constructor builds the insertion adapter and the shared DELETE statement
 * once, and every later call reuses them. Both writes open a transaction inside the Callable and
 * end it in a finally block. The read maps each cursor row to a new Menu, then closes the cursor
 * and returns the pooled query in a finally block.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ir.dtap.model.Menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO over the `Menu` table. Inserts let SQLite pick the menuId, and reads return the
 * rows in menuId order.
 */
public final class MenuDaoImpl implements MenuDao {
   /**
    * The database that every adapter, statement and query here is bound to; it is set once in the
    * constructor.
    */
   private final RoomDatabase __db;

   /**
    * Its insert(List) binds and runs the INSERT once for each Menu, in list order.
    */
   private final EntityInsertionAdapter<Menu> __insertionAdapterOfMenu;

   /**
    * One DELETE statement reused across calls; each acquire must be paired with a release, as in
    * deleteAll.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   /**
    * Empty because every column maps directly to a long, String or int.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
   }

   public MenuDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfMenu = new EntityInsertionAdapter<Menu>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // nullif turns a menuId of 0 into NULL, so SQLite assigns the next key.
            return "INSERT OR ABORT INTO `Menu` (`menuId`,`name`,`type`) VALUES (nullif(?, 0),?,?)";
         }

         // Parameter positions follow the placeholders: 1 menuId, 2 name (bound as NULL when
         // absent), 3 type.
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Menu value) {
            statement.bindLong(1, value.getMenuId());
            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }
            statement.bindLong(3, value.getType());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM Menu";
            return _query;
         }
      };
   }

   @Override
   public Object insertMenus(final List<Menu> menus, final Continuation<? super Unit> $completion) {
      // true marks this as a write, so Room runs it on its transaction executor.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The whole list commits or rolls back together.
               __insertionAdapterOfMenu.insert(menus);
               // Without this call, endTransaction rolls back; an exception from insert, such as
               // an abort on a duplicate menuId, skips it.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // Acquired before the transaction and released in the outer finally, so it returns to
            // the pool even when the delete or the commit throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            try {
               __db.beginTransaction();
               try {
                  // The count of removed rows is discarded; an empty table is not an error.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object getMenus(final Continuation<? super List<Menu>> $completion) {
      final String _sql = "SELECT * FROM Menu ORDER BY menuId";
      // The query has no parameters, hence 0. It comes from a shared pool, so the finally below
      // must release it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Cancelling the calling coroutine fires this signal, which stops the running query.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Menu>>() {
         @Override
         @NonNull
         public List<Menu> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Each index is looked up once, before the loop; a missing column throws instead of
               // a wrong column being read.
               final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               // An empty table gives an empty list, never null.
               final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final Menu _item;
                  _item = new Menu();
                  _item.setMenuId(_cursor.getLong(_cursorIndexOfMenuId));
                  final String _tmpName;
                  // name may be NULL in the table, so it is checked before getString.
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  _item.setName(_tmpName);
                  // type was bound with bindLong on insert and is read back as an int.
                  _item.setType(_cursor.getInt(_cursorIndexOfType));
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
