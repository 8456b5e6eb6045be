/*
 * Starts vehicle delete and update requests. Each builds the Retrofit Call through DtapApi, pairs
 * it with the matching callback and hands both to a RequestBuilder bound to the activity and
 * coroutine scope, whose execute() runs the request.
 */
package app.api

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.binding.RequestBuilder
import app.function.Consumer
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.DeleteVehicle
import com.ir.dtap.model.UpdateVehicle
import kotlinx.coroutines.CoroutineScope

object VehicleRequests {

    fun deleteVehicle(
        activity: FragmentActivity,
        deleteVehicle: DeleteVehicle,
        coroutineScope: CoroutineScope,
        consumer: Consumer<Int>
    ) {
        // The consumer receives the response status only from DeleteVehicleCallback.onSuccess.
        RequestBuilder<BaseResponse<Any>>(activity, coroutineScope)
            .setListener(
                DeleteVehicleCallback(
                    activity,
                    consumer
                )
            )
            .setObservable(DtapApi.deleteVehicle(deleteVehicle))
            .execute()
    }

    fun updateVehicle(
        activity: FragmentActivity,
        updateVehicle: UpdateVehicle,
        dialog: DialogInterface,
        coroutineScope: CoroutineScope,
        consumer: Consumer<Int>
    ) {
        // A fresh Call is created on each invocation and passed on unexecuted, since a Retrofit
        // Call can run only once.
        RequestBuilder<BaseResponse<Any>>(activity, coroutineScope)
            .setListener(
                UpdateVehicleCallback(
                    activity,
                    consumer
                )
            )
            .setObservable(DtapApi.updateVehicle(updateVehicle))
            .execute()
    }

}
