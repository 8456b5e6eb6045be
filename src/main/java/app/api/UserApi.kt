/*
 * Declares the account and driver Retrofit endpoints: sign-in, registration, phone and password
 * verification, token refresh, and vehicle update or removal. Like MainApi, each method returns an
 * unexecuted Call of BaseResponse, and most of them take a single JSON body.
 */
package app.api

import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ChangePassword
import com.ir.dtap.model.CheckList
import com.ir.dtap.model.DeleteVehicle
import com.ir.dtap.model.DriverInfo
import com.ir.dtap.model.ForgotPassword
import com.ir.dtap.model.InquiryDriver
import com.ir.dtap.model.MobileVerification
import com.ir.dtap.model.RefreshToken
import com.ir.dtap.model.Register
import com.ir.dtap.model.ReqRefreshToken
import com.ir.dtap.model.ResendSms
import com.ir.dtap.model.SignIn
import com.ir.dtap.model.UpdateVehicle
import com.ir.dtap.model.User
import com.ir.dtap.model.VerifyLogin
import com.ir.dtap.model.VerifyRegister
import app.model.ChangePasswordRequest
import app.model.PhoneRequest
import app.model.VerificationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    /**
     * VehicleCardNo is sent as a Long query value, so any leading zeros of a card number are
     * dropped.
     */
    @GET("DriverInspection/GetCheckList")
    fun getCheckList(@Query("VehicleCardNo") vehicleCardNo: Long): Call<BaseResponse<CheckList>>

    @POST("Users/ChangePhone")
    fun changePhone(@Body mobile: MobileVerification): Call<BaseResponse<Any>>

    @POST("Users/VerifyPhone")
    fun verifyPhone(@Body code: VerifyRegister): Call<BaseResponse<Any>>

    @POST("Users/RefreshToken")
    fun refreshToken(@Body token: ReqRefreshToken): Call<BaseResponse<RefreshToken>>

    @POST("Users/ForgetPass")
    fun forgetPassword(@Body phone: ForgotPassword): Call<BaseResponse<Any>>

    @POST("Users/ForgetPassVerifyCode")
    fun verifyForgetPasswordCode(@Body code: VerificationRequest): Call<BaseResponse<Any>>

    /**
     * This is the only endpoint here whose payload is a User, while login itself answers with a
     * PhoneRequest.
     */
    @POST("Users/LoginVerifyCode")
    fun verifyLoginCode(@Body data: VerifyLogin): Call<BaseResponse<User>>

    @POST("BasicInfo/DriverInquiry")
    fun inquiryDriver(@Body nationalCode: InquiryDriver): Call<BaseResponse<DriverInfo>>

    @POST("Vehicle/DriverUpdateVehicle")
    fun updateVehicle(@Body update: UpdateVehicle): Call<BaseResponse<Any>>

    @POST("Users/ResendCode")
    fun resendCode(@Body verification: ResendSms): Call<BaseResponse<Any>>

    @POST("Users/RegisterDriver")
    fun registerDriver(@Body registerDriver: Register): Call<BaseResponse<Any>>

    /**
     * setNewPassword takes a ChangePassword body, while changePassword takes the separate
     * ChangePasswordRequest type.
     */
    @POST("Users/SetNewPass")
    fun setNewPassword(@Body data: ChangePassword): Call<BaseResponse<Any>>

    @POST("Vehicle/DriverRemoveVehicle")
    fun removeVehicle(@Body delete: DeleteVehicle): Call<BaseResponse<Any>>

    @POST("Users/ChangePassword")
    fun changePassword(@Body data: ChangePasswordRequest): Call<BaseResponse<Any>>

    @POST("Users/login")
    fun login(@Body data: SignIn): Call<BaseResponse<PhoneRequest>>
}
