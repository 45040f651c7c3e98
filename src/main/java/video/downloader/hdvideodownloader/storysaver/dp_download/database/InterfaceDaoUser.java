/*
 * Operations for stored users (insert, bulk insert, delete, clear and read all), with DaoUser_Impl
 * supplying the SQL.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.database;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;

public interface InterfaceDaoUser {
    void insert(UserModel user);

    void insertAll(UserModel... users);

    void delete(UserModel user);

    void deleteAll();

    List<UserModel> getAll();
}
