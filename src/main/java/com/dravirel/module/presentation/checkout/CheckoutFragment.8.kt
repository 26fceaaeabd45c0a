package com.dravirel.module.presentation.checkout

import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnelio.R
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.NonScrollingManager
import com.dravirel.module.utils.getCurrencyFormat
import com.dravirel.module.utils.isDateSet
import com.dravirel.module.utils.isScheduledDate
import com.google.android.gms.maps.OnMapReadyCallback
import validation.Preconditions

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {

    companion object

    private lateinit var binding: CheckoutFragmentBinding
    private lateinit var orderUid: String
    private var list: List<IProductItem>? = null
    private lateinit var basketAdapter: CheckoutAdapter
    private lateinit var activeService: ServiceObject

    private val tipOptions = mutableListOf<TipOption>()
    private val tipOptionAdaptor: TipOptionAdapter by lazy {
        TipOptionAdapter()
    }
    private var paymentOptionsList: List<PaymentOption> = ArrayList()
    private var navController: NavController? = null



    @Synchronized
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (shouldSkipSetup()) return

        // The chosen payment option is cleared each time the view is created, so none is carried
        // over into a new checkout.
        viewModel().setPaymentOption(null);

        // The saved state is read only when the arguments lack the key. If both lack it, setup
        // stops here and every later step is skipped.
        val serviceName = arguments?.getString("activeService") ?: savedInstanceState?.getString("activeService") ?: return
        orderUid = arguments?.getString("orderUid") ?: savedInstanceState?.getString("orderUid") ?: return
        // An unknown provider name also stops setup before any view is filled in.
        activeService = viewModel().findProviderByName(serviceName) ?: return
        activeService.setContext(requireActivity())

        navController = Preconditions.findNavController(this)

        // ANALYTICS: Track checkout started for this order and service
        Segment.checkoutStarted(orderUid, activeService)

        updateViews()
        updateAddressBar()
        setupListeners()
        updateDeliveryTime()

        if (activeService.hasTimeSchedule) {
            if (viewModel().deliveryDate.isDateSet() && !activeService.isTimeRequired && !activeService.isClosed) {
                binding.deliveryTimeText.text = activeService.getEtaText(requireActivity())
            } else if (viewModel().deliveryDate.isScheduledDate()) {
                // "asap" is matched case-insensitively and shows the live ETA instead of the
                // stored date text.
                binding.deliveryTimeText.text = if(viewModel().deliveryDate?.equals(getString(R.string.key_asap),ignoreCase = true) == true) {
                    activeService.getEtaText(requireActivity())
                } else {
                    viewModel().deliveryDateDisplay;
                }
            } else if (resources.getBoolean(R.bool.showDefaultEtaText) && activeService.defaultEtaText!!.isNotEmpty()) {
                binding.deliveryTimeText.text = activeService.defaultEtaText
            } else {
                binding.deliveryTimeText.setTextAppearance(R.style.LightLarge)

            }
            // For the aggregator service the schedule row stays hidden, even though the service
            // has a time schedule.
            if (viewModel().activeService?.serviceName.equals("aggregator", true)) {
                binding.deliveryScheduleLayout.visibility = View.GONE
            } else {
                binding.deliveryScheduleLayout.visibility = View.VISIBLE
            }
            binding.deliveryTimeText.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    showTimeSelectionDialog()
                }
            })
        } else if (resources.getBoolean(R.bool.showScheduleLayoutNotClickAble)) {
            binding.deliveryScheduleLayout.visibility = View.VISIBLE
            binding.deliveryTimeText.text = activeService.getEtaText(requireActivity());
        } else {
            binding.deliveryScheduleLayout.visibility = View.GONE
        }
        binding.tipOptionsList.run {
            prepareTipList()
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL, false
            )
            activeService.tipOptions?.takeIf { it.isNotEmpty() }?.let {
                tipOptions.clear()
                // Trailing empty pieces are dropped, so "1,2,," gives ["1", "2"]. An empty piece
                // in the middle, as in "1,,2", is kept, fails to parse and is caught below.
                for (tip in it.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    TipOption().apply {
                        // If a piece does not parse, the option is still added in finally, with a
                        // blank label and tipValue left at its default.
                        try {
                            tipLabel =
                                getCurrencyFormat(this@CheckoutFragment.context, activeService.currency, false).format(tip.toDouble())
                            tipValue = tip.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }finally {
                            // This is an exact Double comparison, so the current tip is
                            // preselected only when it equals the parsed value exactly.
                            if (viewModel().getTip() == (tipValue)) {
                                isSelected = true
                            }
                            tipOptions.add(this)
                        }
                    }
                }
                binding.tipOptionsList.adapter = tipOptionAdaptor
                tipOptionAdaptor.notifyDataSetChanged()
            }
        }
        this.basketAdapter = CheckoutAdapter(requireActivity(), this.list as ArrayList<IProductItem>)
        this.binding.recyclerViewBasket.layoutManager = NonScrollingManager(this.context);
        this.binding.recyclerViewBasket.adapter = this.basketAdapter

        // A non-permanent promo is applied again, and a permanent one only rebuilds the basket.
        // With no promo, neither branch runs.
        viewModel().getPromo()?.let {
            if(!it.isPermanent) {
                applyPromo2(it.promoCode)
            }else{
                initializeBasket()
            }
        }

        viewModel().getPredefinedNotes()?.takeIf { it.isNotEmpty() }?.let {
            binding.predefinedNotesList.visibility = View.VISIBLE;
            binding.predefinedNotesList.adapter = ArrayAdapter<String?>(
                requireActivity(),
                R.layout.list_item_checkbox,
                viewModel().getPredefinedNotes())
            binding.predefinedNotesList.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE;
            binding.predefinedNotesList.onItemClickListener = AddressAction(this)
        } ?: run {
            binding.predefinedNotesList.visibility = View.GONE;
        }

        PaymentService.init(activity as FragmentActivity)
        toggleWalletPayment()

        if (resources.getBoolean(R.bool.showCustomHeaderInCheckoutScreen)) {
            binding.titleLayout.visibility = View.GONE
            setupToolbar()
        }
        if (resources.getBoolean(R.bool.showMapOnCheckout)) {
            setupMap()
        } else {
            binding.mapParent.visibility = View.GONE
        }
        updateDeliveryOptions()
    }

    /**
     * While this is false, resetTips keeps the tip row hidden.
     */
    private var orderHasDelivery = false;

    fun resetTips(){
        // Tips are shown only when no payment option is cash, the order has delivery, and at least
        // one tip option exists.
        binding.tipsLayout.visibility = if (!paymentOptionsList.any{it.isCash} && orderHasDelivery && tipOptions.size > 0) { View.VISIBLE } else { View.GONE };
        tipOptions.forEach { it.isSelected = false }
        if(tipOptions.size > 0) tipOptionAdaptor.notifyDataSetChanged();
        // The tip is set to zero before the basket is rebuilt, so the totals leave out any earlier
        // tip.
        viewModel().setTip(0.0);
        initializeBasket()
    }
}
