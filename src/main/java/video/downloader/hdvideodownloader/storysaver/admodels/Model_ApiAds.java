/*
 * Gson target for the ad-list response: a status flag and message wrapped around a Data object.
 * Data holds publisher details, a back-press flag, a click counter, and a publishers object whose
 * "admob" key maps to per-format ad blocks. Each block pairs an ad unit id with a show_time
 * integer, and @SerializedName maps the short JSON keys onto longer Java names. Callers walk
 * getData().getPublishers().getAdmob() and then a format getter; any level missing from the JSON
 * stays null.
 */
package video.downloader.hdvideodownloader.storysaver.admodels;

import com.google.gson.annotations.SerializedName;

public class Model_ApiAds {

    public boolean status;
    public String message;
    public Data data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * A static nested class, so it can be created without an outer Model_ApiAds instance.
     */
    public static class Data {

        public int publisher_id;
        public String publisher_name;
        /**
         * Read from the matching JSON keys; when a key is absent, these primitives keep their
         * defaults of false and 0.
         */
        public boolean back_press_ads;
        public int user_click_counter;
        public publishers publishers;

        /**
         * The lower-case class name is used as written; its field is filled from the "admob" key.
         */
        public static class publishers {

            @SerializedName("admob")
            public Admob admob;

            public Admob getAdmob() {
                return admob;
            }

            /**
             * Declared as an inner class, so creating one in code needs an enclosing publishers
             * instance.
             */
            public class Admob {

                @SerializedName("banner")
                public Admob_Banner admob_banner;

                @SerializedName("interstitial")
                public Admob_Interstitial admob_interstitial;

                @SerializedName("native")
                public Admob_Native admob_native;

                @SerializedName("open")
                public Admob_OpenAd admob_open;

                @SerializedName("qureka")
                public Admob_Qureka qureka;


                public Admob_Banner getAdmob_banner() {
                    return admob_banner;
                }

                public Admob_Interstitial getAdmob_interstitial() {
                    return admob_interstitial;
                }

                public Admob_Native getAdmob_native() {
                    return admob_native;
                }

                public Admob_OpenAd getAdmob_open() {
                    return admob_open;
                }

                public Admob_Qureka getQureka() {
                    return qureka;
                }

                public class Admob_Banner {

                    /**
                     * Every ad block reads the same two keys, "id" and "show_time"; a missing
                     * show_time leaves the int at 0 and a missing id leaves null.
                     */
                    @SerializedName("id")
                    public String admob_banner_id;

                    @SerializedName("show_time")
                    public int admob_banner_show_time;

                    public String getAdmob_banner_id() {
                        return admob_banner_id;
                    }

                    public int getAdmob_banner_show_time() {
                        return admob_banner_show_time;
                    }
                }

                public class Admob_Interstitial {

                    @SerializedName("id")
                    public String admob_interstitial_id;

                    @SerializedName("show_time")
                    public int admob_interstitial_show_time;

                    public String getAdmob_interstitial_id() {
                        return admob_interstitial_id;
                    }

                    public int getAdmob_interstitial_show_time() {
                        return admob_interstitial_show_time;
                    }
                }

                public class Admob_Native {

                    @SerializedName("id")
                    public String admob_Native_id;

                    @SerializedName("show_time")
                    public int admob_Native_show_time;


                    public String getAdmob_Native_id() {
                        return admob_Native_id;
                    }

                    public int getAdmob_Native_show_time() {
                        return admob_Native_show_time;
                    }
                }

                public class Admob_OpenAd {

                    @SerializedName("id")
                    public String admob_OpenAd_id;

                    @SerializedName("show_time")
                    public int admob_OpenAd_show_time;


                    public String getAdmob_OpenAd_id() {
                        return admob_OpenAd_id;
                    }

                    public int getAdmob_OpenAd_show_time() {
                        return admob_OpenAd_show_time;
                    }
                }

                public class Admob_Qureka {

                    @SerializedName("id")
                    public String admob_qureka_id;

                    @SerializedName("show_time")
                    public int admob_qureka_show_time;


                    public String getAdmob_qureka_id() {
                        return admob_qureka_id;
                    }

                    public int getAdmob_qureka_show_time() {
                        return admob_qureka_show_time;
                    }
                }
            }
        }

        /**
         * The getters return the raw deserialized fields; nothing is derived or checked here.
         */
        public int getPublisher_id() {
            return publisher_id;
        }

        public String getPublisher_name() {
            return publisher_name;
        }

        public boolean isBack_press_ads() { return back_press_ads; }

        public Data.publishers getPublishers() {
            return publishers;
        }

        public int getUser_click_counter() { return user_click_counter; }
    }
}
