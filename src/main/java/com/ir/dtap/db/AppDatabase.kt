/*
 * Declares a Room database with four entity tables at schema version 2. Each entity has one
 * abstract DAO accessor, and Room generates the implementations when the database is built.
 */
package com.ir.dtap.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.ir.dtap.model.Menu
import com.ir.dtap.model.Notification
import com.ir.dtap.model.TrailerType
import com.ir.dtap.model.User

import app.dao.MenuDao
import app.dao.NotificationDao
import dao.TrailerTypeDao
import app.dao.UserDao

/**
 * Changing any listed entity's columns means changing this version number, or Room rejects an
 * existing database file.
 */
@Database(
    entities = [User::class, Menu::class, Notification::class, TrailerType::class],
    version = 2
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun menuDao(): MenuDao

    abstract fun notificationDao(): NotificationDao

    abstract fun trailerTypeDao(): TrailerTypeDao

    companion object
}
