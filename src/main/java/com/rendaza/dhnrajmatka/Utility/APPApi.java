/*
 * Declares the server's HTTP endpoints for Retrofit, which builds the implementation at runtime.
 * Each method sends a POST to a path relative to the Retrofit base URL and returns an unstarted
 * Call that the caller must execute or enqueue once. All but one take a Gson JsonObject as the
 * body, so callers build the field names themselves. Responses come back as a raw JsonObject,
 * except the two rate endpoints, which are mapped to GameRatesResponse. The payment slip upload is
 * the only call sent as multipart form data.
 */
package com.rendaza.dhnrajmatka.Utility;

import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Model.GameRatesResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it. This only works if the base URL ends in a slash.
 */
public interface APPApi {



       @POST("api-check-mobile")
        Call<JsonObject>checkMobile(@Body JsonObject object);

        /**
         * This posts to the registration path despite the method name. Login goes to the separate
         * api-user-login endpoint below.
         */
        @POST("api-user-registration")
        Call<JsonObject>signIn(@Body JsonObject object);

        @POST("api-resend-otp")
        Call<JsonObject>resendOtp(@Body JsonObject object);

        /** The server checks the typed OTP; the app is never sent the code itself. */
        @POST("api-verify-otp")
        Call<JsonObject>verifyOtp(@Body JsonObject object);

        @POST("api-user-login")
        Call<JsonObject>login(@Body JsonObject object);

        @POST("api-get-dashboard-data")
        Call<JsonObject>apigetdashboarddata(@Body JsonObject object);

        /**
         * The response is typed, so the Retrofit instance needs a converter that can build a
         * GameRatesResponse from the returned JSON instead of handing back a JsonObject.
         */
        @POST("api-game-rates")
        Call<GameRatesResponse>apigamerates(@Body JsonObject object);

        @POST("api-get-slider-images")
        Call<JsonObject>apigetsliderimages(@Body JsonObject object);

        @POST("api-get-profile")
        Call<JsonObject>apigetprofile(@Body JsonObject object);

        @POST("api-profile-update")
        Call<JsonObject>apiprofileupdate(@Body JsonObject object);

        /**
         * This is separate from changePassword further down, which posts to the forgot-password
         * path instead of this one.
         */
        @POST("api-change-password")
        Call<JsonObject>apichangepassword(@Body JsonObject object);

        @POST("api-submit-bid")
        Call<JsonObject>apisubmitbid(@Body JsonObject object);

        @POST("api-check-game-status")
        Call<JsonObject>apicheckgamestatus(@Body JsonObject object);

        @POST("api-wining-history-data")
        Call<JsonObject>apiwininghistorydata(@Body JsonObject object);

        @POST("api-bid-history-data")
        Call<JsonObject>apibidhistorydata(@Body JsonObject object);

        @POST("api-user-payment-method-list")
        Call<JsonObject>apiuserpaymentmethodlist(@Body JsonObject object);

        @POST("api-user-withdraw-fund-request")
        Call<JsonObject>apiuserwithdrawfundrequest(@Body JsonObject object);

        @POST("api-admin-bank-details")
        Call<JsonObject>apiadminbankdetails(@Body JsonObject object);

        @POST("api-add-money-via-upi")
        Call<JsonObject>apiaddmoneyviaupi(@Body JsonObject object);

        @POST("api-get-notice")
        Call<JsonObject>apigetnotice(@Body JsonObject object);

        @POST("api-roulette-wining-history-data")
        Call<JsonObject>apiroulettewininghistorydata(@Body JsonObject object);

        @POST("api-get-contact-details")
        Call<JsonObject>apigetcontactdetails(@Body JsonObject object);

        @POST("api-fund-request-add")
        Call<JsonObject>apifundrequestadd(@Body JsonObject object);

        /**
         * Despite its name, this posts to the forgot-password mobile check path rather than to an
         * OTP endpoint.
         */
        @POST("api-forget-check-mobile")
        Call<JsonObject>getOtp(@Body JsonObject object);

        @POST("api-forgot-password")
        Call<JsonObject>changePassword(@Body JsonObject object);

        @POST("api-get-notification")
        Call<JsonObject>apigetnotification(@Body JsonObject object);

        @POST("api-last-fund-request-detail")
        Call<JsonObject>apilastfundrequestdetail(@Body JsonObject object);

        @POST("api-user-transfer-wallet-balance")
        Call<JsonObject>apiusertransferwalletbalance(@Body JsonObject object);

        @POST("api-user-wallet-balance")
        Call<JsonObject>apiuserwalletbalance(@Body JsonObject object);

        @POST("api-check-user-for-transfer-amt")
        Call<JsonObject>apicheckuserfortransferamt(@Body JsonObject object);

        @POST("api-how-to-play")
        Call<JsonObject>apihowtoplay(@Body JsonObject object);

        /**
         * This is a distinct endpoint from api-how-to-play, with its own path. The two are not
         * interchangeable.
         */
        @POST("api-how-to-play1")
        Call<JsonObject>apihowtoplay1(@Body JsonObject object);

        @POST("api-wallet-transaction-history")
        Call<JsonObject>apiwallettransactionhistory(@Body JsonObject object);

        @POST("api-user-withdraw-transaction-history")
        Call<JsonObject>apiuserwithdrawtransactionhistory(@Body JsonObject object);

        @POST("api-submit-contact-us")
        Call<JsonObject>apisubmitcontactus(@Body JsonObject object);

        @POST("api-get-user-payment-details")
        Call<JsonObject>apigetuserpaymentdetails(@Body JsonObject object);

        @POST("api-add-user-upi-details")
        Call<JsonObject>apiadduserupidetails(@Body JsonObject object);

        @POST("api-add-user-bank-details")
        Call<JsonObject>apiadduserbankdetails(@Body JsonObject object);

        /**
         * It shares GameRatesResponse with apigamerates, so both endpoints must return JSON the
         * same converter can map onto that class.
         */
        @POST("api-starline-game-rates")
        Call<GameRatesResponse>apistarlinegamerates(@Body JsonObject object);

        @POST("api-check-starline-game-status")
        Call<JsonObject>apicheckstarlinegamestatus(@Body JsonObject object);

        @POST("api-get-current-date")
        Call<JsonObject>apigetcurrentdate(@Body JsonObject object);

        @POST("api-starline-game")
        Call<JsonObject>apistarlinegame(@Body JsonObject object);

        @POST("api-starline-submit-bid")
        Call<JsonObject>apistarlinesubmitbid(@Body JsonObject object);

        @POST("api-starline-wining-history-data")
        Call<JsonObject>apistarlinewininghistorydata(@Body JsonObject object);

        @POST("api-starline-bid-history-data")
        Call<JsonObject>apistarlinebidhistorydata(@Body JsonObject object);

        @POST("api-get-statement")
        Call<JsonObject>apigetstatement(@Body JsonObject object);


        @Multipart
        @POST("api-fund-payment-slip-upload")
        Call<JsonObject>editfundpayment(@Part MultipartBody.Part image   ,
                                        @Part("app_key") RequestBody app_key,
                                        @Part("fund_request_id") RequestBody fund_req_id);

}
