package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ir.dtap.model.TrailerType

/**
 * Access to the TrailerType table, the trailer types as the server last sent them.
 * TrailerTypeDaoImpl is the implementation. Every call suspends and runs on Room's executor.
 */
@Dao
interface TrailerTypeDao {

    /**
     * Stores the trailer types in one transaction. A type whose id is already stored replaces
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrailerTypes(trailerTypes: List<TrailerType>)

    /**
     * Returns every stored trailer type; empty when none is stored.
     */
    @Query("SELECT * FROM TrailerType")
    suspend fun getTrailerTypes(): List<TrailerType>
}
