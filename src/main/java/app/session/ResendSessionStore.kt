package app.session

import com.ir.dtap.app.App
import com.ir.dtap.model.RefreshToken
import com.ir.dtap.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds the signed-in user, with its token and refresh token, for the whole process. The single
 * instance reads the stored user from Room's User table when it is first asked for, so a user who
 * signed in before is signed in again after a restart. The plain setters change only the copy in
 * memory; the members that take a CoroutineScope also write the user through the User table in
 * that scope.
 */
class ResendSessionStore private constructor(private var sessionUser: User?) {

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    fun getUser(): User? {
        return sessionUser
    }

    /**
     * Replaces the user in memory. Null signs the user out; the User table is not touched.
     */
    fun setUser(user: User?) {
        sessionUser = user
    }

    /**
     * The user's access token, or an empty text when nobody is signed in.
     */
    fun getToken(): String {
        return sessionUser?.token ?: ""
    }

    /**
     * Sets the access token of the user in memory. Without a signed-in user nothing changes.
     */
    fun setToken(token: String) {
        sessionUser?.token = token
    }

    /**
     * Takes both tokens of a refresh response into the user in memory and then writes them to the
     * user's row in scope. A token missing from the response keeps the current one. Without a
     * signed-in user nothing changes.
     */
    fun saveRefreshToken(scope: CoroutineScope, refreshToken: RefreshToken) {
        val user = sessionUser ?: return
        refreshToken.tokenUser?.let { user.token = it }
        refreshToken.refreshToken?.let { user.refreshToken = it }
        scope.launch {
            App.database.userDao().updateTokens(user.id, user.refreshToken ?: "", user.token)
        }
    }

    /**
     * Sets the phone number in the user's info and writes the user to its row in scope. Without a
     * signed-in user, or with a user that has no info, nothing changes.
     */
    fun updatePhoneNumber(scope: CoroutineScope, phoneNumber: String) {
        val user = sessionUser ?: return
        val info = user.info ?: return
        info.phoneNumber = phoneNumber
        scope.launch { App.database.userDao().updateUser(user) }
    }

    /**
     * Writes the user in memory, with the info it now holds, to its row in scope. Without a
     * signed-in user nothing is written.
     */
    fun fetchUserInfo(scope: CoroutineScope) {
        val user = sessionUser ?: return
        scope.launch { App.database.userDao().updateUser(user) }
    }

    companion object {

        private val store: ResendSessionStore by lazy {
            // Blocks the first caller until the stored user is read, so the token is known before
            // the first request header is built.
            ResendSessionStore(runBlocking { App.database.userDao().getUser() })
        }

        fun getInstance(): ResendSessionStore {
            return store
        }
    }
}
