/*
 * Room data-access implementation that stores saved user profiles in the `user` table (SQLite
 * table names ignore case, so `User` and `user` are the same table). The constructor prepares an
 * insert-or-replace adapter, a delete-by-id adapter and a shared delete-all statement. Every write
 * method wraps its adapter or statement call in begin, set-successful and end transaction steps,
 * so an exception skips setTransactionSuccessful and the change is rolled back. getAll reads every
 * row back into UserModel objects, column by column.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;

public class SavedUserDao_Impl implements InterfaceUserDaoSaved {
    private final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so a row that clashes on a unique or primary key is removed
     * before the new one is written.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUser;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @Override
    public void delete(final UserModel user) {
      __db.beginTransaction();
      try {
        // Only the model's id is bound, so every other field of the passed model is ignored when
        // matching the row.
        __deletionAdapterOfUser.handle(user);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    @Override
    public void deleteAll() {
      // The statement is shared and reused, so it must be handed back with release; that happens
      // in finally, after the transaction ends, even when the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        __preparedStmtOfDeleteAll.release(_stmt);
      }
    }

    @Override
    public List<UserModel> getAll() {
      final String _sql = "SELECT * FROM user";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = __db.query(_statement);
      try {
        // Each column index is looked up once, before the loop; getColumnIndexOrThrow throws
        // IllegalArgumentException if the table lacks any of these nine columns.
        final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
        final int _cursorIndexOfDp = _cursor.getColumnIndexOrThrow("dp");
        final int _cursorIndexOfHdDp = _cursor.getColumnIndexOrThrow("hd_dp");
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("is_private");
        final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("is_verified");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
        final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
        // Presized to the row count; an empty table gives an empty list, never null.
        final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final UserModel _item;
          // hd_dp2 and createdDate are never read here, so they stay null on every model returned.
          _item = new UserModel();
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _item.setDescription(_tmpDescription);
          final String _tmpDp;
          _tmpDp = _cursor.getString(_cursorIndexOfDp);
          _item.setDp(_tmpDp);
          final String _tmpHd_dp;
          _tmpHd_dp = _cursor.getString(_cursorIndexOfHdDp);
          _item.setHd_dp(_tmpHd_dp);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final boolean _tmpIs_private;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          // Booleans are stored as integers, and any nonzero value reads as true: 1 gives true, 0
          // gives false.
          _tmpIs_private = _tmp != 0;
          _item.setIs_private(_tmpIs_private);
          final boolean _tmpIs_verified;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerified);
          _tmpIs_verified = _tmp_1 != 0;
          _item.setIs_verified(_tmpIs_verified);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item.setName(_tmpName);
          final String _tmpUser_id;
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
          _item.setUser_id(_tmpUser_id);
          final String _tmpUsername;
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          _item.setUsername(_tmpUsername);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing the cursor and releasing the pooled query in finally frees both even when a
        // column lookup throws.
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public void insert(final UserModel user) {
      __db.beginTransaction();
      try {
        __insertionAdapterOfUser.insert(user);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    // All users go in one transaction.
    @Override
    public void insertAll(final UserModel... users) {
      __db.beginTransaction();
      try {
        __insertionAdapterOfUser.insert(users);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

  public SavedUserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a model that keeps its default id 0 writes
        // NULL for id, while id 7 is written as 7.
        return "INSERT OR REPLACE INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final UserModel value) {
        // Each string field that is null is bound as SQL NULL, since bindString does not accept
        // null.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        if (value.getDp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDp());
        }
        if (value.getHd_dp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHd_dp());
        }
        // Placeholders 1 to 9 follow the column order in createQuery, so adding a column means
        // changing both the query and these indices together.
        stmt.bindLong(4, value.getId());
        // Booleans are written as 1 for true and 0 for false, the same encoding getAll reads back.
        final int _tmp = value.isIs_private() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1 = value.isIs_verified() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUser_id());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsername());
        }
      }
    };
    // INSERT OR ABORT adapter; it is built but not kept.
    new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final UserModel value) {
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        if (value.getDp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDp());
        }
        if (value.getHd_dp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHd_dp());
        }
        stmt.bindLong(4, value.getId());
        final int _tmp = value.isIs_private() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1 = value.isIs_verified() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUser_id());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsername());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the row count that handle returns is dropped by delete.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final UserModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Clears every row; it binds no arguments, so one compiled statement can be acquired and
    // released again for each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

}
