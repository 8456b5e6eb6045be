package app.model

import com.google.gson.annotations.SerializedName
import com.ir.dtap.model.ErrorDetailCheckList

class ImageCheckListError {
    @SerializedName("minImagesCount")
    var minImagesCount: Int = 0
    @SerializedName("currentImagesCount")
    var currentImagesCount: Int = 0
    /**
     * detailErrors is the only nullable field and stays null when the payload omits it.
     */
    @SerializedName("details")
    var detailErrors: List<ErrorDetailCheckList>? = null
    @SerializedName("checkListId")
    var checklistId: String = ""
}
