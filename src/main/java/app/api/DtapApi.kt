/*
 * Gathers the app's server calls into one object. Each function asks the shared DtapRetrofit
 * instance's Retrofit for a UserApi or MainApi proxy and returns the unexecuted Call from one
 * service method, passing its arguments through; getImageCheckLists is the exception. Nothing is
 * sent until the caller enqueues or executes that Call, as VehicleRequests does through
 * RequestBuilder. A new service proxy is created on every call, with none cached here. A Retrofit
 * Call can run only once, so a retry needs clone() or a fresh call to the same function.
 */
package app.api

import app.model.ChangePasswordRequest
import app.model.ConversationPage
import app.model.FeedbackPage
import app.model.GetFeedbackConversation
import app.model.ImageCheckListError
import app.model.PhoneRequest
import app.model.VehiclePage
import app.model.VerificationRequest
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ChangePassword
import com.ir.dtap.model.CheckList
import com.ir.dtap.model.DeleteVehicle
import com.ir.dtap.model.DriverInfo
import com.ir.dtap.model.Faq
import com.ir.dtap.model.ForgotPassword
import com.ir.dtap.model.GetFeedback
import com.ir.dtap.model.ImageCheckList
import com.ir.dtap.model.InquiryDriver
import com.ir.dtap.model.InquiryVehicleRequest
import com.ir.dtap.model.Menu
import com.ir.dtap.model.MobileVerification
import com.ir.dtap.model.NewFcm
import com.ir.dtap.model.PaginateGetVehicle
import com.ir.dtap.model.RefreshToken
import com.ir.dtap.model.Register
import com.ir.dtap.model.ReportCheckList
import com.ir.dtap.model.Reports
import com.ir.dtap.model.ReqRefreshToken
import com.ir.dtap.model.ResendSms
import com.ir.dtap.model.SendSetCheckList
import com.ir.dtap.model.SignIn
import com.ir.dtap.model.TrailerType
import com.ir.dtap.model.UpdateApp
import com.ir.dtap.model.UpdateVehicle
import com.ir.dtap.model.User
import com.ir.dtap.model.UserInfo
import com.ir.dtap.model.VerifyLogin
import com.ir.dtap.model.VerifyRegister
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call

object DtapApi {

