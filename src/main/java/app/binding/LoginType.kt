/*
 * Login flow kinds with integer codes; Register uses 4, and no kind uses 3.
 */
package app.binding

enum class LoginType(var code: Int) {

    Login(1),
    ForgetPass(2),
    Register(4)
}
