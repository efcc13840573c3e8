/*
 * Holds one lazily built Room database for the whole process and hands out its single DAO through
 * getDao().
 */
package com.lanlevio.chronodrive.datasources.common

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.SiteContentRepository

abstract class ChronodriveDatabase : RoomDatabase() {

    abstract fun getDao(): SiteContentRepository

    companion object {
        @Volatile
        private var INSTANCE: ChronodriveDatabase? = null

        fun getDatabase(
            context: Context,
        ): ChronodriveDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checking again inside the lock stops a thread that waited here from building a
                // second database.
                INSTANCE?.let { return it }
                // When no migration path exists, Room recreates the database, discarding stored
                // rows.
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        ChronodriveDatabase::class.java,
                        "chronodrive_database"
                ).fallbackToDestructiveMigration(true)

                        .build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
