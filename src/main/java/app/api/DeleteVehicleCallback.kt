/*
 * Reports the outcome of a vehicle-delete request to the user. onStart shows a loading indicator,
 * and onSuccess, onFailure and onError each hide it, after showing the vehicle_deleted text, the
 * response message or the throwable's message.
 */
package app.api

import androidx.fragment.app.FragmentActivity
import app.binding.MessageHelper
import callback.ApiCallback
import app.function.Consumer
import com.ir.dtap.R
import com.ir.dtap.model.BaseResponse

class DeleteVehicleCallback(
    private val activity: FragmentActivity,
    private val consumer: Consumer<Int>
) : ApiCallback<BaseResponse<Any>> {

    override fun onStart() {
        MessageHelper.showLoading(activity)
    }

    override fun onFailure(body: BaseResponse<Any>) {
        MessageHelper.hideLoading(activity)
        MessageHelper.showInfo(activity, body.message)
    }

    override fun onSuccess(body: BaseResponse<Any>) {
        MessageHelper.showWarning(activity, activity.getString(R.string.vehicle_deleted))
        // Exceptions thrown by the consumer are caught and printed, so hideLoading below still
        // runs.
        try {
            consumer.accept(body.status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MessageHelper.hideLoading(activity)
    }

    override fun onError(t: Throwable) {
        MessageHelper.hideLoading(activity)
        MessageHelper.showInfo(activity, t.message)
    }

}
