/*
 * Retrofit API declaration: one GET request, relative to Base_Url, returning a Game_Model call.
 */
package video.downloader.hdvideodownloader.storysaver.game;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Game_Interface {

    public static final String Base_Url = "https://games.example/api/";

    @GET("qureka-ad")
    Call<Game_Model> gamedata();


}
