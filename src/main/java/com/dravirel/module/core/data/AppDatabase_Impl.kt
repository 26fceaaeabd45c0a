/*
 * Supplies the concrete database: one DAO of each kind per instance, an open helper whose callback
 * builds the two tables from CREATE at VERSION, and an invalidation tracker over both table names.
 * A version change in either direction drops both tables and recreates them empty, so all indexed
 * rows are lost. onOpen starts the tracker on the opened connection, which the DAOs' notify calls
 * rely on.
 */
package com.dravirel.module.core.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Hand-written stand-in for the class Room's annotation processor would generate for
 * [AppDatabase]; Room.databaseBuilder loads it by this name. A schema version change drops and
 * recreates both tables (the index is rebuilt from the loaded services anyway).
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Lazy, so each DAO is built on first use and the same one is returned afterwards.
     */
    private val productDao by lazy { ProductDaoImpl(this) }
    private val storeDao by lazy { StoreDaoImpl(this) }

    override fun productDao(): ProductDao = productDao

    override fun storeDao(): StoreDao = storeDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION passed here is compared with the stored version to decide whether onUpgrade or
        // onDowngrade runs.
        val callback = object : SupportSQLiteOpenHelper.Callback(VERSION) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                CREATE.forEach { db.execSQL(it) }
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                db.execSQL("DROP TABLE IF EXISTS `$PRODUCT`")
                db.execSQL("DROP TABLE IF EXISTS `$STORE`")
                onCreate(db)
            }

            // The library's default downgrade throws, so a lower VERSION would fail to open;
            // routing it to onUpgrade rebuilds the tables instead.
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                onUpgrade(db, oldVersion, newVersion)

            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, PRODUCT, STORE)

    /**
     * Rows go in one transaction but the tables stay; unlike the DAO deletes, no observers are
     * notified.
     */
    override fun clearAllTables() {
        write { db ->
            db.execSQL("DELETE FROM `$PRODUCT`")
            db.execSQL("DELETE FROM `$STORE`")
        }
    }
}
