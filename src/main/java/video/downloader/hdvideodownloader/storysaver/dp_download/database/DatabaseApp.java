package video.downloader.hdvideodownloader.storysaver.dp_download.database;

import android.content.Context;

import d.w.k_2;

public abstract class DatabaseApp extends k_2 {
    public abstract InterfaceDaoUser userDao();
    public abstract InterfaceUserDaoSaved savedUserDao();


    public static DatabaseApp databaseApp = null;


    /**
     * Lazily builds one shared instance on the application context, so no activity context is
     * retained.
     */
    public static DatabaseApp getDatabase(Context context) {
        if (databaseApp == null) {
            k_2.a builder = d.v.a.l(context.getApplicationContext(), DatabaseApp.class, "instadp");
            builder.i = false;
            builder.j = true;
            builder.h = true;
            databaseApp = (DatabaseApp) builder.b();
        }
        return databaseApp;
    }

    /**
     * Drops the cached instance, so the next getDatabase call builds a new one.
     */
    public static void destroyInstance() {
        databaseApp = null;
    }
}
