package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ir.dtap.model.User

/**
 * Access to the User table, which holds the signed-in user with the tokens. UserDaoImpl is the
 * implementation. Every call suspends and runs on Room's executor.
 */
@Dao
interface UserDao {

    /**
     * Stores the given users in one transaction. A user whose id is already stored replaces that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(vararg users: User)

    /**
     * Overwrites the stored row with the same id. Nothing changes when no row has that id.
     */
    @Update
    suspend fun updateUser(user: User)

    /**
     * Writes a new token pair into the row of the given user id.
     */
    @Query("UPDATE User SET refreshToken = :refreshToken, token = :token WHERE id = :id")
    suspend fun updateTokens(id: Long, refreshToken: String, token: String)

    /**
     * Returns the first stored user, or null when none is stored.
     */
    @Query("SELECT * FROM User")
    suspend fun getUser(): User?
}
