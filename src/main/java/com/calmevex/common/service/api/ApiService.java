/*
 * Declares the app's HTTP endpoints for Retrofit, which builds each request from the method's
 * annotations: path segments from @Path, query strings from @Query, bodies serialized from @Body,
 * and fixed headers from @Headers. Every method returns an Observable of Response, so an HTTP
 * error status arrives as a Response to inspect rather than as a stream error; network and
 * conversion failures error out. Many GET paths carry the caller's token id as their last segment.
 * The same interface serves both the backend host and the maps web service, and the base URL
 * chosen in RestApiHelper decides which one a call reaches.
 */
package com.calmevex.common.service.api;

import com.google.gson.JsonObject;
import com.calmevex.common.model.ImageUserResult;
import com.calmevex.common.model.PlaceDistance;
import com.calmevex.common.model.ResultData;
import com.calmevex.common.model.request.ApplyVoucherRequest;
import com.calmevex.common.model.request.LoginUser;
import com.calmevex.common.model.request.Logout;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.model.request.RegisterUser;
import com.calmevex.common.model.request.RequestFood;
import com.calmevex.common.model.request.RequestHomeLocation;
import com.calmevex.common.model.request.RequestSearchCuisine;
import com.calmevex.common.model.request.RequestSearchKeyword;
import com.calmevex.common.model.request.RequestSuggestionKeyword;
import com.calmevex.common.model.request.RequestUpdateFirebase;
import com.calmevex.common.model.request.RequestUserName;
import com.calmevex.common.model.request.RequestUserPhoneNumber;
import com.calmevex.common.model.request.ShippingCost;
import com.calmevex.common.model.request.XMPPVerifyMessage;
import com.calmevex.common.model.response.CommonResult;
import com.calmevex.common.model.response.FoodDetails;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.response.LoginData;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.MyOrderData;
import com.calmevex.common.model.response.OrderData;
import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.common.model.response.RequestFoodResponse;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.model.response.RestaurantSettingsData;
import com.calmevex.common.model.response.SearchCategory;
import com.calmevex.common.model.response.SearchKeyword;
import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.common.model.response.ShippingFeeData;
import com.calmevex.common.model.response.UpdateProfileData;
import com.calmevex.common.model.response.UserPointResult;
import com.calmevex.common.model.response.VerificationCode;
import com.calmevex.common.model.response.VerificationPhone;
import com.calmevex.common.model.response.VoucherData;
import com.calmevex.common.model.response.XMPPVerifyData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The goal of {@link ApiService} is to contain all available REST API URL
 */
public interface ApiService {

    /**
     * API Setting firebase by user
     * @return XMPPVerifyData
     */
    @Headers("Agent-Type: 1")
    @GET("app-client/{appKey}/{countryCode}/{appVersion}/{fb_token}")
    Observable<Response<XMPPVerifyData>> fireBaseSettingsApi(
            @Path("appKey") String appKey,
            @Path("countryCode") String countryCode,
            @Path("appVersion") String appVersion,
            @Path("fb_token") String fbToken
    );

    @GET("client-food-detail/{food_id}/{token_id}")
    Observable<Response<FoodDetails>> getFoodDetails(@Path("food_id") int foodId, @Path("token_id") String tokenID);

    @GET("menu-category/{restaurant_id}/{token_id}")
    Observable<Response<RestaurantMenu>> getRestaurantMenus(@Path("restaurant_id") int restaurantId, @Path("token_id") String tokenID);

