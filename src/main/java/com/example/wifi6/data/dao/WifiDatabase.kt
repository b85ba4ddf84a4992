/*
 * A Room database with two tables that getDatabase opens once per process. Later callers get the
 * same instance, and the DAO set is built from it on the first appDaoSet call.
 */
package com.example.wifi6.data.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.support.AppDaoSet
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.data.model.WifiModel

/** "wifi_database": saved networks (WifiEntity) and ping results (PingModel). */
@Database(entities = [WifiModel::class, PingModel::class], version = 1, exportSchema = false)
abstract class WifiDatabase : RoomDatabase() {
    private val daoSet by lazy { AppDaoSet(this) }

    fun appDaoSet() = daoSet

    companion object {
        @Volatile
        var instance: WifiDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once a database exists, and the
         * second check inside synchronized stops two threads from building two databases.
         */
        fun getDatabase(context: Context): WifiDatabase = instance ?: synchronized(this) {
            // The application context is used so that no Activity is kept alive by the singleton.
            instance ?: Room.databaseBuilder(context.applicationContext, WifiDatabase::class.java, "wifi_database")
                .build().also { instance = it }
        }
    }
}
