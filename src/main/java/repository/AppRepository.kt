package repository

import androidx.room.withTransaction
import com.ir.dtap.app.App
import com.ir.dtap.db.AppDatabase
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.Menu
import com.ir.dtap.model.Notification
import com.ir.dtap.model.PaginateGetVehicle
import com.ir.dtap.model.Reports
import com.ir.dtap.model.TrailerType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The data the screens share for the whole process: the flows that carry the menu, the trailer
 * types, the reports and the notifications from whoever loads them to whoever shows them, and the
 * stores that keep the menu and the trailer types in Room. The menu, report and notification flows
 * replay their latest value to a collector that starts later; the trailer-type flow always holds
 * a list, empty until one is loaded.
 */
object AppRepository {

    private val menuFlow = MutableSharedFlow<List<Menu>>(replay = 1)
    private val trailerTypesFlow = MutableStateFlow<List<TrailerType>>(emptyList())
    private val reportFlow = MutableSharedFlow<BaseResponse<Reports>>(replay = 1)
    private val notificationEmitter = MutableSharedFlow<List<Notification>>(replay = 1)

    /**
     * The request the first page of reports is loaded with, shared so its page index and filters
     * carry over between loads.
     */
    private val reportsRequest = PaginateGetVehicle()

    /**
     * The number of stored notifications as the More tab last counted them; -1 until counted.
     */
    private var notificationCount = -1

    private val database: AppDatabase
        get() = App.database

    /**
     * The home menu, as last loaded from Room or from the server.
     */
    fun menuFlow(): MutableSharedFlow<List<Menu>> {
        return menuFlow
    }

    /**
     * The trailer types, as last loaded from the server.
     */
    fun trailerTypesFlow(): MutableStateFlow<List<TrailerType>> {
        return trailerTypesFlow
    }

    /**
     * Every reports response, whether its status is OK or not.
     */
    fun reportFlow(): MutableSharedFlow<BaseResponse<Reports>> {
        return reportFlow
    }

    /**
     * The same request object on every call.
     */
    fun reportsRequest(): PaginateGetVehicle {
        return reportsRequest
    }

    /**
     * The notifications, as last read from Room.
     */
    fun getNotificationEmitter(): MutableSharedFlow<List<Notification>> {
        return notificationEmitter
    }

    /**
     * The notification inbox over the database's Notification table.
     */
    fun getNotificationRepository(): NotificationRepository {
        return NotificationRepository(database.notificationDao())
    }

    /**
     * The last count passed to updateNotificationCount, or -1 before any.
     */
    fun getNotificationCount(): Int {
        return notificationCount
    }

    fun updateNotificationCount(count: Int) {
        notificationCount = count
    }

    /**
     * The stored home menu.
     */
    fun menuStore(): MenuStore {
        return MenuStore(database)
    }

    /**
     * The stored trailer types.
     */
    fun trailerTypeStore(): TrailerTypeStore {
        return TrailerTypeStore(database)
    }

    /**
     * The home menu in Room's Menu table.
     */
    class MenuStore(private val database: AppDatabase) {

        /**
         * Returns the stored menus in the order they were stored; empty when none is stored.
         */
        suspend fun fetchMenus(): List<Menu> {
            return database.menuDao().getMenus()
        }

        /**
         * Replaces the stored menus with the given ones in one transaction.
         */
        suspend fun saveMenus(menus: List<Menu>) {
            database.withTransaction {
                database.menuDao().deleteAll()
                database.menuDao().insertMenus(menus)
            }
        }
    }

    /**
     * The trailer types in Room's TrailerType table.
     */
    class TrailerTypeStore(private val database: AppDatabase) {

        /**
         * Stores the trailer types; a type whose id is already stored is overwritten.
         */
        suspend fun save(trailerTypes: List<TrailerType>) {
            database.trailerTypeDao().insertTrailerTypes(trailerTypes)
        }
    }
}