    @GET("client-foods/{restaurant_id}/{menu_id}/{page}/{token_id}")
    Observable<Response<MenuFoodData>> getMenuFoods(
            @Path("restaurant_id") int restaurantId,
            @Path("menu_id") int menuId,
            @Path("page") int page,
            @Path("token_id") String tokenID
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path part
     * of the base URL, unlike the relative paths elsewhere in this interface.
     */
    @Headers("Agent-Type: 1")
    @POST("/user/update-firebase")
    Observable<Response<ResultData>> updateFirebase(@Body RequestUpdateFirebase requestUpdateFirebase);

    @POST("user/login")
    Observable<Response<LoginData>> login(@Body LoginUser loginUser);

    @HTTP(method = "DELETE", path = "user/logout", hasBody = true)
    Observable<Response<CommonResult>> logout(@Body Logout logout);

    @POST("user")
    Observable<Response<LoginData>> register(@Body RegisterUser registerUser);

    /**
     * updateUserName, updateUserPhoneNumber and updateUserPhone all PUT to the same user path.
     * Only the body type differs, and updateUserPhone also adds the Agent-Type header and returns
     * a different result type.
     */
    @PUT("user")
    Observable<Response<UpdateProfileData>> updateUserName(@Body RequestUserName requestUserName);

    @PUT("user")
    Observable<Response<UpdateProfileData>> updateUserPhoneNumber(@Body RequestUserPhoneNumber requestUserPhoneNumber);

    /**
     * Path values are URL-encoded, so a keyword such as fried rice is sent as fried%20rice.
     */
    @GET("client-foods-search/{restaurant_id}/{key_word}/{page}/{token_id}")
    Observable<Response<MenuFoodData>> searchFoodByRestaurant(
            @Path("restaurant_id") String restaurantId,
            @Path("key_word") String keyWord,
            @Path("page") int page,
            @Path("token_id") String tokenID
    );

    @GET("user/points/{currency}/{token_id}")
    Observable<Response<UserPointResult>> getUserPoint(@Path("currency") String currency, @Path("token_id") String tokenID);

    @GET("location/suggestion-cuisines/{country}/{region}")
    Observable<Response<SearchCategory>> getSuggestionCategories(
            @Path("country") String countryName, @Path("region") String region
    );
    /**
     * The static Agent-Type header is sent alongside the User-Agent that the client's interceptor
     * sets.
     */
    @Headers("Agent-Type: 1")
    @POST("location/suggestion-foods")
    Observable<Response<SearchKeyword>> getSuggestionKeywords (
            @Body RequestSuggestionKeyword requestSuggestionKeyword
    );

    @POST("location/cuisine-search")
    Observable<Response<HomeExplorer>> searchRestaurantByCuisine (
            @Body RequestSearchCuisine requestSearchCuisine
    );

    @POST("gps/search")
    Observable<Response<HomeExplorer>> searchRestaurantByKeyword (
            @Body RequestSearchKeyword requestSearchKeyword
    );

    /**
     * Posts the caller's location request to the short fx path and returns the same HomeExplorer
     * type as the two search endpoints above.
     */
    @POST("fx")
    Observable<Response<HomeExplorer>> getSuggestionFoodsByUserLocation (
            @Body RequestHomeLocation requestHomeLocation
    );
    /**
     * Sent as multipart form data: the image as a ready-built part that carries its own name and
     * file headers, and the token id as a second part named tokenID.
     */
    @Multipart
    @POST("user/photo")
    Observable<Response<ImageUserResult>> postImage(
            @Part MultipartBody.Part imageFile,
            @Part("tokenID") RequestBody tokenId
    );

    @GET("user-setting/restaurant/{restaurant_id}/{token_id}")
    Observable<Response<RestaurantSettingsData>> getRestaurantSettings(
            @Path("restaurant_id") int restaurantId,
            @Path("token_id") String tokenID
    );


    @GET("place/autocomplete/json")
    Observable<Response<SearchLocationData>> searchLocations (
            @Query("input") String query,
            @Query("location") String location,
            @Query("radius") int radius,
            @Query("language") String language,
            @Query("key") String apiKey
    );

    @GET("place/details/json?")
    Observable<Response<PlaceDetails>> getPlaceDetails (
            @Query("placeid") String placeId,
            @Query("key") String apiKey
    );

    @Headers("Agent-Type: 1")
    @POST("user/sms/request")
    Observable<Response<CommonResult>> requestSMSCodeProfile(@Body VerificationPhone verificationPhone);

    @Headers("Agent-Type: 1")
    @POST("user/sms/verify")
    Observable<Response<CommonResult>> postVerificationProfileCode(@Body VerificationCode verificationCode);

    @Headers("Agent-Type: 1")
    @PUT("user")
    Observable<Response<CommonResult>> updateUserPhone(@Body VerificationPhone verificationPhone);


    // Calculate distance
    @GET("distancematrix/json?sensor=true&units=metric")
    Observable<Response<PlaceDistance>> getDeliveryDistance (
            @Query("origins") String originLatLng,
            @Query("destinations") String destinationLatLng,
            @Query("key") String apiKey
    );

    @GET("client-orders/{token_id}")
    @Headers("Agent-Type: 1")
    Observable<Response<MyOrderData>> getMyOrders(@Path("token_id") String tokenID);

    /**
     * The int order id comes before the token id in the path; placeOrder below returns the same
     * OrderData type.
     */
    @GET("client-order/{order_id}/{token_id}")
    @Headers("Agent-Type: 1")
    Observable<Response<OrderData>> getTrackingOrderDetails(@Path("order_id") int orderID, @Path("token_id") String tokenID);

    @Headers("Agent-Type: 1")
    @POST("client-order")
    Observable<Response<OrderData>> placeOrder(@Body PlaceOrder placeOrder);

    @Headers("Agent-Type: 1")
    @POST("shipping-cost")
    Observable<Response<ShippingFeeData>> getShippingFee(@Body ShippingCost shippingCost);

    @Headers("Agent-Type: 1")
    @POST("request-prices")
    Observable<Response<RequestFoodResponse>> getFoodForReorder(@Body RequestFood requestFood);

    /**
     * Unlike most POST endpoints here, this one sends no Agent-Type header.
     */
    @POST("user-promotion")
    Observable<Response<VoucherData>> applyVoucher(@Body ApplyVoucherRequest applyVoucherRequest);

    @GET("shippings/{tokenID}")
    @Headers("Agent-Type: 1")
    Observable<Response<ResultData>> getShipping(@Path("tokenID") String tokenID);

    /**
     * Returns the body as a raw Gson JsonObject rather than a mapped model, so callers pick out
     * fields themselves. It shares the path prefix of fireBaseSettingsApi, which adds a fourth
     * token segment and the Agent-Type header.
     */
    @GET("app-client/{appKey}/{countryCode}/{appVersion}")
    Observable<Response<JsonObject>> getSettingApp(@Path("appKey") String appKey,
                                                   @Path("countryCode") String countryCode,
                                                   @Path("appVersion") String appVersion);

    @GET("restaurant/selected/{restID}/{token}")
    @Headers("Agent-Type: 1")
    Observable<Response<HomeExplorer>> getListOfRestaurantByID(@Path("restID") String restID,
                                                               @Path("token") String tokenID);

    /**
     * Posts an XMPPVerifyMessage and gets back the same XMPPVerifyData type that
     * fireBaseSettingsApi returns.
     */
    @Headers("Agent-Type: 1")
    @POST("app/verify-message-visibility")
    Observable<Response<XMPPVerifyData>> xmppVerification(@Body XMPPVerifyMessage xmppVerifyMessage);

}
