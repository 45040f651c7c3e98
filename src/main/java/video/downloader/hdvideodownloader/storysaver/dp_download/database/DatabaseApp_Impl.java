/*
 * Concrete Room database that creates and checks the User table at schema version 8 and builds the
 * SQLite open helper from the configuration. It also creates each DAO lazily. When the database
 * opens, onOpen stores it and starts the invalidation tracker before running registered callbacks.
 * The table's column list has to agree in createAllTables, validateMigration and DaoUser_Impl's
 * queries.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DatabaseApp_Impl extends DatabaseApp {
    /**
     * Volatile, with double-checked locking in the accessors, so each DAO is built once and other
     * threads see it only fully constructed.
     */
    private volatile InterfaceUserDaoSaved savedUserDaoInstance;
    private volatile InterfaceDaoUser userDaoInstance;

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 8 is the schema version; if the stored version differs and no migration applies, the
        // builder's destructive fallback drops and recreates the tables.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(8) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // Changing these columns requires matching changes in validateMigration, in
                // DaoUser_Impl's SQL and in the identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`description` TEXT, `dp` TEXT, `hd_dp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_private` INTEGER NOT NULL, `is_verified` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `username` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash string passed to RoomOpenHelper, which lets Room check on
                // open that the file's schema matches this code.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f312b79bf3260ccf9f1354659b94ab88\")");
            }

            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only User; the destructive fallback calls this before createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `User`");
            }

            public void onCreate(SupportSQLiteDatabase db) {
                if (DatabaseApp_Impl.this.mCallbacks != null) {
                    int size = DatabaseApp_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(DatabaseApp_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before internalInitInvalidationTracker, which sets up
                // change tracking on the opened database.
                DatabaseApp_Impl.this.mDatabase = db;
                DatabaseApp_Impl.this.internalInitInvalidationTracker(db);
                if (DatabaseApp_Impl.this.mCallbacks != null) {
                    int size = DatabaseApp_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DatabaseApp_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Builds the expected User table and compares it with the one read from disk. In each
            // Column, the boolean means NOT NULL and the number is the primary-key position, so id
            // is NOT NULL and key column 1. Foreign keys and indices are expected to be empty, and
            // any mismatch throws IllegalStateException.
            public void validateMigration(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(9);
                hashMap.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                hashMap.put("dp", new TableInfo.Column("dp", "TEXT", false, 0));
                hashMap.put("hd_dp", new TableInfo.Column("hd_dp", "TEXT", false, 0));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0));
                hashMap.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                hashMap.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                TableInfo expected = new TableInfo("User", hashMap, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "User");
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle User(com.candy.instaprofile.models.User).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
            }
        }, "f312b79bf3260ccf9f1354659b94ab88");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // Without a context the open helper cannot be built, so configuration fails immediately.
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>();
        Map<String, Set<String>> viewTables = Collections.emptyMap();
        // Tracks only the User table, with no shadow tables or views, so observers are notified of
        // changes to that table alone.
        return new InvalidationTracker(this, hashMap, viewTables, new String[]{"User"});
    }

    public void clearAllTables() {
    }

    public InterfaceDaoUser userDao() {
        InterfaceDaoUser userDao;
        // Fast path without locking once the DAO exists.
        if (this.userDaoInstance != null) {
            return this.userDaoInstance;
        }
        synchronized (this) {
            if (this.userDaoInstance == null) {
                this.userDaoInstance = new DaoUser_Impl(this);
            }
            userDao = this.userDaoInstance;
        }
        return userDao;
    }

    public InterfaceUserDaoSaved savedUserDao() {
        InterfaceUserDaoSaved savedUserDao;
        if (this.savedUserDaoInstance != null) {
            return this.savedUserDaoInstance;
        }
        synchronized (this) {
            if (this.savedUserDaoInstance == null) {
                // Built lazily under the same lock pattern as userDao.
                this.savedUserDaoInstance = new SavedUserDao_Impl(this);
            }
            savedUserDao = this.savedUserDaoInstance;
        }
        return savedUserDao;
    }
}
