/*
 * Outcomes of a location lookup, each carrying a fixed integer item code.
 */
package app.binding

enum class LocationStatus(var item: Int) {

    NotPermission(1),
    NotAvailable(2),
    IsMock(3),
    Available(5),
    PermissionEnable(6),
    GpsOff(7),
    GpsOnButNotFound(8)
}
