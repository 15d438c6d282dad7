/*
 * Wraps ApiConfig's form-post endpoints in blocking calls that return a CustomResult, either
 * OnSuccess holding a model or OnCustomError holding a CustomError. Each request method builds a
 * fresh HashMap whose method_name field selects the server operation and runs its Call
 * synchronously on the caller's thread. On a 2xx response the raw string body goes, with aesCipher
 * and ndkSecurity, to a new HomeResponse whose matching converter builds the model. Non-2xx
 * responses go through parseError instead. Network failures surface as IOException from execute,
 * and nothing here catches exceptions thrown by the HomeResponse converters.
 */
package cn.bradanix.krakentv.data.network;

import cn.bradanix.krakentv.data.network.model.Category;
import cn.bradanix.krakentv.data.network.model.Channel;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.CustomResult;
import cn.bradanix.krakentv.data.network.model.EventResult;
import cn.bradanix.krakentv.data.network.model.HomeResponse;
import cn.bradanix.krakentv.data.network.model.ItemChannel;
import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.data.network.model.ItemHome;
import cn.bradanix.krakentv.data.network.model.News;
import cn.bradanix.krakentv.data.network.model.User;
import cn.bradanix.krakentv.data.network.utils.AesCipher;
import cn.bradanix.krakentv.data.utils.NDKSecurity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class ApiService {

    private final ApiConfig apiConfig;
    /**
     * Used only by parseError; success bodies are converted by HomeResponse, not by this instance.
     */
    private final Gson gson;
    /**
     * This class never uses this field or ndkSecurity itself; it only passes both to every
     * HomeResponse converter.
     */
    private final AesCipher aesCipher;
    private final NDKSecurity ndkSecurity;

    public ApiService(ApiConfig apiConfig, Gson gson, AesCipher aesCipher, NDKSecurity ndkSecurity) {
        this.apiConfig = apiConfig;
        this.gson = gson;
        this.aesCipher = aesCipher;
        this.ndkSecurity = ndkSecurity;
    }

    /**
     * Posts method_name=home with user_id and converts a 2xx body with toItemHome. For example, a
     * 500 response with an empty error body yields OnCustomError holding CustomError(500, null).
     */
    public final CustomResult<ItemHome> getHome(String userId) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "home");
        params.put("user_id", userId);

        // execute blocks until the response arrives, so this must not run on the Android main
        // thread. A Call can execute only once, so each method creates a new one.
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        // isSuccessful is true only for HTTP codes 200 to 299; every other code takes the else
        // branch.
        if (response.isSuccessful()) {
            String body = response.body();
            // Retrofit returns a null body for 204 and 205 without running the converter, so a 204
            // ends up here. Code 0 cannot be mistaken for a real HTTP status.
            if (body != null) {
                ItemHome itemHome = new HomeResponse(body).toItemHome(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(itemHome);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! There aren't items"));
            }
        } else {
            // The anonymous TypeToken subclass captures CustomError as a Type; because CustomError
            // is not generic, this equals CustomError.class.
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            // This is the fallback when the server's error body is empty or not JSON. It keeps the
            // HTTP status, for example 404.
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                // A JSON error body replaces the fallback completely. The HTTP status survives
                // only if the JSON carries a code of its own.
                customError = parseError(responseBody, customErrorType, customError);
            }
            // Errors are returned, not thrown, so callers tell failure from success only by the
            // CustomResult subtype.
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Same flow as getHome, but it sends no user field and converts the body with toEvents.
     */
    public final CustomResult<EventResult> getEvents() throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "events");
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                EventResult eventResult = new HomeResponse(body).toEvents(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(eventResult);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! There aren't items"));
            }
        } else {
            // Each error branch below builds its own TypeToken and fallback, so changing the error
            // handling means editing every method.
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Posts method_name=news with no other fields; a 2xx body becomes a list through toNews.
     */
    public final CustomResult<List<News>> getNews() throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "news");
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                List<News> newsList = new HomeResponse(body).toNews(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(newsList);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! There aren't items"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Sends both channel_id and user_id. A 2xx response with a null body reports the
     * channel-unavailable message instead of the empty-items one used by the list methods.
     */
    public final CustomResult<Channel> getChannelById(String channelId, String userId) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "channel_by_id");
        params.put("channel_id", channelId);
        params.put("user_id", userId);
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                // toChannel converts the body into a single Channel, not a list.
                Channel channel = new HomeResponse(body).toChannel(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(channel);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! Canal no disponible"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Same flow as getHome, but with method_name=favorites; the body becomes a list of ItemData
     * through toFavorites.
     */
    public final CustomResult<List<ItemData>> getFavorites(String userId) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "favorites");
        params.put("user_id", userId);
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                List<ItemData> favorites = new HomeResponse(body).toFavorites(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(favorites);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! There aren't items"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Needs no user or filter field; a 2xx body becomes the category list through toCategories.
     */
    public final CustomResult<List<Category>> getCategories() throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "categories");
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                List<Category> categories = new HomeResponse(body)
                        .toCategories(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(categories);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! There aren't items"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * The category argument goes out unchanged as the category field. A null category makes
     * Retrofit throw IllegalArgumentException when the call runs, before any network I/O.
     */
    public final CustomResult<ItemChannel> getChannelsByCategory(String category) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "channels_category");
        params.put("category", category);
        Call<String> call = apiConfig.fetchApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                // Unlike the list methods, this one yields a single ItemChannel object.
                ItemChannel itemChannel = new HomeResponse(body).toChannels(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(itemChannel);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! There aren't items"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Uses fetchDeviceApi, so the form posts to api/device instead of api. The user_code field
     * carries the caller's code, and a 2xx body becomes a User through toUser.
     */
    public final CustomResult<User> addUserDevice(String userCode) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "add_device");
        params.put("user_code", userCode);
        Call<String> call = apiConfig.fetchDeviceApi(params);
        Response<String> response = call.execute();
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                User user = new HomeResponse(body).toUser(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(user);
            } else {
                // This message is shared with doUserValidation, so both device calls report a
                // missing body the same way.
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! Hubo un error al obtener el usuario, intente más tarde"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Returns a CustomError on both paths: OnSuccess wraps the server's 2xx reply, and
     * OnCustomError wraps a failure. Callers must check the subtype, not the CustomError contents
     * alone.
     */
    public final CustomResult<CustomError> handleFavorite(String action, String channelId, String userId) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "favorite_action");
        params.put("action", action);
        params.put("channel_id", channelId);
        params.put("user_id", userId);
        // favoriteApi has Retrofit's converter decode the 2xx body straight into CustomError, so
        // HomeResponse and the cipher objects take no part in this method.
        Call<CustomError> call = apiConfig.favoriteApi(params);
        Response<CustomError> response = call.execute();
        if (response.isSuccessful()) {
            CustomError customError = response.body();
            // A null success body, for example from a 204, is reported as an error with code 0 and
            // the channel-unavailable message.
            return customError != null
                    ? new CustomResult.OnSuccess<>(customError)
                    : new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! Canal no disponible"));
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /**
     * Sends only method_name=device_validation to api/device, with no user field in the form. It
     * then uses the same toUser conversion and messages as addUserDevice.
     */
    public final CustomResult<User> doUserValidation() throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("method_name", "device_validation");
        Call<String> call = apiConfig.fetchDeviceApi(params);
        Response<String> response = call.execute();

        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                // A fresh HomeResponse is built for each call, so no parsed state carries over
                // between requests.
                User user = new HomeResponse(body).toUser(aesCipher, ndkSecurity);
                return new CustomResult.OnSuccess<>(user);
            } else {
                return new CustomResult.OnCustomError<>(new CustomError(0, "Ups!! Hubo un error al obtener el usuario, intente más tarde"));
            }
        } else {
            Type customErrorType = new TypeToken<CustomError>() {
            }.getType();
            CustomError customError = new CustomError(response.code(), null);
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                customError = parseError(responseBody, customErrorType, customError);
            }
            return new CustomResult.OnCustomError<>(customError);
        }
    }

    /** The error body read as type, or fallback when it is empty or not JSON. */
    private CustomError parseError(ResponseBody body, Type type, CustomError fallback) {
        try {
            // Gson returns null when the stream holds no JSON at all, and the ternary maps that to
            // fallback. Gson rethrows a read failure as a JsonParseException subclass, so it also
            // lands in the catch instead of escaping as IOException.
            CustomError parsed = gson.fromJson(body.charStream(), type);
            return parsed != null ? parsed : fallback;
        } catch (JsonParseException e) {
            // JSON of the wrong shape, such as a bare array [1], throws JsonSyntaxException here,
            // and the result keeps the HTTP-status fallback.
            return fallback;
        }
    }
}
