package com.ir.dtap.model

import androidx.annotation.Keep

/**
 * This is model for image checklist.
 *
 * @property dtapChecklistId dtap checklist id of check list
 * @property code code of check list
 * @property link link of check list image
 * @property description description of check list
 * @property longitude of check list image
 * @property latitude of check list image
 * @property detailId detail of check list image
 * @constructor Create empty Image check list
 */
@Keep
data class ImageCheckList(
    val link: String?="",
    val code:String="",
    val latitude:Double=0.0,
    val detailId:String="",
    val description:String="",
    val dtapChecklistId:String="",
    val longitude:Double=0.0
)
