package com.dravirel.module.ui.model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local search index that SqlDatabase fills and queries: full-text tables of products
 * (label, keywords), brands, categories and stores (name, tags), each row keyed by the item's id.
 * The index is rebuilt from the loaded services, so an upgrade simply drops and recreates it.
 */
class DbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE VIRTUAL TABLE products USING fts4(id, label, keywords)")
        db.execSQL("CREATE VIRTUAL TABLE brands USING fts4(id, brand)")
        db.execSQL("CREATE VIRTUAL TABLE categories USING fts4(id, category)")
        db.execSQL("CREATE VIRTUAL TABLE stores USING fts4(id, name, tags)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS $table")
        onCreate(db)
    }

    companion object {
        const val DATABASE_NAME = "search_index.db"
        const val DATABASE_VERSION = 1
        private val TABLES = listOf("products", "brands", "categories", "stores")
    }
}
