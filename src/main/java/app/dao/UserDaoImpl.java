/*
 * Implements UserDao against a Room database for the User table. The user's info is stored as a
 * string produced by UserInfoConverter and parsed back on read. The constructor builds an
 * insertion adapter, an update adapter and shared SQL statements, all bound to the given database.
 * The suspend-style methods run this work through CoroutinesRoom.execute, and each write runs
 * inside its own transaction. Writes bind the five columns in table order, while getUser maps the
 * first row of a full-table query back into a User, or gives null when the table is empty.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ir.dtap.model.User;

import app.binding.UserInfoConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDaoImpl implements UserDao {
   /**
    * Database that every adapter and statement below is bound to; it also opens the transactions
    * and runs the queries.
    */
   private final RoomDatabase __db;

   private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

   /**
    * A single converter instance serves the insert, update and read paths, so serializing and
    * parsing of userInfo stay paired.
    */
   private final UserInfoConverter converter = new UserInfoConverter();

   private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   private final SharedSQLiteStatement __preparedStmtOfUpdateTokens;

    /**
     * No type converters need to be supplied from outside, because UserInfoConverter is created
     * directly in this class.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
    }

   public UserDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // INSERT OR REPLACE means a row whose id already exists is overwritten instead of
            // raising a conflict.
            return "INSERT OR REPLACE INTO `User` (`id`,`userInfo`,`token`,`refreshToken`,`expireDateTime`) VALUES (?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final User value) {
            statement.bindLong(1, value.getId());
            // When the serialized info is null it is stored as SQL NULL; token, by contrast, is
            // always bound with bindString and so must be non-null.
            final String _tmp = converter.serializeUserInfo(value.getInfo());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }
            statement.bindString(3, value.getToken());
            if (value.getRefreshToken() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getRefreshToken());
            }
            if (value.getExpireDateTime() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getExpireDateTime());
            }
         }
      };
      this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // OR ABORT makes a constraint failure abort the statement; there are six placeholders,
            // five for the SET values and one for the WHERE id.
            return "UPDATE OR ABORT `User` SET `id` = ?,`userInfo` = ?,`token` = ?,`refreshToken` = ?,`expireDateTime` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final User value) {
            statement.bindLong(1, value.getId());
            final String _tmp = converter.serializeUserInfo(value.getInfo());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }
            statement.bindString(3, value.getToken());
            if (value.getRefreshToken() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getRefreshToken());
            }
            if (value.getExpireDateTime() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getExpireDateTime());
            }
            // Placeholder 6 is the WHERE key; binding the same id as placeholder 1 selects the row
            // and leaves its id unchanged.
            statement.bindLong(6, value.getId());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM User";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateTokens = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Placeholders are ordered refreshToken, token, id, which is why updateTokens binds
            // them in that order and not in the order of its own arguments.
            final String _query = "UPDATE User SET refreshToken = ?, token = ? WHERE id = ?";
            return _query;
         }
      };
   }

   @Override
   public Object insertUsers(final User[] users, final Continuation<? super Unit> $completion) {
      // The true flag tells Room the body runs in a transaction, which the Callable opens itself;
      // its result resumes $completion.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // All users are inserted in one transaction: if any insert throws,
               // setTransactionSuccessful is skipped and endTransaction rolls back every row of
               // the batch.
               __insertionAdapterOfUser.insert(users);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Running endTransaction in finally ensures the transaction is closed; it commits
               // only when setTransactionSuccessful was reached.
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateUser(final User user, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // handle runs the UPDATE keyed on this user's id; if no row has that id, nothing
               // changes and no error is raised.
               __updateAdapterOfUser.handle(user);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateTokens(final long id, final String refreshToken, final String token,
       final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // The shared statement is acquired here and released in the outer finally whether or
            // not the update succeeds, so later calls can reuse it.
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTokens.acquire();
            int _argIndex = 1;
            // Both tokens are bound with bindString, so callers must pass non-null values.
            _stmt.bindString(_argIndex, refreshToken);
            _argIndex = 2;
            _stmt.bindString(_argIndex, token);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, id);
            try {
               __db.beginTransaction();
               try {
                  // Example: id 7 with tokens "r" and "t" runs UPDATE User SET refreshToken='r',
                  // token='t' WHERE id=7; an unknown id updates zero rows without error.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfUpdateTokens.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object getUser(final Continuation<? super User> $completion) {
      final String _sql = "SELECT * FROM User";
      // The query has no placeholders, hence an argument count of 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The signal lets cancellation of the calling coroutine cancel the running query.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag means this read runs without a transaction.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
         @Override
         @Nullable
         public User call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Columns are looked up by name, so a missing column throws instead of reading the
               // wrong index.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
               final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
               final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
               final int _cursorIndexOfExpireDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDateTime");
               final User _result;
               // Only the first row is read; any further users in the table are ignored, and an
               // empty table yields null.
               if (_cursor.moveToFirst()) {
                  _result = new User();
                  _result.setId(_cursor.getLong(_cursorIndexOfId));
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfUserInfo)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfUserInfo);
                  }
                  // A NULL userInfo stays null instead of being passed to parseUserInfo.
                  _result.setInfo(_tmp == null ? null : converter.parseUserInfo(_tmp));
                  // token is read without a null check, matching the non-null binding on write.
                  _result.setToken(_cursor.getString(_cursorIndexOfToken));
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfRefreshToken);
                  }
                  _result.setRefreshToken(_tmp_2);
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfExpireDateTime)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getString(_cursorIndexOfExpireDateTime);
                  }
                  _result.setExpireDateTime(_tmp_3);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // The cursor is closed and the pooled query released even if mapping throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
