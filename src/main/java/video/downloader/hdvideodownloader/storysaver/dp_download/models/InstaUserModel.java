/*
 * User profile record with public fields and plain accessors, extending BannerViewModel so it also
 * carries a display type. It can be built from a stored UserModel in two ways that copy different
 * fields: the static convert and the one-argument constructor. A nested Friendship_status holds
 * five relationship flags and is attached through its own getter and setter. UserModel.convert
 * maps the other way, turning pk back into a string user id.
 */
package video.downloader.hdvideodownloader.storysaver.dp_download.models;

public class InstaUserModel extends BannerViewModel{
    public String biography;
    /**
     * Numeric user id; UserModel keeps the same value as a decimal string in user_id.
     */
    public long pk;
    public String profile_pic_url;
    public String profile_pic_url_hd;
    public String full_name;
    public String profile_pic_id;
    public String username;
    public boolean is_private=false;
    public boolean is_verified=false;
    /**
     * Stays null until setFriendship_status is called; neither conversion from UserModel sets it.
     */
    private Friendship_status friendship_status;





    /**
     * Five relationship flags, each false until set.
     */
    public static class Friendship_status {
        private boolean following;

        private boolean outgoing_request;

        private boolean is_bestie;

        private boolean is_private;

        private boolean incoming_request;

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public boolean isOutgoing_request() {
            return outgoing_request;
        }

        public void setOutgoing_request(boolean outgoing_request) {
            this.outgoing_request = outgoing_request;
        }

        public boolean isIs_bestie() {
            return is_bestie;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }

        public boolean isIs_private() {
            return is_private;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public boolean isIncoming_request() {
            return incoming_request;
        }

        public void setIncoming_request(boolean incoming_request) {
            this.incoming_request = incoming_request;
        }
    }


    /**
     * Copies username, both flags, name and dp into profile_pic_url; biography and
     * profile_pic_url_hd stay null. Long.parseLong throws NumberFormatException when user_id is
     * null or not a decimal number, while "12345" gives pk 12345.
     */
    public static InstaUserModel convert(UserModel user) {
        InstaUserModel model = new InstaUserModel();
        model.setUsername(user.getUsername());
        model.setIs_private(user.isIs_private());
        model.setIs_verified(user.isIs_verified());
        model.setPk(Long.parseLong(user.getUser_id()));
        model.setFull_name(user.getName());
        model.setProfile_pic_url(user.getDp());
        return model;
    }

    /**
     * Unlike convert, this maps hd_dp to profile_pic_url, hd_dp2 to profile_pic_url_hd and
     * description to biography, and leaves is_private and is_verified false. Models loaded by the
     * DAO's getAll have hd_dp2 null, so the HD url ends up null. A user_id that is null or not
     * numeric makes parseLong throw.
     */
    public InstaUserModel(UserModel savedUser) {
        setPk(Long.parseLong(savedUser.getUser_id()));
        setProfile_pic_url(savedUser.getHd_dp());
        setProfile_pic_url_hd(savedUser.getHd_dp2());
        setUsername(savedUser.getUsername());
        setFull_name(savedUser.getName());
        setBiography(savedUser.getDescription());
    }

    public InstaUserModel() {

    }


    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public Friendship_status getFriendship_status() {
        return friendship_status;
    }

    public void setFriendship_status(Friendship_status friendship_status) {
        this.friendship_status = friendship_status;
    }



    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }


    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getProfile_pic_id() {
        return profile_pic_id;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getProfile_pic_url_hd() {
        return profile_pic_url_hd;
    }

    public void setProfile_pic_url_hd(String profile_pic_url_hd) {
        this.profile_pic_url_hd = profile_pic_url_hd;
    }
}
