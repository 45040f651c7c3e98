package video.downloader.hdvideodownloader.storysaver.model.story;

/** One tray entry; entries that are not a user's reel have no user. */
public class Model_Tray {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        /** Kept as text: the reply may give it as a number or a string. */
        private String pk;
        private String full_name;
        private String profile_pic_url;

        public String getPk() {
            return pk;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfile_pic_url() {
            return profile_pic_url;
        }
    }
}