    /**
     * Delegates to UserApi.setNewPassword. Its return type is inferred from that service method,
     * while most functions here declare theirs.
     */
    fun changePassword(changePassword: ChangePassword) =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).setNewPassword(changePassword)

    /**
     * Starts the forgotten-password flow through UserApi.forgetPassword, and verifyForgotPassword
     * below sends the code via verifyForgetPasswordCode.
     */
    fun forgotPassword(forgotPassword: ForgotPassword): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).forgetPassword(forgotPassword)

    fun logout(): Call<BaseResponse<Any>> = DtapRetrofit.instance.retrofit.create(
        MainApi::class.java
    ).logOut()

    fun addVehicle(vehicle: InquiryVehicleRequest): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).addVehicle(vehicle)

    /**
     * The return type is inferred from UserApi.registerDriver.
     */
    fun register(signup: Register) =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).registerDriver(signup)

    /**
     * The success body here is a PhoneRequest; the User type comes from verifyLogin, which calls a
     * separate UserApi method.
     */
    fun signIn(signIn: SignIn): Call<BaseResponse<PhoneRequest>> = DtapRetrofit.instance.retrofit.create(
        UserApi::class.java
    ).login(signIn)

    fun verifyLogin(verifyLogin: VerifyLogin): Call<BaseResponse<User>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).verifyLoginCode(verifyLogin)

    fun getUserInfo(): Call<BaseResponse<UserInfo>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getUserProfile()

    fun getMenus(): Call<BaseResponse<List<Menu>>> =
        DtapRetrofit.instance.retrofit.create(MainApi::class.java
        ).getMenu()

    /**
     * Despite the function name, this delegates to MainApi.refreshFcm.
     */
    fun registerFcmToken(
        newFcm: NewFcm
    ): Call<BaseResponse<Any>> = DtapRetrofit.instance.retrofit.create(
        MainApi::class.java
    ).refreshFcm(newFcm)

    fun getVehicles(paginateGetVehicle: PaginateGetVehicle): Call<BaseResponse<VehiclePage>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getAllVehicles(paginateGetVehicle)

    /**
     * Goes through UserApi, while addVehicle and getVehicles use MainApi.
     */
    fun updateVehicle(updateVehicle: UpdateVehicle): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).updateVehicle(updateVehicle)

    fun getAppUpdate(): Call<BaseResponse<UpdateApp>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getVersionInfo()

    /**
     * Delegates to UserApi.removeVehicle and is the call VehicleRequests.deleteVehicle wraps.
     */
    fun deleteVehicle(deleteVehicle: DeleteVehicle): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).removeVehicle(deleteVehicle)

    /**
     * Sends a ReqRefreshToken and gets a RefreshToken body back, both through
     * UserApi.refreshToken.
     */
    fun refreshToken(refreshToken: ReqRefreshToken): Call<BaseResponse<RefreshToken>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).refreshToken(refreshToken)

    /**
     * The url argument is joined directly onto the string from ServerUrl.of with no separator
     * added, so it must be exactly the rest of the full address. This is the only function that
     * changes its argument before passing it on.
     */
    fun getImageCheckLists(url: String): Call<BaseResponse<List<ImageCheckList>>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getImagesByUrl(ServerUrl.of("https://server.example/app/api") + url)

    /**
     * part is nullable here and in sendFeedbackMessage but required in uploadCheckListImage. The
     * map carries the other multipart fields.
     */
    fun submitFeedback(
        part: MultipartBody.Part?,
        body: MutableMap<String, RequestBody>
    ): Call<BaseResponse<Any>> {
        // Both arguments are forwarded unchanged to MainApi.submitFeedback.
        return DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).submitFeedback(part, body)
    }

    fun getFeedbackConversation(getFeedbackConversation: GetFeedbackConversation): Call<BaseResponse<ConversationPage>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getFeedbackMessages(getFeedbackConversation)

    fun getFaqs(): Call<BaseResponse<List<Faq>>> =
        DtapRetrofit.instance.retrofit.create(MainApi::class.java
        ).getFaqs()

    /**
     * Delegates to UserApi.changePassword, whereas the changePassword function above delegates to
     * UserApi.setNewPassword, so keep the two apart when editing.
     */
    fun changePasswordInApp(changePasswordInApp: ChangePasswordRequest): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).changePassword(changePasswordInApp)

    fun getFeedback(getFeedback: GetFeedback): Call<BaseResponse<FeedbackPage>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getFeedbacks(getFeedback)

    /**
     * Takes the same PaginateGetVehicle as getVehicles but returns a Reports body from
     * MainApi.getDtapList.
     */
    fun getVehicleReports(paginateGetVehicle: PaginateGetVehicle): Call<BaseResponse<Reports>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getDtapList(paginateGetVehicle)

    /**
     * dtapId is passed as a String, while getCheckList takes a Long vehicleId.
     */
    fun getReportCheckLists(dtapId: String): Call<BaseResponse<List<ReportCheckList>>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getReportCheckList(dtapId)

    fun deleteImage(deleteImage: String): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).deleteImage(deleteImage)

    /**
     * Delegates to UserApi.changePhone.
     */
    fun verifyMobile(mobileVerification: MobileVerification): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).changePhone(mobileVerification)

    /**
     * Delegates to UserApi.verifyPhone; resendSms below uses UserApi.resendCode.
     */
    fun verifyRegister(verifyRegister: VerifyRegister): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).verifyPhone(verifyRegister)

    fun resendSms(resendSms: ResendSms): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).resendCode(resendSms)

    fun getTrailerTypes(): Call<BaseResponse<List<TrailerType>>> =
        DtapRetrofit.instance.retrofit.create(
            MainApi::class.java
        ).getTrailerTypes()

    fun verifyForgotPassword(verifyForgetPassword: VerificationRequest): Call<BaseResponse<Any>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).verifyForgetPasswordCode(verifyForgetPassword)

    /**
     * Returns a single ImageCheckList body, whereas getImageCheckLists returns a list of them.
     */
    fun uploadCheckListImage(
        image: MultipartBody.Part,
        body: MutableMap<String, RequestBody>
    ): Call<BaseResponse<ImageCheckList>> {
        return DtapRetrofit.instance.retrofit.create(MainApi::class.java)
            .uploadImage(image, body)
    }

    /**
     * Has the same shape as submitFeedback but calls MainApi.sendMessage.
     */
    fun sendFeedbackMessage(
        part: MultipartBody.Part?,
        body: MutableMap<String, RequestBody>
    ): Call<BaseResponse<Any>> {
        return DtapRetrofit.instance.retrofit.create(MainApi::class.java)
            .sendMessage(part, body)
    }

    /**
     * The response carries a list of ImageCheckListError rather than Any.
     */
    fun submitCheckList(setCheckListToServer: SendSetCheckList): Call<BaseResponse<List<ImageCheckListError>>> =
        DtapRetrofit.instance.retrofit.create(MainApi::class.java
        ).setCheckList(setCheckListToServer)

    /**
     * The vehicle checklist comes from UserApi, while image checklists come from MainApi.
     */
    fun getCheckList(vehicleId: Long): Call<BaseResponse<CheckList>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).getCheckList(vehicleId)

    fun inquiryDriver(inquiryDriver: InquiryDriver): Call<BaseResponse<DriverInfo>> =
        DtapRetrofit.instance.retrofit.create(
            UserApi::class.java
        ).inquiryDriver(inquiryDriver)

}
