/*
 * Declares the main Retrofit endpoints, mostly for vehicles, inspections, reports and feedback.
 * Every method returns an unexecuted Call whose body is a BaseResponse wrapping the payload type,
 * and a caller can pass that Call to FlowHelper.responseAsFlow. The paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance builds this interface.
 */
package app.api

import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.Faq
import com.ir.dtap.model.GetFeedback
import com.ir.dtap.model.ImageCheckList
import com.ir.dtap.model.InquiryVehicleRequest
import com.ir.dtap.model.Menu
import com.ir.dtap.model.NewFcm
import com.ir.dtap.model.PaginateGetVehicle
import com.ir.dtap.model.ReportCheckList
import com.ir.dtap.model.Reports
import com.ir.dtap.model.SendSetCheckList
import com.ir.dtap.model.TrailerType
import com.ir.dtap.model.UpdateApp
import com.ir.dtap.model.UserInfo
import app.model.ConversationPage
import app.model.FeedbackPage
import app.model.GetFeedbackConversation
import app.model.ImageCheckListError
import app.model.VehiclePage
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface MainApi {

    @Multipart
    @POST("DriverInspection/SetImage")
    fun uploadImage(@Part multiPart: MultipartBody.Part,
                    @PartMap requestBody: Map<String, @JvmSuppressWildcards RequestBody> ): Call<BaseResponse<ImageCheckList>>

    /**
     * multiPart is nullable, so a message can go without an attachment, and Retrofit leaves a null
     * part out of the request.
     */
    @Multipart
    @POST("FeedBack/SetMessage")
    fun sendMessage(@Part multiPart: MultipartBody.Part?,
                    @PartMap requestBody: Map<String, @JvmSuppressWildcards RequestBody>): Call<BaseResponse<Any>>

    /**
     * The empty path is replaced entirely by the url argument, which may be absolute or relative
     * to the base URL.
     */
    @GET("")
    fun getImagesByUrl(@Url url: String): Call<BaseResponse<List<ImageCheckList>>>

    @GET("BasicInfo/GetFAQ")
    fun getFaqs(): Call<BaseResponse<List<Faq>>>

    @POST("Vehicle/DriverAddVehicle")
    fun addVehicle(@Body vehicle: InquiryVehicleRequest): Call<BaseResponse<Any>>

    @GET("BasicInfo/TrailerTypes")
    fun getTrailerTypes(): Call<BaseResponse<List<TrailerType>>>

    @GET("Report/GetCheckList")
    fun getReportCheckList(@Query("DtapId") dtapId: String): Call<BaseResponse<List<ReportCheckList>>>

    @POST("FeedBack/GetFeedBacks")
    fun getFeedbacks(@Body pageNumber: GetFeedback): Call<BaseResponse<FeedbackPage>>

    @POST("Users/RefreshFCM")
    fun refreshFcm(@Body fcm: NewFcm): Call<BaseResponse<Any>>

    @GET("Setting/GetVersionInfo")
    fun getVersionInfo(): Call<BaseResponse<UpdateApp>>

    @GET("BasicInfo/GetMenu")
    fun getMenu(): Call<BaseResponse<List<Menu>>>

    @Multipart
    @POST("FeedBack/Submit")
    fun submitFeedback(@Part multiPart: MultipartBody.Part?,
                       @PartMap requestBody: Map<String, @JvmSuppressWildcards RequestBody>): Call<BaseResponse<Any>>

    @POST("Users/UserProfile")
    fun getUserProfile(): Call<BaseResponse<UserInfo>>

    /**
     * The same PaginateGetVehicle body type also pages getDtapList.
     */
    @POST("Vehicle/GetAllVehicles")
    fun getAllVehicles(@Body pagination: PaginateGetVehicle): Call<BaseResponse<VehiclePage>>

    @POST("DriverInspection/SetCheckList")
    fun setCheckList(@Body checkList: SendSetCheckList): Call<BaseResponse<List<ImageCheckListError>>>

    @POST("FeedBack/GetFeedBackMessages")
    fun getFeedbackMessages(@Body request: GetFeedbackConversation): Call<BaseResponse<ConversationPage>>

    /**
     * A POST whose only input is the ImageCode query parameter, so no request body is sent.
     */
    @POST("DriverInspection/DeleteImage")
    fun deleteImage(@Query("ImageCode") imageCode: String): Call<BaseResponse<Any>>

    @POST("Report/GetDTAPList")
    fun getDtapList(@Body pagination: PaginateGetVehicle): Call<BaseResponse<Reports>>

    @POST("Users/LogOut")
    fun logOut(): Call<BaseResponse<Any>>
}
