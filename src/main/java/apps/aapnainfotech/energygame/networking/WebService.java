/*
 * Declares four Retrofit calls that send string query parameters and deliver the response to a
 * Callback as a JsonElement. The void return with a Callback parameter makes each call
 * asynchronous.
 */
package apps.aapnainfotech.energygame.networking;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Query;

public interface WebService {

    void doLogin(
            @Query("userName") String user_name,
            @Query("password") String password,
            Callback<JsonElement> callback
    );


    void doregister(
            @Query("userDetail") String user_detail,
            Callback<JsonElement> callback
    );

    void getScore(
            @Query("level") String level,
            Callback<JsonElement> callback
    );

    void saveScore(
            @Query("scoreValue") String score_value,
            Callback<JsonElement> callback
    );


}
