/*
 * Same five operations as InterfaceDaoUser, returned by savedUserDao, where DatabaseApp_Impl backs
 * it with SavedUserDao_Impl.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.database;

import java.util.List;

import video.downloader.hdvideodownloader.storysaver.dp_download.models.UserModel;

public interface InterfaceUserDaoSaved {
    void insert(UserModel user);

    void insertAll(UserModel... users);

    void delete(UserModel user);

    void deleteAll();

    List<UserModel> getAll();
}
