/*
 * Builds the home page as a RecyclerView adapter whose rows are IListItem groups. Each row's
 * itemViewType picks a ViewHolder, and most holders wrap a nested list (store carousel, banner
 * pager, grid block, provider list, tag strip) that onBindViewHolder refills from the row's child
 * items. Rows are replaced through submitItems, which diffs the new list against displayList
 * before copying it in. getFilter searches the labels of STORES category rows and shows either one
 * synthetic results category or a NoResultsItem. Clicks in the nested lists go through ViewRouter
 * or call back into the fragment, which the casts require to be a HomeFragment.
 */
package com.dravirel.module.presentation.home

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerPageChangeCallback
import app.banner.BannerPagerAdapter
import app.banner.MarketTagAdapter
import app.listing.ListItemAdapter
import com.dravirel.module.components.ItemDiffCallback
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.HomePageBannersBinding
import com.dravirel.module.databinding.HomePageBlockBinding
import com.dravirel.module.databinding.HomePageFullItemBinding
import com.dravirel.module.databinding.HomePageNoServiceStorePickupBinding
import com.dravirel.module.databinding.HomePageNoServicesBinding
import com.dravirel.module.databinding.HomePageProductsBinding
import com.dravirel.module.databinding.HomePageProvidersBinding
import com.dravirel.module.databinding.HomePageStoresBinding
import com.dravirel.module.databinding.ItemNoResultsBinding
import com.dravirel.module.databinding.ItemStoreTagsBinding
import com.dravirel.module.feature_search.presentation.search.SearchItemClickListener
import com.dravirel.module.libs.SnappingGridLayoutManager
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.DefaultLocation
import com.dravirel.module.pojos.PickupStore
import com.dravirel.module.pojos.services.HomePageCategoryBean
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.lists.items.NoResultsItem
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.IListItemGroup
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.dravirel.module.ui.utils.HomePageBlockAdapter
import com.dravirel.module.ui.utils.ServiceCellAdapter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

/**
 * The filter searches the constructor's items list, not whatever was passed to submitItems later,
 * so the search pool is the list the adapter was built with.
 */
