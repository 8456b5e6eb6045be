package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ir.dtap.model.Menu

/**
 * Access to the Menu table, the home menu as the server last sent it. MenuDaoImpl is the
 * implementation. Every call suspends and runs on Room's executor.
 */
@Dao
interface MenuDao {

    /**
     * Stores the menus in one transaction. Each gets a new menuId, so storing the same menus
     * twice keeps both copies; deleteAll first to replace the stored menu.
     */
    @Insert
    suspend fun insertMenus(menus: List<Menu>)

    /**
     * Returns every stored menu in the order it was stored; empty when none is stored.
     */
    @Query("SELECT * FROM Menu ORDER BY menuId")
    suspend fun getMenus(): List<Menu>

    /**
     * Removes every stored menu.
     */
    @Query("DELETE FROM Menu")
    suspend fun deleteAll()
}
