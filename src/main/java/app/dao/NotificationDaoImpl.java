/*
 * Implements the four suspend calls of NotificationDao. Each call wraps its SQL in a Callable that
 * CoroutinesRoom.execute runs on Room's executors, then resumes the caller with the result. The
 * constructor builds one insertion adapter, one deletion adapter and one shared UPDATE statement
 * from the RoomDatabase, and the DAO methods reuse them on every call. The three writes each run
 * inside a transaction that is begun and ended within the Callable. The read maps cursor rows to
 * new Notification objects, newest id first, and closes the cursor and returns the pooled query in
 * a finally block.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ir.dtap.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO over the `Notification` table. Inserts let SQLite pick the notificationId, and
 * reads return the newest notification first.
 */
public final class NotificationDaoImpl implements NotificationDao {
   /**
    * The database that all adapters, statements and queries here are bound to; it is set once in
    * the constructor.
    */
   private final RoomDatabase __db;

   /**
    * Used only by insertNotification; binds one Notification into the INSERT below.
    */
   private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

   /**
    * Used only by deleteNotification; it deletes by primary key alone.
    */
   private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

   /**
    * Shared UPDATE for updateStatus; acquire and release must be paired on every call.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

   /**
    * Empty because every column maps directly to an int or a String.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.<Class<?>>emptyList();
   }

   public NotificationDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // nullif turns a notificationId of 0 into NULL, so SQLite assigns the next key.
            return "INSERT OR ABORT INTO `Notification` (`readNotification`,`notificationId`,`time`,`date`,`body`,`code`,`image`,`title`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
         }

         // Positions follow the column list: 1 readNotification, 2 notificationId, then 3 to 8 for
         // time, date, body, code, image and title. A null String becomes SQL NULL.
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Notification value) {
            statement.bindLong(1, value.getReadNotification());
            statement.bindLong(2, value.getNotificationId());
            if (value.getTime() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getTime());
            }
            if (value.getDate() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getDate());
            }
            if (value.getBody() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getBody());
            }
            if (value.getCode() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getCode());
            }
            if (value.getImage() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getImage());
            }
            if (value.getTitle() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getTitle());
            }
         }
      };
      // Only notificationId is bound, so the other fields of the Notification passed in do not
      // affect which row is removed.
      this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            return "DELETE FROM `Notification` WHERE `notificationId` = ?";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Notification value) {
            statement.bindLong(1, value.getNotificationId());
         }
      };
      // The first placeholder takes the new flag and the second the row id, in that order.
      this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "UPDATE Notification SET readNotification = ? WHERE notificationId = ?";
            return _query;
         }
      };
   }

   @Override
   public Object insertNotification(final Notification notification,
       final Continuation<? super Unit> $completion) {
      // true marks a write, so Room runs this on its transaction executor.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfNotification.insert(notification);
               // endTransaction commits only after this line; if the insert throws, for example on
               // a duplicate notificationId, the row is rolled back.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteNotification(final Notification notification,
       final Continuation<? super Unit> $completion) {
      // Runs as a write on the transaction executor, like the insert.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // Matches by notificationId. If no row has that id, nothing is removed.
               __deletionAdapterOfNotification.handle(notification);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateStatus(final int status, final int notificationId,
       final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
            // Arguments bind in placeholder order. For example, updateStatus(1, 7) sets
            // readNotification to 1 on the row whose notificationId is 7.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, status);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, notificationId);
            // The outer finally returns the statement to the pool even when the update or the
            // commit throws.
            try {
               __db.beginTransaction();
               try {
                  // When no row has the id, zero rows change and no error is raised.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfUpdateStatus.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object getNotifications(final Continuation<? super List<Notification>> $completion) {
      // DESC puts the highest id first. For example, stored ids 3, 5 and 9 come back as 9, 5, 3.
      final String _sql = "SELECT * FROM Notification ORDER BY notificationId DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Cancelling the calling coroutine fires this signal, which stops the query.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false marks a read, so no transaction executor is needed.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notification>>() {
         @Override
         @NonNull
         public List<Notification> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // All eight indexes are resolved once, before the loop; a missing column throws
               // rather than reading the wrong one.
               final int _cursorIndexOfReadNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "readNotification");
               final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
               final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
               final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
               final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               // An empty table gives an empty list, never null.
               final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final Notification _item;
                  _item = new Notification();
                  _item.setReadNotification(_cursor.getInt(_cursorIndexOfReadNotification));
                  // notificationId is read as an int, although it is bound with bindLong on insert
                  // and delete.
                  _item.setNotificationId(_cursor.getInt(_cursorIndexOfNotificationId));
                  // Each nullable text column is checked with isNull, so a NULL column leaves the
                  // field null.
                  _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
                  _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate));
                  _item.setBody(_cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody));
                  _item.setCode(_cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode));
                  _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
                  _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Closing the cursor and then releasing the query returns the pooled statement even
               // when the mapping throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
