/*
 * Authentication flows, each tagged with an integer code from 1 to 6.
 */
package app.binding

enum class AuthAction(val code: Int) {
    Login(code = 1),
    Register(code = 2),
    ChangePassWord(code = 3),
    ForgetPassWord(code = 4),
    NotVerify(code = 5),
    ChangeMobileNumberInsideApp(code = 6),
}
