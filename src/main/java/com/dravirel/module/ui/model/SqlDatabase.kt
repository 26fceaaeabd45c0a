/*
 * Builds and queries SQLite full-text tables of products, brands, categories and stores, with all
 * state and logic in one companion object. prepareProductsDatabase and prepareStoresDatabase wipe
 * and refill the tables from ServicesModel maps inside a transaction, and the products pass also
 * fills the in-memory brands and categories sets. searchProducts fuzzy-matches the query against
 * those sets with a banded Levenshtein distance, runs MATCH queries, and maps the resulting ids
 * back to MenuItemObject entries, ordered by which kind of match was found. The prepare calls must
 * run before searching, because the sets start empty.
 */
package com.dravirel.module.ui.model

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.utils.AppUtils
import logging.AppLogger
import java.util.Arrays
import java.util.Locale
import java.util.TreeSet

class SqlDatabase {
    /**
     * Pairs a matched word with a distance so getMatchingWords can sort its results.
     */
    class ResultItem(var id:String, var distance:Int)

    companion object{
        /**
         * Created lazily by the first database getter and then shared by both getters.
         */
        private var helper: DbHelper? = null
        /**
         * Normalized, lowercased brand words collected by prepareProductsDatabase;
         * getMatchingWords checks the query against these before the brands table is queried. The
         * set drops duplicates and keeps insertion order.
         */
        var brands : MutableSet<String> = LinkedHashSet()
        var categories : MutableSet<String> = LinkedHashSet()
        /**
         * Set while a prepare call runs, so a second call returns at once; cleared in the finally
         * block even when the call fails.
         */
        var preparingProductsDatabase = false
        var preparingStoresDatabase = false

        /**
         * A null database surfaces as IllegalArgumentException rather than as a null return.
         */
        private fun getDatabase(): SQLiteDatabase = if(helper == null){
            helper = DbHelper(ServicesModel.instance().appContext)
            helper?.readableDatabase
        } else {
            helper?.readableDatabase
        } ?: throw IllegalArgumentException("Database not readable!")

        private fun getWritableDatabase() : SQLiteDatabase = if(helper == null){
            helper = DbHelper(ServicesModel.instance().appContext)
            helper?.writableDatabase
        } else {
            helper?.writableDatabase
        }  ?: throw IllegalArgumentException("Database not readable!")

        private fun getMatchingWords(items: Collection<String>, searchString: String): Collection<String>{
            // One tolerated edit per four query characters, rounded down: "choc" allows 1 and
            // "cho" allows 0, so short queries must match a prefix exactly.
            val maxErrors = searchString.length / 4
            var errors = 0
            fun run() : Collection<ResultItem>{
                val acceptedItems = HashSet<String>()
                val result = HashSet<ResultItem>()
                // Each pass raises the threshold by one and stops once a pass accepts anything, so
                // only the lowest reachable distance wins: with maxErrors 1, an exact prefix hit
                // in pass 0 keeps pass 1 from running. errors lives outside run, so its value
                // carries across passes.
                while (acceptedItems.size == 0 && errors <= maxErrors){
                    // The distance limit of this pass.
                    val threshold: Int? = errors
                    items.forEach { label ->
                        val normalized = AppUtils.normalize(label)
                        // Only a prefix as long as the query is compared, so "chocolate" against
                        // "choc" becomes "choc" and scores 0; shorter items are compared whole.
                        val L = normalized.let{
                            if(it.length > searchString.length) it.substring(0, searchString.length) else it
                        }
                        // find distance between both strings, use length of the shorter string
                        val c = if (threshold != null) {
                            limitedDistance(L, searchString, threshold)
                        } else {
                            unlimitedDistance(L, searchString)
                        }
                        // A result of -1 means the distance is over the threshold; acceptedItems
                        // keeps a word from being added twice when several items normalize to the
                        // same text.
                        if(c >= 0 && !acceptedItems.contains(normalized)){
                            acceptedItems.add(normalized)
                            result.add(ResultItem(normalized, maxErrors))
                        }
                    }
                    errors++
                }
                return result
            }
            return run().sortedBy { it.distance }.map { it.id }
        }

        // Levenshtein distance that returns -1 as soon as it exceeds the threshold
        private fun limitedDistance(left: String, right: String, threshold: Int): Int {
            // Negative thresholds are rejected because the band below would be empty.
            if (threshold < 0) {
                throw IllegalArgumentException("Threshold must not be negative")
            }
            val n = left.length
            val m = right.length
            // An empty side costs the other side's full length in inserts, accepted only within
            // the threshold.
            if (n == 0) return if (m <= threshold) m else -1
            if (m == 0) return if (n <= threshold) n else -1
            // Rows are indexed by the shorter string, so the two arrays need only shortLength + 1
            // cells.
            val shorter = if (n > m) right else left
            val longer = if (n > m) left else right
            val shortLength = shorter.length
            val longLength = longer.length
            // The length gap alone needs that many inserts: "ab" against "abcde" with threshold 2
            // returns -1 without filling any cell.
            if (longLength - shortLength > threshold) return -1
            var previous = IntArray(shortLength + 1)
            var current = IntArray(shortLength + 1)
            // Row 0 holds i deletions only up to the threshold; cells past it are set to
            // Int.MAX_VALUE as already out of range.
            val boundary = minOf(shortLength, threshold) + 1
            for (i in 0 until boundary) {
                previous[i] = i
            }
            Arrays.fill(previous, boundary, shortLength + 1, Int.MAX_VALUE)
            Arrays.fill(current, Int.MAX_VALUE)
            for (j in 1..longLength) {
                val rightJ = longer[j - 1]
                current[0] = j
                // only cells within the threshold band around the diagonal are computed
                val min = maxOf(1, j - threshold)
                // This keeps j + threshold from overflowing Int when the threshold is very large.
                val max = if (j > Int.MAX_VALUE - threshold) shortLength else minOf(shortLength, j + threshold)
                // After the swap, current holds the row from two steps back, so the cell just left
                // of the band is reset to keep the insert step at i = min from reading a stale
                // value.
                if (min > 1) {
                    current[min - 1] = Int.MAX_VALUE
                }
                for (i in min..max) {
                    current[i] = if (shorter[i - 1] == rightJ) {
                        previous[i - 1]
                    } else {
                        minOf(minOf(current[i - 1], previous[i]), previous[i - 1]) + 1
                    }
                }
                // The swap leaves the finished row in previous, so after the last column
                // previous[shortLength] is the full distance.
                val swap = previous
                previous = current
                current = swap
            }
            val distance = previous[shortLength]
            // For "kitten" against "sitting" the distance is 3, which is returned with threshold 3
            // and becomes -1 with threshold 2.
            return if (distance <= threshold) distance else -1
        }

        // plain Levenshtein distance
        private fun unlimitedDistance(left: String, right: String): Int {
            val n = left.length
            val m = right.length
            if (n == 0) return m
            if (m == 0) return n
            val shorter = if (n > m) right else left
            val longer = if (n > m) left else right
            val shortLength = shorter.length
            val longLength = longer.length
            // Uses one row: costs[i] still holds the previous column's value until it is
            // overwritten, and upperLeft keeps the diagonal value from before it was replaced.
            val costs = IntArray(shortLength + 1) { it }
            for (j in 1..longLength) {
                var upperLeft = costs[0]
                val rightJ = longer[j - 1]
                costs[0] = j
                for (i in 1..shortLength) {
                    val upper = costs[i]
                    val cost = if (shorter[i - 1] == rightJ) 0 else 1
                    // The three terms are insert (left + 1), delete (up + 1) and substitute or
                    // match (diagonal + cost).
                    costs[i] = minOf(minOf(costs[i - 1] + 1, costs[i] + 1), upperLeft + cost)
                    upperLeft = upper
                }
            }
            return costs[shortLength]
        }

        /**
         * The fuzzy check only gates the query; MATCH runs on the whole search string, not on the
         * accepted category word. Ids come back in TreeSet string order with duplicates dropped.
         */
        private fun findInCategories(db: SQLiteDatabase, searchString: String) : Set<String>{
            val ids = TreeSet<String>() // for sorting
            val acceptedCategories = getMatchingWords(categories, searchString)
            if(acceptedCategories.isNotEmpty()){
                val data = db.rawQuery(
                    "SELECT id FROM categories WHERE category MATCH ?", arrayOf(searchString)
                )
                data?.apply {
                    while(moveToNext()){
                        ids.add(data.getString(data.getColumnIndexOrThrow("id")))
                    }
                    // The cursor is closed only after the last row has been read.
                    data.close()
                }
            }
            return ids
        }

        /**
         * Unlike findInCategories, the MATCH term is the first accepted brand word, so "nesle" can
         * still hit rows for "nestle": its prefix "nestl" is one edit away, within the single edit
         * allowed for five characters.
         */
        private fun findInBrands(db: SQLiteDatabase, searchString: String) : Collection<String>{
            val ids = TreeSet<String>() // for sorting
            val acceptedBrands = getMatchingWords(brands, searchString)
            if(acceptedBrands.isNotEmpty()){
                val data = db.rawQuery(
                    "SELECT id FROM brands WHERE brand MATCH ?", arrayOf(acceptedBrands.first())
                )
                data?.apply {
                    while(moveToNext()){
                        ids.add(data.getString(data.getColumnIndexOrThrow("id")))
                    }
                    data.close()
                }
            }

            return ids
        }

        private fun findInProducts(db: SQLiteDatabase, searchString: String) : Collection<String>{
            val ids = TreeSet<String>() // for sorting

            try {
                // The query is wrapped in single quotes with a trailing asterisk, and use closes
                // the cursor even if reading throws.
                db.rawQuery(
                    "SELECT id FROM products WHERE products MATCH ?", arrayOf("'${searchString}*'")
                ).use { data ->
                    // loop till end of search result group
                    while(data.moveToNext()) {
                        ids.add(data.getString(data.getColumnIndexOrThrow("id")))
                    }
                }
            } catch (e: SQLiteException) {
                // A query the full-text syntax cannot parse yields no product matches.
            }


            return ids
        }

        /**
         * Keeps the order of ids and skips any id that has no entry in productsMap.
         */
        private fun getItems(ids: Collection<String>): List<MenuItemObject> {
            val list = mutableListOf<MenuItemObject>()
            ids.forEach {id ->
                ServicesModel.instance().productsMap[id]?.let { list.add(it) }
            }
            return list
        }

        /**
         * Rebuilds the products, brands and categories tables, plus the matching in-memory sets,
         * from productsMap.
         */
        fun prepareProductsDatabase(storeId: String?) {
            if (preparingProductsDatabase) return
            preparingProductsDatabase = true
            AppLogger.logger.log("PREPARING_DB")
            var database: SQLiteDatabase? = null
            try {
                database = getWritableDatabase()
                // All deletes and inserts share one transaction; endTransaction commits only after
                // setTransactionSuccessful, so an exception leaves the earlier table contents in
                // place.
                database.beginTransaction()
                database.execSQL("delete from products")
                database.execSQL("delete from brands")
                database.execSQL("delete from categories")
                // The sets are rebuilt alongside the tables, so fuzzy matching sees the same words
                // the brands and categories tables hold.
                brands.clear()
                categories.clear()
                ServicesModel.instance().productsMap.forEach { (_, menuItem) ->
                    if(ServicesModel.instance().singleStore || storeId == menuItem.service?.id) {
                        if (menuItem.brandName?.isNotBlank() == true) {
                            ContentValues().apply {
                                put("id", menuItem.id)
                                put("brand", AppUtils.normalize(menuItem.brandName).lowercase(Locale.ROOT))
                            }.also {
                                database.insert("brands", null, it)
                                brands.add(AppUtils.normalize(menuItem.brandName).lowercase(Locale.ROOT))
                            }
                        }
                        ContentValues().apply {
                            put("id", menuItem.id)
                            put("label", menuItem.searchLabel1)
                            menuItem.searchKeywords?.let { keywords ->
                                if (keywords.isNotBlank()) {
                                    // Commas are replaced by spaces, so keywords are stored space
                                    // separated.
                                    put("keywords", keywords.replace(",", " "))
                                }
                            }
                        }.also {
                            database.insert("products", null, it)
                        }
                        // find all categories
                        if (menuItem.category?.isNotBlank() == true) {
                            ContentValues().apply {
                                put("id", menuItem.id)
                                put("category", AppUtils.normalize(menuItem.category).lowercase(Locale.ROOT))
                            }.also {
                                database.insert("categories", null, it)
                                categories.add(AppUtils.normalize(menuItem.category).lowercase(Locale.ROOT))
                            }
                        }
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                // The flag is cleared before endTransaction, so it is reset even if ending the
                // transaction throws.
                preparingProductsDatabase = false
                database?.endTransaction()
            }
        }

        /**
         * Rebuilds the stores table from servicesMap inside one transaction.
         */
        fun prepareStoresDatabase() {
            // Single-store setups keep no stores table, which matches searchStores returning
            // nothing for them.
            if(ServicesModel.instance().singleStore) return
            if (preparingStoresDatabase) return
            preparingStoresDatabase = true
            var database: SQLiteDatabase? = null
            try {
                database = getWritableDatabase()
                database.beginTransaction()
                if(!ServicesModel.instance().singleStore) {
                    database.execSQL("delete from stores") // removes all records before inserting new ones
                    ServicesModel.instance().servicesMap.forEach { (_, service) ->

                        ContentValues().apply {
                            put("id", service.id)
                            put("name", service.label)
                            service.storeTags?.apply {
                                // joinToString uses its default ", " separator between tags.
                                put("tags", this.joinToString())
                            }
                        }.also {
                            database.insert("stores", null, it)
                        }
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                preparingStoresDatabase = false
                database?.endTransaction()
            }
        }

        /**
         * Example: categories match ids {a, b}, brands {b, c} and products {a, d}; brand ids
         * become {c}, the other ids become {d}, and the result is a and b, then c, then d.
         */
        fun searchProducts(searchString: String?): Collection<MenuItemObject> {
            if(searchString == null) return mutableListOf()
            val query = AppUtils.normalize(searchString)


            // perform search in database so that products with same categories, similar brand names
            // and similar titles are sorted closer together
            val db = getDatabase()
            // get categories
            val savedCategories: Set<String> = findInCategories(db, query) // save for comparison
            val savedBrands =  findInBrands(db, query)
            // exclude products that have category that matches query
            val brandsIds = mutableListOf<String>()
            // Brand ids that also matched a category are dropped, so each product appears in only
            // one group.
            savedBrands.forEach { id ->
                if (!savedCategories.contains(id)) {
                    brandsIds.add(id)
                }
            }
            val productsIds = findInProducts(db, query)
                // exclude products whose category or brand match their query

            val idsToInclude: MutableList<String> = mutableListOf()
            // Product ids already placed in the category or brand groups are skipped.
            productsIds.forEach { id ->
                if(!savedCategories.contains(id) && !brandsIds.contains(id)) idsToInclude.add(id)
            }
            // prepare result items
            val result = mutableListOf<MenuItemObject>()
            val catExist = savedCategories.isNotEmpty()
            val brandExist = brandsIds.isNotEmpty()
            val catItems = getItems(savedCategories)
            val brandItems = getItems(brandsIds)
            val itemsToInclude = getItems(idsToInclude)



            // sort items according to category and brands
            if(catExist) {
                // When a category matched, products are grouped by category first, and the
                // category group is listed before the brand group and the other matches.
                val sort =
                    compareBy<MenuItemObject>({ it.category }) // category
                        .thenByDescending { it.brandRecommendationLevel } // brand recommendation
                        .thenBy {  it.brandName } // brand
                        .thenByDescending { it.recommendationLevel } // recommendation
                        .thenBy { it.label } // label
                // add items that that have similar category and similar to the searchString
                result.addAll(catItems.sortedWith(sort))
                result.addAll(brandItems.sortedWith(sort))
                // add other items
                result.addAll(itemsToInclude.sortedWith(sort))
            }else if(brandExist){
                // if brand name exist
                // show items with same brand recommendation and brand
                val sort = compareByDescending<MenuItemObject> { it.brandRecommendationLevel } // brand recommendation
                    .thenBy { it.brandName } // brand name
                    .thenBy { it.category } // category
                    .thenByDescending { it.recommendationLevel } // recommendation
                    .thenBy { it.label } // label
                // When only a brand matched, brand recommendation and brand name lead the order,
                // and the brand group comes first.
                result.addAll(brandItems.sortedWith(sort))
                // then items with same category
                result.addAll(catItems.sortedWith(sort))
                // then other items
                result.addAll(itemsToInclude.sortedWith(sort))
            }else{
                // no category and no brand found
                // so include all items in results
                val sort = compareBy<MenuItemObject>({ it.category }) // category
                    .thenBy {  it.brandName } // brand
                    .thenByDescending { it.brandRecommendationLevel } // brand recommendation
                    .thenByDescending { it.recommendationLevel } // recommendation
                    .thenBy { it.label } // label
                // With neither kind matched, only full-text product hits are listed, ordered by
                // category and then brand.
                result.addAll(itemsToInclude.sortedWith(sort))
            }
            return result
        }

        /**
         * Searches store names and tags and maps the hits to ServiceObject entries from
         * servicesMapById.
         */
        fun searchStores(searchString: String?): Collection<ServiceObject> {
            if(ServicesModel.instance().singleStore) return mutableListOf()
            if(searchString == null) return mutableListOf()
            val query = AppUtils.normalize(searchString)
            val db = getDatabase()
            val result: MutableList<ServiceObject> = mutableListOf()

            // A single word becomes a quoted prefix term, so "piz" is sent as "'piz*'"; a query
            // with spaces is passed unchanged.
            val searchQuery = if(!query.contains(" ")) "'${query}*'" else query
            // GROUP BY id makes a store appear only once even if several of its columns match.
            val data = db.rawQuery(
                "SELECT id FROM stores WHERE stores MATCH ? GROUP BY id",
                arrayOf(searchQuery)
            )
            // loop till end of search result group
            while(data!=null && data.moveToNext()){
                val storeId= data.getString(data.getColumnIndexOrThrow("id"))
                // Ids with no entry in servicesMapById are skipped.
                val service = ServicesModel.instance().servicesMapById[storeId]
                service?.let { result.add(it)}
            }
            data.close()
            return result
        }
    }
}
