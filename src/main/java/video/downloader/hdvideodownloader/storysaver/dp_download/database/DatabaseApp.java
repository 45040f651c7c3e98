/*
 * Declares the Room database with two DAO accessors and keeps one lazily built instance, stored in
 * a file named instadp.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DatabaseApp extends RoomDatabase {
    public abstract InterfaceDaoUser userDao();
    public abstract InterfaceUserDaoSaved savedUserDao();


    public static DatabaseApp databaseApp = null;


    /**
     * Synchronized so concurrent first calls build a single database. The application context
     * keeps no Activity alive. A version change without a migration drops and recreates the
     * tables, losing stored users, and queries may run on the main thread.
     */
    public static synchronized DatabaseApp getDatabase(Context context) {
        if (databaseApp == null) {
            RoomDatabase.Builder<DatabaseApp> builder = Room.databaseBuilder(context.getApplicationContext(), DatabaseApp.class, "instadp");
            builder.fallbackToDestructiveMigration();
            builder.allowMainThreadQueries();
            databaseApp = builder.build();
        }
        return databaseApp;
    }

    /**
     * Only clears the reference; the next getDatabase call builds a new instance.
     */
    public static void destroyInstance() {
        databaseApp = null;
    }
}
