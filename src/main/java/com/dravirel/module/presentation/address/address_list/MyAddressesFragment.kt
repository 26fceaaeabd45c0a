/*
 * Shows the user's saved addresses as a list rebuilt from appModel().locations, both when the view
 * is created and on every resume. A fragment argument switches it into billing mode, where each
 * row gets an Edit action and is typed BILLING_ADDRESS. In that mode, tapping a row asks for
 * confirmation, stores the row's code as the billing address and goes back, while the Edit action
 * opens the edit screen. Rows typed DRAVIREL open the edit screen, or the create screen when they
 * carry no data.
 */
package com.dravirel.module.presentation.address.address_list

import com.dravirel.module.ui.model.IListItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.listing.ListItemAdapter
import storage.PreferenceStore
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentMyAddressesBinding
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import preferences.PreferenceUtils

class MyAddressesFragment : AddressListFragmentBase(FragmentTypes.ADDRESS_LIST) {
    override fun getTitle(): String {
        return "Address List"
    }

    private lateinit var binding: FragmentMyAddressesBinding
    /**
     * Read from the arguments in onViewCreated before the first refreshList, so the rows and both
     * click handlers see the right mode.
     */
    var isBillingAddress: Boolean = false
    private lateinit var addressListItems: ArrayList<SearchResultItem>
    private lateinit var addressListAdapter: ListItemAdapter
    private lateinit var navController: NavController
    fun getAddressListAdapter(): ListItemAdapter {
        return this.addressListAdapter
    }

    /**
     * Refills addressListItems in place instead of replacing it, because the adapter was built
     * around this same list instance. It must run only after onViewCreated has set binding, the
     * list and the adapter.
     */
    private fun refreshList() {
        addressListItems.clear()
        for (addressInfo in appModel().locations) {
            val searchResultItem = SearchResultItem(addressInfo)
            if (this.isBillingAddress) {
                searchResultItem.setActionLabel("Edit")
                searchResultItem.type = "BILLING_ADDRESS"
            }
            searchResultItem.colorizeIcon = true
            addressListItems.add(searchResultItem)
        }
        // With no saved addresses, a single placeholder row typed DRAVIREL is shown. The click
        // handler sends it to the create screen when its data is null. The separate add button is
        // hidden so the screen does not offer two ways to add.
        if (appModel().locations.isEmpty()) {
            val addSearchResultItemNew = SearchResultItem()
            addSearchResultItemNew.label = getString(R.string.new_address)
            addSearchResultItemNew.description = getString(R.string.add_first_address)
            addSearchResultItemNew.icon = R.drawable.plus_icon
            addSearchResultItemNew.type = "DRAVIREL"
            addSearchResultItemNew.colorizeIcon = true
            addressListItems.add(addSearchResultItemNew)
            binding.addNewAddress.isVisible = false
        } else {
            binding.addNewAddress.isVisible = true
        }
        // The whole list is rebuilt, so the adapter is told that all of its data changed.
        addressListAdapter.notifyDataSetChanged()
    }

    private val cache = mutableMapOf<Any, Any>()

    override fun clearCache() {
        cache.clear()
    }

    /**
     * Resets the back-press fields inherited from the base class for this screen.
     */
    init {
        backPressedListener = false
        backPressedEventId = -1
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View
    {
        binding = FragmentMyAddressesBinding.inflate(inflater,  container, false)
        // Removes FLAG_SECURE from the host activity's window; nothing in this class sets it
        // again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "isBillingAddress" key reads as false, so normal mode is the default.
        if (arguments != null) {
            isBillingAddress = arguments?.getBoolean("isBillingAddress") ?: false
        }
        navController = view.findNavController()
        addressListItems = ArrayList()
        binding.profileList.layoutManager = LinearLayoutManager(requireActivity())
        // The cast keeps the same list object, so later clear and add calls in refreshList show up
        // in the adapter.
        addressListAdapter =
            ListItemAdapter(requireActivity(), addressListItems as ArrayList<IListItem>, false, false)
        getAddressListAdapter().listener =
            object : DebouncedItemClickHandler<SearchResultItem?>(this.getAddressListAdapter()) {
                override fun onItemClicked(item: SearchResultItem?) {
                    if (item != null && "DRAVIREL".equals(item.type, ignoreCase = true)) {
                        // Stores false under the CONTINUE_FINISH key before any create or edit
                        // screen opens.
                        PreferenceStore.boolean(
                            false, PreferencesEnums.CONTINUE_FINISH.key
                        )
                        if (item.data == null) {
                            AppUtils.callCreateAddressScreen(requireActivity(), false, false, false, null, false)
                        } else {
                            // The chosen address is handed to the edit screen through the shared
                            // AppUtils.savedFragmentArguments, not through navigation arguments.
                            AppUtils.savedFragmentArguments = item.data as AddressObject
                            navController.navigate(R.id.action_myAddressFragment_to_editDravirelFragment)
                        }
                    } else if (item != null && "BILLING_ADDRESS".equals(
                            item.type, ignoreCase = true
                        )
                    ) {
                        val alertBuilder = AlertDialogBuilder(requireActivity())
                        alertBuilder.setMessage(getString(R.string.confirm_billing_address))
                        alertBuilder.setConfirmText(requireActivity().getString(R.string.proceed))
                        // On confirm, the address code is saved under the BILLING_ADDRESS key and
                        // navigateUp returns to the screen that opened this list.
                        alertBuilder.setOnConfirm {
                            val addressObject = item.data as AddressObject
                            PreferenceUtils.string(
                                addressObject.code, UserKeys.BILLING_ADDRESS.key
                            )
                            navController.navigateUp()
                        }
                        alertBuilder.show()
                    }
                }
            }
        // Handles the per-row Edit action, which only billing rows have. Other row types ignore
        // it.
        getAddressListAdapter().actionHandler =
            object : DebouncedItemClickHandler<SearchResultItem?>(this.getAddressListAdapter()) {
                override fun onItemClicked(item: SearchResultItem?) {
                    if (item != null && "BILLING_ADDRESS".equals(
                            item.type, ignoreCase = true
                        )
                    ) {
                        AppUtils.savedFragmentArguments = item.data as AddressObject
                        navController.navigate(R.id.action_myAddressFragment_to_editDravirelFragment)
                    }
                }
            }
        binding.profileList.adapter = this.getAddressListAdapter()
        binding.addNewAddress.setOnClickListener {
            AppUtils.callCreateAddressScreen(requireActivity(), false, false, false, null, false)
        }
        // onResume also calls refreshList, so on first display the list is built twice with the
        // same result.
        refreshList()
        // A resource flag chooses between the toolbar with a back button and the plain title
        // layout.
        if (resources.getBoolean(R.bool.showCustomHeaderInMyAddressesScreen)){
            binding.titleLayout.isVisible = false
            binding.toolbar.isVisible = true
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Mirror the navigation icon for Arabic language
            if(appModel().defaultLocale.language == "ar") { // If current language is Arabic
                binding.toolbar.navigationIcon?.let {
                    it.isAutoMirrored = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the map-based cache whenever the view is torn down.
        clearCache()
    }
}
