/*
 * Lists the user's saved credit cards plus a trailing "new card" row, and lets a tap either delete
 * a card or pick a payment gateway to add one. onCreateView inflates the binding, onViewCreated
 * builds the adapter over the shared items list and wires the click handler, and onResume rebuilds
 * the list again. Every rebuild refills that same list in place and then notifies the adapter. A
 * confirmed deletion posts a request whose response goes to a CardRemovalListener that holds this
 * fragment.
 */
package com.dravirel.module.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.listing.ListItemAdapter
import com.dravirel.module.api.Rest
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentMyPaymentMethodsBinding
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.pojos.toCreditCardLabel
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.talnelio.R

class MyPaymentMethodsFragment : BaseHiltFragment(FragmentTypes.PAYMENT_METHODS) {

	lateinit var binding: FragmentMyPaymentMethodsBinding

	private var adapter: ListItemAdapter? = null

	init {
		setShowToolbar(false)
		setStatusBarColor(-1)
	}

	/**
	 * The adapter is built over this exact list, so it must be cleared and refilled rather than
	 * replaced, or the adapter would keep showing stale rows.
	 */
	private val items = ArrayList<IListItem>()

	override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

		binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_payment_methods, container, false
        )
		return binding.root
	}

	override fun onResume() {
		super.onResume()

		reloadPaymentMethods()
	}

    internal fun reloadPaymentMethods() {
        items.clear()
        // With cards enabled the list always ends with at least the new-card row, so the
        // empty-list branch below is reached only when cards are disabled.
        if (model().creditCardsEnabled) {
            val cards = model().getCreditCards()
            // A null card list adds no card rows, but the new-card row is still appended.
            cards?.forEach { cardBean ->
                val item = SearchResultItem()
                item.label = cardBean.cardNumber.toCreditCardLabel(context)
                item.description = cardBean.getExpiryDateText()

                item.icon = R.drawable.creditcard_icon
                item.type = "CARD"
                item.uid = cardBean.uid
                item.colorizeIcon = true
                items.add(item)
            }
            // The row the click handler below reads as "add a card" (type CARD, labelled new_card).
            items.add(SearchResultItem().apply { label = getString(R.string.new_card); type = "CARD"; icon = R.drawable.creditcard_icon })
        }

        if (items.isEmpty()) {
            binding.paymentMethodsList.visibility = View.GONE
            binding.paymentMethodNotFoundMessage.visibility = View.VISIBLE
        }

        // The adapter is null until onViewCreated assigns it; both onViewCreated and onResume call
        // this only after that point.
        adapter?.notifyDataSetChanged()
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.paymentMethodsList.layoutManager = LinearLayoutManager(requireActivity())

		adapter = ListItemAdapter(requireActivity(), items, false, false)

		adapter?.listener = object : DebouncedItemClickHandler<SearchResultItem>(adapter!!) {

			public override fun onItemClicked(info: SearchResultItem) {
				// Only rows typed CARD react; the type comparison ignores case.
				if ("CARD".equals(info.type, ignoreCase = true)) {
					// The new-card row is told apart from saved cards by its label, so any CARD
					// row whose label equals the new_card string, ignoring case, opens gateway
					// selection instead of deletion.
					if (getString(R.string.new_card).equals(info.label, ignoreCase = true)) {
						// Add new card - launch payment gateway
						PaymentService.creditCardDialog(requireActivity()) { gatewayName ->
							PaymentService.launchPaymentGateway(requireActivity(), null, gatewayName)
						}
					} else {
						// Delete existing card
						val alert = AlertDialogBuilder(requireActivity())
						alert.setTitleText(getString(R.string.title_delete_credit_card))
						alert.setContentText(getString(R.string.are_you_sure_to_delete_card) + " " + info.itemLabel + "?")
						alert.setCancelText(getString(R.string.nevermind))
						alert.setConfirmText(getString(R.string.confirm_yes_delete_it))
						// Nothing is sent until the user confirms; cancelling just closes the
						// dialog.
						alert.setConfirmClickListener {
							// The card's uid is appended to the path, so a card with uid 42 posts
							// to deleteCreditCard/42.
							Rest.request().uri("deleteCreditCard/" + info.uid)
								.showLoader(getString(R.string.loading_text_deleting))
								.response(
                                    ResponseBean::class.java,
                                    CardRemovalListener(
                                        info,
                                        this@MyPaymentMethodsFragment
                                    )
                                )
								.post()
						}
						alert.show()
					}
				}
			}
		}

		binding.paymentMethodsList.adapter = adapter
		reloadPaymentMethods()

		// The button is hidden, so its click listener only matters if something shows it again.
		binding.addCreditCard.visibility = View.GONE
		binding.addCreditCard.setOnClickListener {
			PaymentService.creditCardDialog(requireActivity()) { gatewayName ->
				PaymentService.launchPaymentGateway(requireActivity(), null, gatewayName)
			}
		}

        // The custom header replaces the plain title text with a toolbar whose navigation button
        // routes to home.
        if (resources.getBoolean(R.bool.showCustomHeaderInPaymentMethodScreen) == true) {
            binding.titleText.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener({ v ->
                com.dravirel.module.ui.model.ViewRouter.getInstance().goHome(activity)
            })

            // For Arabic the navigation icon is auto-mirrored so it points the right way in a
            // right-to-left layout.
            if (model().defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.isAutoMirrored = true
            }
        }
	}

	override fun getTitle(): String {
		return "Payment List"
	}


    /** Rebuilds the card list (after a card was added or removed). */
    fun refreshCards() = reloadPaymentMethods()
}
