/*
 * Tags image kinds with integer codes that differ from their ordinals.
 */
package app.binding

enum class ImageType(var code: Int) {
    Tire(4),
    UserImageSelf(1),
    VehicleFrontPicture(2),
    TechnicalDiagnosisImage(3),
}
