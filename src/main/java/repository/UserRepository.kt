package repository

import com.ir.dtap.db.AppDatabase
import com.ir.dtap.model.User

/**
 * The signed-in user over Room's User table.
 */
class UserRepository(private val database: AppDatabase) {

    /**
     * Stores the user, replacing a stored row with the same id. Suspends until it is written.
     */
    suspend fun save(user: User) {
        database.userDao().insertUsers(user)
    }
}