class HomePageAdapter(context: FragmentActivity, private val fragment: Fragment, val items: ArrayList<IListItem>): BaseListAdapter<IListItem>(
    context, items,
    hasHeader = false,
    hasFooter = false
), Filterable {
    /**
     * This flag belongs to the adapter, not to a holder, so banner auto-scroll is scheduled at
     * most once in the adapter's life: on the first bind of a banners row, whatever later rebinds
     * or new banner rows occur.
     */
    private var autoScrollStarted = false
    override fun getFilter(): Filter {
        return object: Filter(){
            /**
             * Matches are keyed by itemId, so an item found in several STORES rows is kept once,
             * as first found; the map lives as long as this Filter object, so entries from an
             * earlier query on the same filter stay in it.
             */
            val categoryBy = HashMap<String?, HomePageItemBean>()
            override fun performFiltering(query: CharSequence): FilterResults {
                // Trimming drops leading and trailing characters up to space, so "  pizza " is
                // searched as "pizza" and an all-blank query takes the unfiltered branch below.
                val searchString = query.toString().trim { it <= ' ' }
                if(searchString.isNotEmpty()){
                    for (item in items) {
                        // Only STORES category rows are searched; banner, block, provider and
                        // other rows never contribute matches.
                        if(item is HomePageCategoryBean && item.type == HomePageCategoryBean.Type.STORES){
                            // The first test is a case-sensitive substring match on the whole
                            // label; only when it fails is each space-separated word compared
                            // case-insensitively. Example: label "Green Market" with query
                            // "market" fails the first test, then the word "Market" lowercases to
                            // "market" and matches. Query "n M" matches the whole label, but "n m"
                            // matches neither, since no single word contains a space.
                            item.items.forEach { detail ->
                                if(detail.itemLabel.contains(searchString)){
                                    if(!categoryBy.contains(detail.itemId)){
                                        categoryBy[detail.itemId] = detail
                                    }
                                } else {
                                    for (word in detail.itemLabel.split(" ".toRegex()).toTypedArray()) {
                                        // Both sides are lowercased with the device's default
                                        // locale, so case folding follows that locale's rules.
                                        if(word.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))){
                                            if(!categoryBy.contains(detail.itemId)){
                                                categoryBy[detail.itemId] = detail
                                            }
                                            // One matching word is enough; the loop stops because
                                            // the item is already recorded.
                                            break
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // performFiltering runs on the Filter's worker thread, so the list is only
                    // built here and handed to publishResults on the UI thread.
                    val filteredItems = arrayListOf<IListItem>()
                    if(categoryBy.values.isNotEmpty()){
                        // All matches go into one new STORES category, labelled with the
                        // search_results string, laid out vertically, with sortOrder -100. Its
                        // items follow HashMap iteration order, not their order on the page.
                        val categoryBean = HomePageCategoryBean()
                        categoryBean.sortOrder = -100
                        categoryBean.label = context.getString(R.string.search_results)
                        categoryBean.type = HomePageCategoryBean.Type.STORES
                        categoryBean.items.addAll(categoryBy.values)
                        categoryBean.layout = HomePageCategoryBean.Layout.VERTICAL
                        filteredItems += categoryBean
                    } else {
                        // With no match the list becomes a single NoResultsItem row.
                        filteredItems += NoResultsItem()
                    }
                    return FilterResults().apply { values = filteredItems }
                }
                val results = FilterResults()
                // For an empty query the results carry the current display list, and
                // publishResults then only triggers a full rebind.
                results.values = displayList
                return results
            }

            /**
             * An empty query returns displayList itself, and the identity check turns that into a
             * plain full rebind; any new list is diffed in through submitItems. If the cast fails,
             * filtered is null and only a rebind happens.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                @Suppress("UNCHECKED_CAST")
                val filtered = results.values as? ArrayList<IListItem>
                if (filtered != null && filtered !== displayList) {
                    submitItems(filtered)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs after BaseListAdapter's constructor, so the first diff is taken against whatever
     * displayList holds at that point.
     */
    init {
        this.submitItems(items)
    }

    /**
     * This adapter is built with hasHeader and hasFooter false, so here the row item's own
     * itemViewType decides. getItem must return non-null for the position, or the !! throws.
     */
    override fun getItemViewType(index: Int): Int {
        // 999 is the header view type, 888 the footer view type
        return if (hasHeader && index == 0) {
            999
        } else if (hasFooter && isFooterPosition(index)) {
            888
        } else {
            getItem(index)!!.itemViewType
        }
    }

    override fun getDisplayList(): ArrayList<IListItem> {
        return this.displayList
    }

    /** Shows [items] in place of the rows shown (same as [submitItems]). */
    fun setItems(items: ArrayList<IListItem>) = submitItems(items)

    /**
     * The diff is computed before displayList is cleared because it needs the old contents;
     * computing it afterwards would compare the new list with itself. After the granular updates
     * are dispatched, notifyDataSetChanged also rebinds every row.
     */
    fun submitItems(items: ArrayList<IListItem>) {
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(ItemDiffCallback(displayList, items))
        displayList.clear()
        displayList.addAll(items)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        notifyDataSetChanged()
    }

    /**
     * Left empty: the adapter is constructed without a header row.
     */
    override fun onCreateHeader(inflater: LayoutInflater, parent: ViewGroup) {}

    override fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        var        _binding :ViewDataBinding?=null

            // Each view type inflates its own binding. 500, 502, 503, 504, 600, 5021, 5031 and
            // 5041 all inflate home_page_block into HomePageBlockListViewHolder, which derives its
            // span count from that same value. 300 and any value not listed here get
            // StoresViewHolder.
            when (viewType) {
                200 -> {

                    _binding= DataBindingUtil.inflate<HomePageNoServicesBinding>(inflater, R.layout.home_page_no_services, parent, false)
                    return NoServiceViewHolder(_binding )
                }

                800 -> {
                    _binding= DataBindingUtil.inflate<HomePageBannersBinding>(inflater, R.layout.home_page_banners, parent, false)
                    return BannersViewHolder(_binding  )
                }

                400 -> {
                    _binding= DataBindingUtil.inflate<HomePageProvidersBinding>(inflater, R.layout.home_page_providers, parent, false)
                    return ProvidersViewHolder(_binding )
                }

                300 -> {
                    _binding= DataBindingUtil.inflate<HomePageStoresBinding>(inflater, R.layout.home_page_stores, parent, false)
                    return StoresViewHolder(_binding ,viewType)
                }

                700 -> {
                    _binding= DataBindingUtil.inflate<HomePageProductsBinding>(inflater, R.layout.home_page_products, parent, false)
                    return ProductsViewHolder(_binding)
                }

                1200 -> {
                    _binding= DataBindingUtil.inflate<HomePageNoServiceStorePickupBinding>(inflater, R.layout.home_page_pickup_no_service, parent, false)
                    return NoServiceStorePickupViewHolder(_binding)
                }

                500 -> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                   return HomePageBlockListViewHolder(_binding,viewType)
                }
                502 -> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                503 -> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                504-> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                600-> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                5021-> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                5031-> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                5041-> {
                    _binding= DataBindingUtil.inflate<HomePageBlockBinding>(inflater, R.layout.home_page_block, parent, false)
                    return HomePageBlockListViewHolder(_binding,viewType)
                }
                11  -> {
                    _binding= DataBindingUtil.inflate<HomePageFullItemBinding>(inflater, R.layout.home_page_full_item, parent, false)
                    return FullItemViewHolder(_binding)
                }

                9022  -> {
                    _binding= DataBindingUtil.inflate<ItemStoreTagsBinding>(inflater, R.layout.item_store_tags, parent, false)
                    return StoreTagsViewHolder(_binding   )
                }
                9021  -> {
                    _binding= DataBindingUtil.inflate<ItemNoResultsBinding>(inflater, R.layout.item_no_results, parent, false)
                    return NoResultsViewHolder(_binding )
                }
                else -> {
                    _binding= DataBindingUtil.inflate<HomePageStoresBinding>(inflater, R.layout.home_page_stores, parent, false)
                    return StoresViewHolder(_binding  ,viewType)
                }
            }

    }

    /**
     * Dispatch is on the holder's class rather than the view type, and each branch casts the row
     * item to the group type its holder needs. A wrong item type throws ClassCastException.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The header shows the label with 20dp top padding unless removeHomePadding is set. An
        // empty label zeroes the padding and fades the header to alpha 0, but it stays in the
        // layout because visibility is not changed.
        if (holder is StoresViewHolder) {
            val item = getItem(position) as IListItemGroup?
            if(item!= null ) {
                if (item.itemLabel.isNotEmpty()) {
                    if (!context.resources.getBoolean(R.bool.removeHomePadding)) {
                        holder.binding.headerText.setPadding(0, AppUtils.dpToPx(20), 0, 0)
                    }
                    holder.binding.headerText.alpha = 1f
                    holder.binding.headerText.text = item.itemLabel
                } else {
                    holder.binding.headerText.setPadding(0, 0, 0, 0)
                    holder.binding.headerText.alpha = 0f
                }

                // This cast checks only that items is an ArrayList at runtime; the element type is
                // not checked.
                val list = item.items as ArrayList<IListItem?>
                holder.storesAdapter.data = list
                holder.storesAdapter.notifyDataSetChanged()
                holder.storesAdapter.displayList = list
            }
        } else if(holder is BannersViewHolder){
            val item = getItem(position) as IListItemGroup?
            if (holder.pagerAdapter == null) {
                holder.pagerAdapter = BannerPagerAdapter(fragment)
                holder.binding.viewPager.setOffscreenPageLimit(1)
                val pagerAdapter = holder.pagerAdapter
                if (pagerAdapter != null) {
                    val viewPager = holder.binding.viewPager
                    pagerAdapter.viewPager = viewPager
                    viewPager.registerOnPageChangeCallback(BannerPageChangeCallback(pagerAdapter))
                }
                holder.binding.viewPager.setAdapter(holder.pagerAdapter)
                TabLayoutMediator(holder.binding.tabLayout, holder.binding.viewPager) { tab, position ->
                    tab.tag = "tag$position"
                    tab.contentDescription = "tagTab$position"
                }.attach()
            }

            val bannerAdapter = holder.pagerAdapter!!
            // Only children with a non-null bannerDto become banners. Each child must be a
            // HomePageItemBean or the cast throws, and a null row item throws at item!!.
            val banners = ArrayList<BannerDto>()
            for (bannerItem in item!!.items) {
                val bannerDto = (bannerItem as HomePageItemBean).bannerDto
                if (bannerDto != null) {
                    banners.add(bannerDto)
                }
            }
            // The old banners are diffed against the new ones before the list is replaced, so the
            // pager gets item-level changes as well as the full refresh after them.
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(ItemDiffCallback(bannerAdapter.banners, banners))
            bannerAdapter.banners.clear()
            bannerAdapter.banners.addAll(banners)
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(bannerAdapter))
            bannerAdapter.notifyDataSetChanged()
            // The first scroll is posted 3000 ms after the first banner bind, and only when more
            // than one banner exists. With one banner no scroll is ever scheduled, because the
            // flag is already set.
            if(!autoScrollStarted) {
                autoScrollStarted = true
                val scrollingAdapter = holder.pagerAdapter
                if (scrollingAdapter != null && scrollingAdapter.banners.size > 1) {
                    scrollingAdapter.handler.postDelayed({ scrollingAdapter.scrollToNextBanner() }, 3000L)
                }
            }
            // The tab dots are counted from the row's children, not from the filtered banners. A
            // row with two children but only one bannerDto still shows the tabs.
            if(item.items.size < 2){
                holder.binding.tabLayout.visibility = View.GONE
            } else {
                holder.binding.tabLayout.visibility = View.VISIBLE
            }
        } else if(holder is NoServiceViewHolder){
            // Each bind rebuilds the location list from servicesModel, so the row reflects the
            // current default locations.
            val item = getItem(position) as IListItemGroup?
            holder.populateLocations()

        } else if(holder is ProductsViewHolder){
            // collectionData is passed only when the row is a HomePageCategoryBean, otherwise
            // null; a null row item throws at item!!.
            val item = getItem(position) as IListItemGroup?
            holder.binding.productListView.updateContent(item!!.itemLabel, item.items, (item as? com.dravirel.module.pojos.services.HomePageCategoryBean)?.collectionData,false)

        } else if(holder is FullItemViewHolder){
            // Only the first child is shown, so a row with no children throws
            // IndexOutOfBoundsException here.
            val item = getItem(position) as IListItemGroup?
            val serviceItem =item!!.items[0]
            holder.binding.image.setImageURI(serviceItem.itemImageUrl)
            holder.binding.label.text = serviceItem.itemLabel
            val discount = serviceItem.discount
            // The discount badge is shown only for a non-null, non-empty discount and hidden
            // otherwise, so a recycled holder does not keep an old badge.
            if(discount!=null && discount.isNotEmpty()){
                holder.binding.discountText.visibility=View.VISIBLE
                holder.binding.discountText.text= serviceItem.discount
            }else{
                holder.binding.discountText.visibility=View.GONE
            }

        } else if(holder is HomePageBlockListViewHolder){
            // The header appears only when the label is non-empty and showLabel is true; otherwise
            // it is removed with GONE and zero padding.
            val item = getItem(position) as HomePageCategoryBean?
            if (item!!.itemLabel.isNotEmpty() && item.showLabel) {
                if (!context.resources.getBoolean(R.bool.removeHomePadding)) {
                    holder.binding.headerText.setPadding(0, AppUtils.dpToPx(20), 0, 0)
                }
                holder.binding.headerText.visibility=View.VISIBLE
                holder.binding.headerText.alpha = 1f
                holder.binding.headerText.text = item.itemLabel
            } else {
                holder.binding.headerText.setPadding(0, AppUtils.dpToPx(0), 0, 0)
                holder.binding.headerText.alpha = 0f
                holder.binding.headerText.visibility=View.GONE
            }
            // Alignment is applied only when the row sets one, so otherwise the nested adapter
            // keeps its previous labelPosition.
            val textAlignment = item.textAlignment
            if(textAlignment != null){
                holder.adapter.labelPosition = textAlignment
            }
            // Children of type "COLLECTION" are kept only when they have a serviceSlug, and every
            // other child is kept. Example: [PAGE, COLLECTION without slug, COLLECTION with slug
            // "x"] becomes [PAGE, COLLECTION "x"].
            val items=ArrayList<IListItem>()
            for (bean in item.items) {
                    if(bean.type!=null && bean.type=="COLLECTION"){
                        if(bean.serviceSlug!=null) items.add(bean)
                    } else{
                        items.add(bean)
                    }
            }
            holder.adapter.data = items
            holder.adapter.notifyDataSetChanged()
            holder.adapter.displayList = items

            // The resource is read from the holder's own view context, so the value comes from the
            // configuration current at bind time.
            if(holder.itemView.context.resources.getBoolean(R.bool.showViewAllInHomePageBlock)) {
                holder.binding.viewAll.visibility= View.VISIBLE
            }else{
                holder.binding.viewAll.visibility= View.GONE
            }

        }  else if(holder is ProvidersViewHolder){
            // Each child's component4() value is looked up as a provider id in servicesModel, and
            // children with no matching provider are skipped.
            val item = getItem(position) as IListItemGroup?
            holder.binding.headerText.text = item!!.itemLabel
            val providers = ArrayList<ServiceObject>()
            for (providerItem in item.items) {
                val slug = (providerItem as HomePageItemBean).component4()
                if (servicesModel.findProviderById(slug) != null) {
                    providers.add(servicesModel.findProviderById(slug)!!)
                }
            }
            // Coming-soon providers are moved ahead of the others. The comparator returns 0 within
            // each group, and Kotlin's sortWith on a list is stable, so page order holds inside
            // each group. Example: [A open, B soon, C open] becomes [B, A, C].
            providers.sortWith { o1, o2 ->
                when {
                    o1.isIsComingSoon == o2.isIsComingSoon -> 0
                    o1.isIsComingSoon -> -1
                    o2.isIsComingSoon -> 1
                    else -> 0
                }
            }
            holder.providersAdapter.data = ArrayList<IListItem>(providers)
            holder.providersAdapter.notifyDataSetChanged()
            holder.providersAdapter.displayList = holder.providersAdapter.data
        } else if(holder is StoreTagsViewHolder){
            // Each child's component4() value must be a key of servicesModel.tagsMap; a missing
            // key throws at !!.
            val item = getItem(position) as HomePageCategoryBean?
            holder.binding.headerText.text = item!!.itemLabel
            val tags = item.items.map {
                servicesModel.tagsMap[(it as HomePageItemBean).component4()]!!
            }
            val textAlignment = item.textAlignment
            if(textAlignment != null){
                // The bound holder's own tag adapter is updated, so each row keeps its own list.
                holder.adapter.alignment = textAlignment
            }
            // The tag list is cleared and refilled in place, so the adapter keeps the same list
            // object between binds.
            holder.adapter.tags.clear()
            holder.adapter.tags.addAll(tags)
            holder.adapter.notifyDataSetChanged()
            holder.adapter.notifyDataSetChanged()
        }
    }

    /**
     * pagerAdapter stays null until the first bind sets up the ViewPager.
     */
    inner class BannersViewHolder(val binding: HomePageBannersBinding): RecyclerView.ViewHolder(binding.root){
        var pagerAdapter:BannerPagerAdapter?=null

    }

    /**
     * This holder has no nested adapter of its own; onBindViewHolder pushes the row's products
     * into productListView.
     */
    inner class ProductsViewHolder(val binding: HomePageProductsBinding ): ItemViewHolder(binding.root){
        /** Rebinds the row, so its products show the cart's current counts. */
        fun update() {
            // A holder that is no longer attached to a position is ignored rather than refreshing
            // a wrong row.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) notifyItemChanged(bindingAdapterPosition)
        }
    }

    inner class FullItemViewHolder(val binding: HomePageFullItemBinding ): RecyclerView.ViewHolder(binding.root){

        init {
            // The clicked row is looked up at click time from bindingAdapterPosition. A non-empty
            // storeGroupList opens the group screen, and any other case opens the provider by slug
            // and category. context must be a MyAppCompatActivity or the cast throws.
            binding.image.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val position= bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    val item = getItem(position) as HomePageCategoryBean?
                    val serviceItem =item!!.items[0] as HomePageItemBean
                    if (serviceItem.storeGroupList != null && serviceItem.storeGroupList!!.isNotEmpty()) {
                        ViewRouter.instance.goToServiceGroup(context as MyAppCompatActivity, serviceItem.itemLabel, serviceItem.storeGroupList!!,serviceItem.collectionData)
                    } else {
                        ViewRouter.instance.goToServiceProvider(
                            context as MyAppCompatActivity,
                            serviceItem.serviceSlug,
                            serviceItem.serviceCategory,
                            null,
                            null,
                            serviceItem.collectionData
                        )
                    }
                }
            })

        }


    }




    /**
     * Shows the row's children in a horizontal ServiceCellAdapter, which is given the holder's
     * view type.
     */
    inner class StoresViewHolder(val binding: HomePageStoresBinding, type:Int): ItemViewHolder(binding.root){

        val storesAdapter: ServiceCellAdapter
        init {
            binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            storesAdapter = ServiceCellAdapter(context, ArrayList(),type)

            storesAdapter.listener = object : DebouncedItemClickHandler<HomePageItemBean>(storesAdapter) {
                override fun onItemClicked(item: HomePageItemBean?) {
                    // The view type is read at click time, and only types 300 and 400 open the
                    // provider; a click in a StoresViewHolder of any other type does nothing.
                    val type= this@StoresViewHolder.itemViewType
                    if (type == 300 || type == 400) {
                            ViewRouter.instance.goToServiceProvider(context as MyAppCompatActivity, item?.serviceSlug, null,null,null,item?.collectionData)
                    }
                }
            }

            binding.list.adapter = storesAdapter

        }

    }
    /**
     * Span count follows the view type: 502 and 5021 give 2 columns, 503 and 5031 give 3, 504 and
     * 5041 give 4, and every other type (such as 500 or 600) gives 1.
     */
    inner class HomePageBlockListViewHolder(val binding: HomePageBlockBinding,viewType: Int): ItemViewHolder(binding.root){
        /**
         * The click lambda below reads adapter, which is assigned in init before any click can
         * happen.
         */
        lateinit var adapter: HomePageBlockAdapter
        init {
            val spanCount = if(viewType == 400) 1 else if(viewType== 5021) 2 else if(viewType== 5031) 3 else if(viewType== 5041) 4 else if(viewType== 502) 2 else if(viewType== 503) 3 else if(viewType== 504) 4 else 1
            val layoutManager= SnappingGridLayoutManager(spanCount)
            binding.list.layoutManager= layoutManager
            adapter =  HomePageBlockAdapter(
                context, ArrayList(),
                viewType,
                 {
                    // Click order: a "PAGE" item with an itemId opens that page. Otherwise a
                    // non-empty webViewUrl opens a webview, then a non-empty storeGroupList opens
                    // the group. Anything else opens the provider with the clicked item's
                    // identifier. A non-HomePageItemBean item becomes null and falls to that last
                    // branch with a null slug.
                    val item= adapter.getItem(it) as? HomePageItemBean
                    if(item?.type == "PAGE" && item.itemId!=null){
                        ViewRouter.instance.gotToPage(context as MyAppCompatActivity,item.itemId!!)
                    }else if (item?.webViewUrl!=null &&item.webViewUrl!!.isNotEmpty()){
                        ViewRouter.instance.loadWebview(context as MyAppCompatActivity,item.webViewUrl!!)
                    }
                     else if (item?.storeGroupList!=null &&item.storeGroupList!!.isNotEmpty()){
                        ViewRouter.instance.goToServiceGroup(context as MyAppCompatActivity,item.itemLabel,item.storeGroupList!!,item.collectionData)
                     }
                    else {
                        val identifier= adapter.getItem(it)
                        ViewRouter.instance.goToServiceProvider(context as MyAppCompatActivity, item?.serviceSlug,item?.serviceCategory,identifier!!.identifier,null,item?.collectionData)
                    }

                }
            )


            binding.list.adapter = adapter

            // The view-all button hands this holder and the outer adapter to
            // SearchItemClickListener.
            binding.viewAll.setOnClickListener(SearchItemClickListener(2,this,this@HomePageAdapter))

            // In the nested grid, cells of view type 1 take one span and every other cell takes
            // the full row. Example, type 503: type-1 cells sit three per row, and any other cell
            // fills all three spans.
            layoutManager.spanSizeLookup= object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if(adapter.getItemViewType(position)== 1) 1 else
                        spanCount
                }
            }
        }

    }

    /**
     * Each holder owns its own MarketTagAdapter in a horizontal list, so tag lists of different
     * rows never share state.
     */
    inner class StoreTagsViewHolder(val binding: ItemStoreTagsBinding): ItemViewHolder(binding.root){
        val adapter = MarketTagAdapter(context, arrayListOf())

        init {
            binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.list.adapter = adapter
        }

    }

    inner class NoResultsViewHolder(binding: ItemNoResultsBinding): ItemViewHolder(binding.root){
    }

    /**
     * Creation decides the change-location button's visibility once from the login state; later
     * binds do not re-check it.
     */
    inner class  NoServiceViewHolder(val binding: HomePageNoServicesBinding): ItemViewHolder(binding.root) {
        private val locations = arrayListOf<IListItem>()
        private val locationsAdapter = ListItemAdapter(context, locations,false,
            false
        )
        init {
            if (AppUtils.isLoggedIn())
                binding.changeLocationButton.visibility=View.VISIBLE
            else
                binding.changeLocationButton.visibility=View.GONE
            locationsAdapter.listener = object : DebouncedItemClickHandler<SearchResultItem>(locationsAdapter) {
                override fun onItemClicked(item: SearchResultItem?) {
                    // The item's data must be a DefaultLocation, and a null item or null data
                    // throws at !!.
                    val loc = (item?.data as DefaultLocation?)!!
                    val addressObject = AddressObject()
                    addressObject.lat = loc.lat
                    addressObject.lon = loc.lon
                    addressObject.locality = loc.label
                    // The location's label fills both locality and code, and the address is marked
                    // as a default location.
                    addressObject.code = loc.label
                    addressObject.isDefaultLocation = true
                    // The cart is cleared and services are flagged uninitialized before the
                    // fragment receives the new address. fragment must be a HomeFragment or the
                    // cast throws.
                    ServicesModel.instance().clearCart(false)
                    servicesModel.servicesInitialized = false
                    (fragment as  HomeFragment).updateCurrentAddress(addressObject)
                }
            }
            binding.defaultLocationsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.defaultLocationsList.adapter = locationsAdapter
            binding.changeLocationButton.setOnClickListener {
                // The picked address goes straight to HomeFragment.updateCurrentAddress.
                ViewRouter.instance.showAddressPopup(context, R.string.select_an_address, null, false, true) {
                    (fragment as HomeFragment).updateCurrentAddress(it)
                }
            }
            populateLocations()
        }

        /**
         * The list is cleared and refilled in place with one pin-icon row per default location,
         * showing the label and country and carrying the DefaultLocation as data for the click
         * handler. init and every bind call this.
         */
        fun populateLocations(){
            val locations = locations
            locations.clear()
            for (location in this@HomePageAdapter.servicesModel.defaultLocations) {
                val bean = SearchResultItem()
                bean.label = location.label
                bean.description = location.country
                bean.icon = R.drawable.pin_simple
                bean.colorizeIcon = true
                bean.data = location
                locations.add(bean)
            }
            // The sorry note is only ever made visible here, never hidden.
            if(context.resources.getBoolean(R.bool.showSorryNoteOnNoService)){
                binding.layoutNote.visibility=View.VISIBLE
            }
            if(locations.size >0){
                binding.tvHeader.visibility=View.VISIBLE
                var title=context.getString(R.string.header_available_areas)
                // The "operation country" suffix is added only when the runOperation resource is
                // true and the IS_OPERATIONS flag in the "dravirel_preferences" file is true; the
                // flag defaults to false.
                if(context.resources.getBoolean(R.bool.runOperation)){
                    val key = PreferencesEnums.IS_OPERATIONS.key
                    val sharedPreferences: SharedPreferences = ServicesModel.instance().appContext
                        .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                    if(sharedPreferences.getBoolean(key, false)){
                        title+=" "+context.getString(R.string.header_operation_country)
                    }
                }
                binding.tvHeader.text=title
            } else{
                binding.tvHeader.visibility=View.GONE
            }
            locationsAdapter.notifyDataSetChanged()

        }

    }
    /**
     * Everything is set up once at creation, and onBindViewHolder has no branch for this holder,
     * so the pickup list reflects servicesModel.pickupStores as it was when the holder was
     * created. An empty list shows only the note.
     */
    inner class NoServiceStorePickupViewHolder(val binding: HomePageNoServiceStorePickupBinding): ItemViewHolder(binding.root) {

        init {
            if(servicesModel.pickupStores.isEmpty()) {
                binding.pickupStoresLayout.visibility=View.GONE
                binding.layoutNote.visibility=View.VISIBLE

            }else{
                binding.pickupStoresLayout.visibility=View.VISIBLE
                binding.layoutNote.visibility=View.GONE

                val storesItems = ArrayList<IListItem>()
                for (store in servicesModel.pickupStores) {
                    storesItems.add(SearchResultItem(store))
                }

                val adapter = ListItemAdapter(context, storesItems,  0)
                adapter.pickupMode = true
                adapter.listener = object : DebouncedItemClickHandler<SearchResultItem>(adapter){
                    override fun onItemClicked(item: SearchResultItem?) {
                        // A click clears the current address and sets the current location from
                        // the store's coordinates before asking the fragment to fetch services for
                        // that store id. item.data must be a PickupStore or the cast throws.
                        val store = item?.data as PickupStore
                        AppUtils.prepareLocationChange()
                        servicesModel.currentAddress=null
                        servicesModel.currentLocation= LatLng(store.lat, store.long)
                        (fragment as  HomeFragment).fetchServices(store.id)
                    }
                }
                binding.storesList.layoutManager = LinearLayoutManager(this@HomePageAdapter.context, RecyclerView.VERTICAL,false)
                binding.storesList.adapter = adapter
            }

        }

    }
    /**
     * Providers are listed vertically, and a click opens the provider by slug with a fixed
     * home-page CollectionData.
     */
    inner class ProvidersViewHolder(val binding: HomePageProvidersBinding): ItemViewHolder(binding.root){
        val providersAdapter: ProviderListAdapter
        init {
            providersAdapter = ProviderListAdapter(context, ArrayList())
            providersAdapter.listener = object : DebouncedItemClickHandler<ServiceObject>(providersAdapter) {
                override fun onItemClicked(item: ServiceObject?) {
                    ViewRouter.instance.goToServiceProvider(context as MyAppCompatActivity, item?.slug, null, null, null, CollectionData("home_page_stores", "Home page stores",CollectionData.Type.HOME_PAGE))
                }
            }
            binding.providersListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.providersListView.adapter = providersAdapter
        }

    }

    /** Lets the user pick another address (as the no-services row's change-location button does). */
    fun openAddressPicker() {
        // The chosen address goes to HomeFragment.updateCurrentAddress; fragment must be a
        // HomeFragment or the cast throws.
        ViewRouter.instance.showAddressPopup(context, R.string.select_an_address, null, false, true) {
            (fragment as HomeFragment).updateCurrentAddress(it)
        }
    }
}
