/*
 * Implements the user DAO on Room with prepared statements against the User table. Each write runs
 * in a transaction that commits only if the statement completes; a thrown exception skips
 * setTransactionSuccessful, and endTransaction then rolls the work back. insert replaces on key
 * conflict, insertAll aborts on conflict, and delete matches only by id. deleteAll empties the
 * table, and getAll maps every row back to a new UserModel.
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

public class DaoUser_Impl implements InterfaceDaoUser {
    private final RoomDatabase roomDatabase;
    /**
     * Used by insert, so saving a user whose id already exists overwrites that row.
     */
    private final EntityInsertionAdapter<UserModel> insertOrReplaceAdapter;
    private final EntityInsertionAdapter<UserModel> insertOrAbortAdapter;
    private final EntityDeletionOrUpdateAdapter<UserModel> deletionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public DaoUser_Impl(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<UserModel>(roomDatabase) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the AUTOINCREMENT key assigns one.
                // For example, a model with id 0 gets the next row id, while id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            // Indexes 1 to 9 follow the column order in the query. Null strings are bound as SQL
            // NULL because bindString rejects null.
            public void bind(SupportSQLiteStatement statement, UserModel userModel) {
                if (userModel.getDescription() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userModel.getDescription());
                }
                if (userModel.getDp() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userModel.getDp());
                }
                if (userModel.getHd_dp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userModel.getHd_dp());
                }
                statement.bindLong(4, userModel.getId());
                // Booleans are stored as 1 or 0 in the NOT NULL INTEGER columns.
                statement.bindLong(5, userModel.isIs_private() ? 1 : 0);
                statement.bindLong(6, userModel.isIs_verified() ? 1 : 0);
                if (userModel.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userModel.getName());
                }
                if (userModel.getUser_id() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, userModel.getUser_id());
                }
                if (userModel.getUsername() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userModel.getUsername());
                }
            }
        };
        // Used by insertAll: a key conflict throws, and since all models share one transaction,
        // none from that call is kept.
        this.insertOrAbortAdapter = new EntityInsertionAdapter<UserModel>(roomDatabase) {
            public String createQuery() {
                return "INSERT OR ABORT INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            // Must bind in the same order as the replace adapter, since both queries use the same
            // column list.
            public void bind(SupportSQLiteStatement statement, UserModel userModel) {
                if (userModel.getDescription() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userModel.getDescription());
                }
                if (userModel.getDp() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userModel.getDp());
                }
                if (userModel.getHd_dp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userModel.getHd_dp());
                }
                statement.bindLong(4, userModel.getId());
                statement.bindLong(5, userModel.isIs_private() ? 1 : 0);
                statement.bindLong(6, userModel.isIs_verified() ? 1 : 0);
                if (userModel.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userModel.getName());
                }
                if (userModel.getUser_id() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, userModel.getUser_id());
                }
                if (userModel.getUsername() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userModel.getUsername());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserModel>(roomDatabase) {
            public String createQuery() {
                // Only the id is used; a model whose id matches no row deletes nothing and raises
                // no error.
                return "DELETE FROM `User` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, UserModel userModel) {
                statement.bindLong(1, userModel.getId());
            }
        };
        // Compiled once and handed out through acquire and release, so each acquire must be paired
        // with a release.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // SQLite table names ignore case, so user here matches the table created as User.
                return "DELETE FROM user";
            }
        };
    }

    public void insert(UserModel user) {
        this.roomDatabase.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(user);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    public void insertAll(UserModel... users) {
        this.roomDatabase.beginTransaction();
        try {
            this.insertOrAbortAdapter.insert(users);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    public void delete(UserModel user) {
        this.roomDatabase.beginTransaction();
        try {
            this.deletionAdapter.handle(user);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    public void deleteAll() {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back for reuse even if the update throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    public List<UserModel> getAll() {
        // Zero bind arguments; the query is taken from Room's pool and released in finally.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        Cursor cursor = this.roomDatabase.query(roomQuery);
        try {
            // Column positions are looked up once by name; getColumnIndexOrThrow throws if the
            // table lacks a column, before any row is read.
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int dpIndex = cursor.getColumnIndexOrThrow("dp");
            int hdDpIndex = cursor.getColumnIndexOrThrow("hd_dp");
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int isPrivateIndex = cursor.getColumnIndexOrThrow("is_private");
            int isVerifiedIndex = cursor.getColumnIndexOrThrow("is_verified");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int userIdIndex = cursor.getColumnIndexOrThrow("user_id");
            int usernameIndex = cursor.getColumnIndexOrThrow("username");
            // Sized from the row count; an empty table returns an empty list, not null.
            ArrayList<UserModel> users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UserModel user = new UserModel();
                user.setDescription(cursor.getString(descriptionIndex));
                user.setDp(cursor.getString(dpIndex));
                user.setHd_dp(cursor.getString(hdDpIndex));
                user.setId(cursor.getInt(idIndex));
                // Starts true and flips only for a stored 0, so any nonzero value such as 2 reads
                // as verified, matching how is_private is read.
                boolean verified = true;
                user.setIs_private(cursor.getInt(isPrivateIndex) != 0);
                if (cursor.getInt(isVerifiedIndex) == 0) {
                    verified = false;
                }
                user.setIs_verified(verified);
                user.setName(cursor.getString(nameIndex));
                user.setUser_id(cursor.getString(userIdIndex));
                user.setUsername(cursor.getString(usernameIndex));
                users.add(user);
            }
            return users;
        } finally {
            // Closes the cursor and returns the query to the pool even if reading a row throws.
            cursor.close();
            roomQuery.release();
        }
    }
}
