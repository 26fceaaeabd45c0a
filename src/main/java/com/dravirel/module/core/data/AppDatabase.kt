/*
 * Keeps a searchable local copy of products and stores in two SQLite tables, reached through DAO
 * interfaces whose implementations build ContentValues and raw SQL against the open helper. Every
 * write goes through write(), which wraps the whole batch in one transaction, and then tells the
 * invalidation tracker which table changed. Searches turn the query text into one escaped LIKE
 * pattern and bind it to each searched column. The cursor is read by column position, so each
 * SELECT list must stay in the constructor argument order of Products and Stores.
 */
package com.dravirel.module.core.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dravirel.module.domain.product.Products
import com.dravirel.module.domain.stores.Stores

/**
 * Local search index: one row per product ("product") and per store ("store").
 *
 * No annotation processor runs in this build, so the implementation Room would generate is
 * written by hand in [AppDatabase_Impl] (which `Room.databaseBuilder(ctx, AppDatabase::class.java,
 * name).build()` finds by name), and the DAOs below run their SQL through [openHelper].
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun productDao(): ProductDao

    abstract fun storeDao(): StoreDao

    interface ProductDao {
        /** Inserts or replaces the product with the same productID. */
        fun insertAll(vararg products: Products)
        fun deleteAll(): Int
        fun search(query: String): List<Products>
    }

    interface StoreDao {
        /** Inserts or replaces the store with the same storeID. */
        fun insert(vararg stores: Stores)
        fun deleteAll(): Int
        fun search(query: String): List<Stores>
    }

    internal companion object {
        const val VERSION = 1
        const val PRODUCT = "product"
        const val STORE = "store"
        val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `product` (`productID` TEXT NOT NULL, `brand` TEXT, " +
                "`label` TEXT, `keywords` TEXT, `category` TEXT, PRIMARY KEY(`productID`))",
            "CREATE TABLE IF NOT EXISTS `store` (`storeID` TEXT NOT NULL, `name` TEXT, " +
                "`tags` TEXT, `slug` TEXT, PRIMARY KEY(`storeID`))",
        )

        /**
         * Backslash is escaped first, so the backslashes added for % and _ are not doubled again:
         * "50%_off" becomes "%50\%\_off%", which matches those characters literally. An empty
         * query gives "%%", which matches every row with a non-null value in a searched column.
         */
        fun like(query: String) = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
    }

    internal class ProductDaoImpl(private val db: AppDatabase) : ProductDao {
        /**
         * Each product becomes one insert in a single transaction; CONFLICT_REPLACE swaps out a
         * row with the same productID instead of failing. An empty call still opens a transaction
         * and notifies observers.
         */
        override fun insertAll(vararg products: Products) = db.write { sql ->
            products.forEach { p ->
                sql.insert(PRODUCT, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("productID", p.productID)
                    put("brand", p.brand)
                    put("label", p.label)
                    put("keywords", p.keywords)
                    put("category", p.category)
                })
            }
            db.invalidationTracker.notifyObserversByTableNames(PRODUCT)
        }

        /**
         * Deleting with no where clause removes every row; the count returned is the number of
         * rows removed, and observers are told even when it is zero.
         */
        override fun deleteAll(): Int = db.write { sql ->
            sql.delete(PRODUCT, null, null).also { db.invalidationTracker.notifyObserversByTableNames(PRODUCT) }
        }

        override fun search(query: String): List<Products> {
            val pattern = like(query)
            // The same pattern fills all four placeholders, so a product matches if any of the
            // four columns contains the text; a NULL column never matches.
            db.query(
                "SELECT productID, brand, label, keywords, category FROM product WHERE label LIKE ? ESCAPE '\\' " +
                    "OR brand LIKE ? ESCAPE '\\' OR keywords LIKE ? ESCAPE '\\' OR category LIKE ? ESCAPE '\\'",
                arrayOf(pattern, pattern, pattern, pattern)
            ).use { c ->
                val out = ArrayList<Products>(c.count)
                while (c.moveToNext()) {
                    // Indexes 0 to 4 follow the SELECT list; a NULL column comes back as null from
                    // getString.
                    out.add(Products(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)))
                }
                return out
            }
        }
    }

    internal class StoreDaoImpl(private val db: AppDatabase) : StoreDao {
        override fun insert(vararg stores: Stores) = db.write { sql ->
            stores.forEach { s ->
                sql.insert(STORE, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("storeID", s.storeID)
                    put("name", s.name)
                    put("tags", s.tags)
                    put("slug", s.slug)
                })
            }
            db.invalidationTracker.notifyObserversByTableNames(STORE)
        }

        override fun deleteAll(): Int = db.write { sql ->
            sql.delete(STORE, null, null).also { db.invalidationTracker.notifyObserversByTableNames(STORE) }
        }

        override fun search(query: String): List<Stores> {
            val pattern = like(query)
            // Only name and tags are matched; slug is read back but never searched.
            db.query(
                "SELECT storeID, name, tags, slug FROM store WHERE name LIKE ? ESCAPE '\\' OR tags LIKE ? ESCAPE '\\'",
                arrayOf(pattern, pattern)
            ).use { c ->
                val out = ArrayList<Stores>(c.count)
                while (c.moveToNext()) {
                    out.add(Stores(c.getString(0), c.getString(1), c.getString(2), c.getString(3)))
                }
                return out
            }
        }
    }

    /** Runs [block] in one transaction on the writable database. */
    internal fun <R> write(block: (SupportSQLiteDatabase) -> R): R {
        // If block throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls
        // back every change the block made and the exception reaches the caller.
        val sql = openHelper.writableDatabase
        sql.beginTransaction()
        try {
            val result = block(sql)
            sql.setTransactionSuccessful()
            return result
        } finally {
            sql.endTransaction()
        }
    }
}
