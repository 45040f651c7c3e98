/*
 * Saved-user record whose fields match the columns the DAO writes and reads, except hd_dp2 and
 * createdDate, which the DAO never touches. id starts at 0, which the DAO's insert stores as NULL
 * through nullif. The static convert builds one from an InstaUserModel, with pk as a string user
 * id.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.models;

public class UserModel {

    private String description;

    private String dp;

    private String hd_dp;

    private String hd_dp2;

    public UserModel() {

    }

    private boolean is_private;

    private boolean is_verified;
    private String name;
    private String user_id;
    private String username;
    /**
     * Key used by the DAO's delete; getAll fills it from the id column.
     */
    private int id=0;
    private String createdDate;


// converts an InstaUserModel to a UserModel

    public static UserModel convert(InstaUserModel user) {
        // id stays 0 and description stays null here; pk becomes a decimal string, so 987 turns
        // into "987". Both dp and hd_dp take profile_pic_url, and profile_pic_url_hd is not read.
        UserModel model = new UserModel();
        model.setUsername(user.getUsername());
        model.setIs_private(user.isIs_private());
        model.setIs_verified(user.isIs_verified());
        model.setUser_id(user.getPk() + "");
        model.setName(user.getFull_name());
        model.setDp(user.getProfile_pic_url());
        model.setHd_dp(user.getProfile_pic_url());
        return model;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getHd_dp() {
        return hd_dp;
    }

    public void setHd_dp(String hd_dp) {
        this.hd_dp = hd_dp;
    }

    public String getHd_dp2() {
        return hd_dp2;
    }

    public void setHd_dp2(String hd_dp2) {
        this.hd_dp2 = hd_dp2;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
