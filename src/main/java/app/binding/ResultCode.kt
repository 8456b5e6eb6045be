/*
 * Maps named outcomes to integer codes. A few match HTTP statuses such as 401 and 500; the rest
 * are negative or four-digit values.
 */
package app.binding

enum class ResultCode(val code: Int) {
    OK(0),
    Throwable(-1),
    INTERNAL_SERVER_ERROR(500),
    NOT_CASHED(-4),
    NOT_VERIFIED(1047),
    PACKAGE_EXPIRED(-85),
    HAS_NOT_UPDATE_VERSION(-95),
    HAS_NOT_ACTIVE_VEHICLE(-78),
    HAS_UPDATE_VERSION(1063),
    InvalidToke(401),

    TokenExpire(1079),
    RefreshTokenExpire(1068),

    OtpSmsNotSend(1006),
    NotFoundVehicle(1026),
    SetCheckListError(1074),
    NotFoundItem(1015)
}
