/*
 * Declares Retrofit endpoints: a form-encoded POST that fetches the ad configuration for an app id
 * into Model_ApiAds, and two GET calls that send an AuthorizationKey header and return category
 * models. The relative paths resolve against the base URL the Retrofit instance is built with.
 */
package video.downloader.hdvideodownloader.storysaver.admodels;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import video.downloader.hdvideodownloader.storysaver.model.Creater_Model;
import video.downloader.hdvideodownloader.storysaver.model.Hashtag_Model;

public interface AdsAPIInterFace {

    public static final String adsAPI = "https://ads.example/api/";

    public static final String mCreaterAPI = "http://poster.example/api/";
    public static final String mhashtagAPI = "http://poster.example/api/";

    @FormUrlEncoded
    @POST("get-ads-list")
    Call<Model_ApiAds> getads(@Field("app_id") int app_id);

    @GET("instore/ring-category")
    Call<Creater_Model> GetCreater(@Header("AuthorizationKey") String AuthorizationKey);

    @GET("instore/hashtag")
    Call<Hashtag_Model> GetHashTagCategory(@Header("AuthorizationKey") String AuthorizationKey);


}
