/*
 * Declares a form-encoded POST to the relative path "feedback". Each argument is sent under the
 * form field named beside it, and the reply is parsed into ModelFeedback by the converter of the
 * Retrofit instance that creates the service.
 */
package video.downloader.hdvideodownloader.storysaver.feedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceVideoStatus {

    @FormUrlEncoded
    @POST("feedback")
    Call<ModelFeedback> sendfeedback(@Field("app_name") String appname, @Field("package_name") String packagename,
                                     @Field("title") String title, @Field("description") String desc,
                                     @Field("device_name") String devicename, @Field("android_version") String androidversion,
                                     @Field("version") String versionname);

}
