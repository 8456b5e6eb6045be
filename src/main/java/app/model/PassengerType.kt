/*
 * Maps each passenger type to its numeric code: Mosaferi 2, Bari 1.
 */
package app.model

enum class PassengerType(var code: Int) {
    Mosaferi(2),
    Bari(1)
}
