/*
 * Turns banner ids held in the services model into one page of menu items on the IO dispatcher.
 * Reading starts at pageIndex, and the next read position is stored back in the model for the
 * following call.
 */
package com.dravirel.module.data.banner

import com.dravirel.module.domain.banner.BannerMenuDataSource
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerProductsLocalSourceImpl(val servicesModel : ServicesModel) : BannerMenuDataSource {
    override suspend fun getMenuItems(
        pageIndex: Int,
        PAGE_LIMIT: Int,
    ): ArrayList<MenuItemObject> {
        return withContext(Dispatchers.IO){
            //todo optimise the pagination
            var initialPage = pageIndex
            var to = pageIndex + PAGE_LIMIT
            val menuItemsList = arrayListOf<MenuItemObject>()
            // The loop stops once PAGE_LIMIT items are collected or the ids run out. For example,
            // start 0, limit 2, ids a, b, c with b unresolved, gives a and c.
            while (pageIndex < to && initialPage < servicesModel.bannerItems.size){
                val currentProduct =  servicesModel.bannerItems[initialPage].let { id->
                    servicesModel.findMenuItemById(id)
                }
                // an id without a menu item widens the range so the page can still fill up
                if(currentProduct != null) menuItemsList.add(currentProduct) else to++
                initialPage ++
                if(menuItemsList.size == PAGE_LIMIT) break
            }
            // The stored index also counts skipped ids, so the example above stores 3.
            servicesModel.setPageIndex(initialPage)
            menuItemsList
        }
    }
}
