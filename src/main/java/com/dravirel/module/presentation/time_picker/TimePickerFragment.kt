/*
 * Lets the user pick a date and time for the service named in the "activeService" argument, then
 * hands the choice back as a fragment result and navigates up. onCreate reads the arguments.
 * onViewCreated looks up the service, keeps dataState in step with viewModel.data, reacts to each
 * viewModel.actionState value and finally sends LoadSchedule. The showCalendarView resource picks
 * the mode: a calendar with event and disabled days, or a list whose adapter switches between date
 * entries and time entries as isDateStep changes. disabledDates is shared by updateDisabledDays
 * and the Dismissed and OrderLimit branches, and every pick that completes goes through
 * returnSelection.
 */
package com.dravirel.module.presentation.time_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.EventDay
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentTimePickerBinding
import com.dravirel.module.domain.model.response.DateTimeEntry
import com.dravirel.module.feature_authentication.presentation.email_auth.success.ActionClickListener
import com.dravirel.module.feature_authentication.presentation.email_auth.trouble.DispatchingClickListener
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.pojos.services.ServiceScheduleBean
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.DialogUtils
import com.talnelio.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.format.DateTimeFormat

/**
 * Date and time selection screen registered under FragmentTypes.TIME_SELECTION, which is also the
 * key of the result it sends back.
 */
class TimePickerFragment : TimePickerFragmentBase(FragmentTypes.TIME_SELECTION) {

    private var service: ServiceObject? = null
    /**
     * Entry that viewModel.findDateTimeEntry returns for the calendar day last checked in the
     * OrderLimit branch.
     */
    internal var selectedEntry: DateTimeEntry? = null
    internal lateinit var binding: FragmentTimePickerBinding
    private lateinit var navController: NavController
    internal lateinit var dataState: AddressUiState
    private lateinit var adapter: TimePickerAdapter
    /**
     * Date-step entries from the last Idle state, used by onBackPressed to refill the list when
     * going back from the time step.
     */
    private var dateEntries: ArrayList<DateTimeEntry> = arrayListOf()

    // Marks a schedule day without a daily order limit
    private val unlimitedLimit = -121
    /**
     * Days greyed out on the calendar; updateDisabledDays rebuilds it from scratch, while the
     * Dismissed and OrderLimit branches only append to it.
     */
    internal val disabledDates = ArrayList<CalendarDay>()

    internal val viewModel: TimePickerViewModel by viewModels()

    private lateinit var slug: String
    /**
     * Stays null only when the fragment has no arguments, because getBoolean returns false for a
     * missing key; LoadSchedule then treats null as false.
     */
    private var isPickupFromStore: Boolean? = null
    private var forceFetchStoreSchedules: Boolean? = null

    // Tracks whether we are currently showing the date-step (calendar / list of dates)
    // or the time-step (morning/afternoon/etc.). Used to drive back-stack behaviour.
    private var isDateStep: Boolean = true

    init {
        setCancelable(false)
        setBackgroundColor(-1)
    }

    override fun getScreenName(): String = "Time Picker"

    companion object {
        /**
         * Labels for the user use the app's default locale from ServicesModel, while the English
         * formatters below keep the returned values independent of that locale.
         */
        private val displayDateFormat = DateTimeFormat.forPattern("MMM d").withLocale(
            ServicesModel.instance().defaultLocale
        )
        private val shortDateFormat = DateTimeFormat.forPattern("MM/dd").withLocale(
            ServicesModel.instance().defaultLocale
        )

        // English formatters for the values handed back to the caller
        private val englishDateFormat = DateTimeFormat.forPattern("MMM d").withLocale(Locale.ENGLISH)
        /**
         * Zero-padded year-month-day form, sent under the "ordersLimitDate" key.
         */
        private val englishIsoDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.ENGLISH)

        /** The day label format ("MMM d", app locale). */
        @JvmField
        val FORMATTER: org.joda.time.format.DateTimeFormatter = displayDateFormat

        /** Today at 00:00 as the fragment counts it. */
        @JvmStatic
        fun startOfDay(fragment: TimePickerFragment): Calendar = fragment.currentDayCalendar()

        /** Cancel in the leave-confirmation dialog: closes [dialog] and leaves the screen. */
        @JvmStatic
        fun handleDialogClick(fragment: TimePickerFragment, dialog: android.content.DialogInterface) {
            // Dismisses first, so the dialog is not left attached to a screen that is being left.
            dialog.dismiss()
            fragment.leave()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Calling toString on a null String? gives the text "null", so a missing argument becomes
        // the slug "null" instead of failing here.
        slug = args?.getString("activeService").toString()
        isPickupFromStore = args?.getBoolean("isPickupFromStore")
        forceFetchStoreSchedules = args?.getBoolean("forceFetchStoreSchedules")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = inflate(
            inflater, R.layout.time_picker_fragment, container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Resets the action state before the view goes away, so a collector started on a recreated
        // view does not react again to the old Loading, OrderLimit or Dismissed value.
        viewModel.mutableActionState.value = TimePickerState.Success

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected on the view lifecycle scope so collection stops with the view; the branches
        // below that read dataState need at least one emission to have arrived.
        viewModel.data.onEach { data ->
            dataState = data
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        navController = findNavController()
        val activeService = servicesModel().findProviderByName(slug)
        service = activeService
        // Without a matching service, nothing below runs: no state handling, no listeners, no
        // LoadSchedule and no custom header.
        if (activeService == null) return
        val schedule: List<ServiceScheduleBean>? = activeService.schedule
        viewModel.actionState.onEach { state ->
            when (state) {
                is TimePickerState.Loading -> {
                    showProgressBar(state.progressBarState, state.message)
                }

                is TimePickerState.Dismissed -> {
                    // Each unavailable date is a millisecond timestamp, turned into a CalendarDay
                    // and appended to disabledDates.
                    val timeZone = dataState.unavailableDates
                    for (t in timeZone) {
                        val cal = Calendar.getInstance()
                        cal.time = Date(t)
                        disabledDates.add(CalendarDay(cal))
                    }

                    // Events cover six weeks from the displayed page. Each active schedule bean
                    // adds one day per week unless its dailyOrderLimit is set and is zero or less.
                    // A bean dayOfWeek of 1 becomes DAY_OF_WEEK 2, which is Calendar.MONDAY.
                    val startDate = binding.calendarView.currentPageDate
                    val events = arrayListOf<EventDay>()
                    val maxWeeks = 6

                    // Mark the active schedule days of the next weeks as events
                    for (i in 0 until maxWeeks) {
                        // Get the currently active service from the viewModel
                        val service = viewModel.servicesModel.activeService!!

                        // Get the schedule of the service
                        val scheduleBean = service.schedule!!
                        // Iterate through each schedule bean in the service
                        for (bean in scheduleBean) {
                            // Check if the schedule is active
                            if (bean.isActive) {

                                // Check if the daily order limit is set for the schedule bean
                                if (bean.dailyOrderLimit != null) {
                                    // If the daily order limit is less than or equal to 0, skip this bean
                                    if (bean.dailyOrderLimit!! <= 0) {
                                        // Moves on to the next bean only, so the other schedule
                                        // days of the same week are still marked.
                                        continue
                                    }
                                }
                                // Clone the start date
                                val calendar = startDate.clone() as Calendar
                                // Add the current week offset to the calendar
                                calendar.add(Calendar.WEEK_OF_MONTH, i)
                                // Set the day of the week based on the scheduled day
                                calendar.set(
                                    Calendar.DAY_OF_WEEK, bean.dayOfWeek + 1
                                )

                                // Add a new event for the calendar date
                                events.add(
                                    EventDay(
                                        calendar
                                    )
                                )
                            }
                        }
                    }
                    // Set the events and disabled dates on the calendar view
                    binding.calendarView.setEvents(events)
                    // Days before the present moment cannot be picked.
                    val minDate = Calendar.getInstance()
                    with(binding.calendarView) {
                        setMinimumDate(minDate)
                    }
                    // Calendar mode: the list stays hidden while disabledDates, now holding the
                    // unavailable dates as well, is applied.
                    binding.list.visibility = View.GONE
                    binding.calendarView.setCalendarDays(disabledDates)
                }

                is TimePickerState.Idle -> {
                    // The adapter gets a copy of dateEntries, so clearing and refilling
                    // adapter.items in the step switch leaves this list intact for onBackPressed.
                    dateEntries = viewModel.data.value.dateEntries as ArrayList<DateTimeEntry>
                    adapter = TimePickerAdapter(requireActivity(),
                        ArrayList(dateEntries)) { item: DateTimeEntry ->
                        if (!item.isActive) {
                            // Closed day: with no message, a generic "closed on that day" dialog;
                            // otherwise the entry's own message goes to the error router with an
                            // empty title.
                            if (item.message.isNullOrEmpty()) {
                                DialogUtils.showMessage(
                                    getString(R.string.closed_on_that_day)
                                )
                            } else {
                                viewRouter().error(
                                    "", item.message!!
                                )
                            }
                        } else {
                            // Two-step list flow: a tap on the date step swaps the rows for that
                            // date's time entries, and a tap on the time step returns the entry,
                            // treated as dated only when item.date is not null.
                            if (isDateStep) {
                                // Step 2: user picked a date — show time slots
                                setHeaderTitle(getString(R.string.what_time))
                                isDateStep = false
                                adapter.items.clear()
                                item.timeEntries?.let { adapter.items.addAll(it) }
                                adapter.notifyDataSetChanged()
                            } else {
                                // Step 3: user picked a time — return the selection
                                returnSelection(item, item.date != null)
                            }
                        }
                    }
                    binding.list.adapter = adapter
                    // Removes the row dividers of the list.
                    binding.list.divider = null
                }

                is TimePickerState.OrderLimit -> {
                    // check tells whether the tapped day accepts orders at all; when true, the
                    // day's limit is compared with data.ordersCount, otherwise only an explanatory
                    // alert is shown.
                    val check = state.check
                    val data = state.data
                    val eventDay = state.eventDay
                    if (check) {
                        selectedEntry = viewModel.findDateTimeEntry(eventDay)


                        // Stays 0 if no schedule bean matches the tapped weekday, and then any
                        // ordersCount of 0 or more falls into the fully booked branch.
                        var orderLimit = 0
                        // Find the order limit and opening hours of the selected day
                        val service = viewModel.servicesModel.activeService!!
                        val schedule = service.schedule!!
                        for (bean in schedule) {
                            // The Calendar weekday is translated through dayOfWeekMap into the
                            // schedule's numbering; if several beans match, the last one sets the
                            // limit and the opening hours.
                            val dayOfWeek =
                                TimePickerViewModel.dayOfWeekMap[eventDay.calendar.get(Calendar.DAY_OF_WEEK)]
                            if (dayOfWeek != null && dayOfWeek == (bean.dayOfWeek)) {
                                // A null limit becomes the unlimitedLimit sentinel, and
                                // availableOn becomes "open - close", e.g. the open and close
                                // strings joined by " - ".
                                orderLimit = bean.dailyOrderLimit ?: unlimitedLimit
                                viewModel.mutableData.value.availableOn = String.format(
                                    "%s - %s",
                                    (bean.timeOpenString),
                                    (bean.timeClosedString)
                                )
                            }
                        }
                        // With a limit of 10, an ordersCount of 9 shows the delivery time, while
                        // 10 or more disables the day.
                        if (orderLimit == unlimitedLimit || data.ordersCount < orderLimit) {
                            // Posted to the main thread, since this collector is not guaranteed to
                            // run there.
                            requireActivity().runOnUiThread {
                                // Show the delivery time of the selected day
                                binding.deliveryTimeWrapper.visibility = View.VISIBLE
                            }
                        } else {
                            // Disable the fully booked day
                            disabledDates.add(CalendarDay(eventDay.calendar))
                            // Also kept in noReservationsList, which updateDisabledDays adds back
                            // on every rebuild, so the full day stays disabled when the page
                            // changes.
                            servicesModel().noReservationsList.add(CalendarDay(eventDay.calendar))
                            val title = getString(R.string.popup_title)
                            val messageText: String?
                            if (data.message != null && !(data.message).equals("VALID", true)) {
                                messageText = (data.message)
                            } else {
                                messageText = String.format(
                                    getString(R.string.label_reservations_are_full),
                                    SimpleDateFormat(
                                        "dd/MM/yyyy", Locale.getDefault()
                                    ).format(
                                        data.date
                                    )
                                )
                            }
                            // Hides the delivery time and clears availableOn first, then rebuilds
                            // the disabled days, which now include this day, before alerting.
                            hideDeliveryTime()
                            updateDisabledDays()
                            DialogUtils.showAlert(title, messageText)
                        }
                    } else {
                        // The day takes no orders: a blank message or "VALID" gives the generic
                        // text with the long weekday name, e.g. "Monday"; any other message is
                        // shown instead.
                        val title = getString(R.string.popup_title)
                        val dayOfTheWeek =
                            eventDay.calendar.getDisplayName(
                                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()
                            )
                        val messageText: String?
                        if (!data.message.isNullOrBlank()) {
                            if (data.message?.uppercase(Locale.getDefault()) == "VALID") {
                                messageText =
                                    String.format(
                                        getString(R.string.label_no_order_accepted_on), dayOfTheWeek
                                    )
                            } else {
                                messageText = data.message
                            }
                        } else {
                            messageText = String.format(
                                getString(R.string.label_no_order_accepted_on),
                                dayOfTheWeek
                            )
                        }
                        DialogUtils.showAlert(title, messageText)
                    }

                }

                is TimePickerState.Error -> {
                    // Error states are passed on to the base class's showError.
                    showError(state.error)
                }

                else -> {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Without a schedule, no calendar listeners are set and LoadSchedule is never sent.
        if (schedule != null) {
            val showCalendarView =
                resources.getBoolean(R.bool.showCalendarView)
            if (showCalendarView) {
                binding.calendarView.visibility = View.VISIBLE
                binding.list.visibility = View.GONE

                // Each page-change listener, the day-click listener and the delivery-time click
                // listener get this fragment so they can call back into it.
                binding.calendarView.setOnPreviousPageChangeListener(TimePickerRefreshListener(this))

                binding.calendarView.setOnForwardPageChangeListener(TimePickerRetryListener(this))

                binding.calendarView.setOnDayClickListener(TimePickerDayClickListener(this))

                binding.deliveryTime.setOnClickListener(ActionClickListener(this, 13))

                // Builds the disabled days for the first page before the schedule loads; this also
                // sends UpdateCalendar for that page.
                updateDisabledDays()
            }

            // The view model is told the display mode and the two flags, defaulting to false when
            // no arguments came in.
            viewModel.onEvent(
                TimePickerEvent.LoadSchedule(
                    showCalendarView,
                    isPickupFromStore ?: false,
                    forceFetchStoreSchedules ?: false
                )
            )


        }


        // The toolbar replaces the title label, and its navigation click goes through
        // DispatchingClickListener with this fragment.
        if (resources.getBoolean(R.bool.showCustomHeaderInTimePickerActivity)) {
            binding.titleLabel.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener(
                DispatchingClickListener(
                    this, 11
                ))
            // This is for rtl locale to know how to view back button navigation click

            if (servicesModel().defaultLocale.language == "ar") {
                val icon = binding.toolbar.navigationIcon
                if (icon != null) {
                    icon.isAutoMirrored = true
                }
            }
        }
    }

    /**
     * This method hands the selected entry back to the caller
     * @param selectedEntry - user selected entry
     * @param hasDateValue  - whether the selection has a date or not ([DateTimeEntry] with null date will mean TODAY)
     */
    internal fun returnSelection(selectedEntry: DateTimeEntry, hasDateValue: Boolean) {

        // The value for the caller is always in English: the month abbreviation and day, a comma,
        // then the entry label; an entry without a date gives the key_asap string.
        val selectedDate = if (hasDateValue)
            "${selectedEntry.date?.toString(englishDateFormat)}, ${selectedEntry.label}"
        else resources.getString(R.string.key_asap)

        val selectedDateForDisplay =
            if (hasDateValue) {
                // The shown text depends on the app locale: Arabic puts the label first, Japanese
                // uses the month/day number form, and other locales use the same order as the
                // English value.
                when {
                    // Arabic: label + date
                    servicesModel().defaultLocale.language
                        .equals("ar") -> "${selectedEntry.label}, ${selectedEntry.date?.toString(
                        displayDateFormat
                    )}"
                    // Japanese: short month/day + label
                    servicesModel().defaultLocale.language
                        .equals("ja", true) -> "${selectedEntry.date?.toString(
                        shortDateFormat
                    )}, ${selectedEntry.label}"
                    // Other locales: date + label
                    else -> "${selectedEntry.date?.toString(displayDateFormat)}, ${selectedEntry.label}"
                }
            } else {
                resources.getString(R.string.key_asap)
            }


        val bundle = Bundle()
        // All three keys are always set; with a date, ordersLimitDate is the ISO-style day string.
        if (hasDateValue) {
            bundle.putString("selectedDate", selectedDate)
            bundle.putString("selectedDateForDisplay", selectedDateForDisplay)
            bundle.putString("ordersLimitDate", selectedEntry.date?.toString(englishIsoDateFormat))
        } else {
            // Promise-time text is added only when promiseTime is positive, so the ASAP value is
            // "Today, " followed by that text or nothing, then a trailing space.
            val asapLabel =
                if (servicesModel().promiseTime > 0) {
                    servicesModel().promiseTimeText()
                } else {
                    ""
                }
            bundle.putString("selectedDate", selectedDate)
            bundle.putString("selectedDateForDisplay", selectedDateForDisplay)
            bundle.putString("ordersLimitDate", "Today, $asapLabel ")
        }
        // Delivered under the TIME_SELECTION name, so only a listener registered for that key
        // receives it.
        setFragmentResult(
            FragmentTypes.TIME_SELECTION.name, bundle,
        )

        // Navigates up right after posting the result.
        navController.navigateUp()
    }

    /**
     * Returns the current date with the hour, minute, second and millisecond fields cleared.
     */
    fun currentDayCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    fun updateDisabledDays() {
        // Starts empty, so dates added by the Dismissed branch are dropped until the next
        // Dismissed state.
        disabledDates.clear()
        val currentPageDate = binding.calendarView.currentPageDate
        // Keys 0 to 6 stand for every weekday; every schedule entry, active or not, removes the
        // key for its dayOfWeek minus 1, and the keys left over are the closed days.
        val map = mutableMapOf(
            0 to 0, 1 to 1, 2 to 2, 3 to 3, 4 to 4, 5 to 5, 6 to 6
        )

        // Remove from map if present in schedule
        service?.schedule?.forEach { scheduledDay ->
            map.remove(scheduledDay.dayOfWeek - 1)
        }

        // Example: a schedule with dayOfWeek 2 to 7 removes keys 1 to 6, leaving 0, which sets
        // DAY_OF_WEEK 2 (Calendar.MONDAY) for six weeks, the same day the Dismissed branch uses
        // for a dayOfWeek of 1.
        map.forEach { (_, value) ->
            // We need to add 6 weeks
            for (weekNr in 0 until 6) {
                // Clone instead of modifying same instance each time
                val calendar = currentPageDate.clone() as Calendar
                // Adding weeks to a fresh clone keeps each week's offset counted from the page
                // date itself.
                calendar.add(Calendar.WEEK_OF_MONTH, weekNr)
                calendar.set(Calendar.DAY_OF_WEEK, value + 2)

                disabledDates.add(CalendarDay(calendar))
            }
        }
        // Days found fully booked by the OrderLimit branch stay disabled on every page.
        disabledDates.addAll(servicesModel().noReservationsList)
        // Reports the displayed page to the view model after the local list is rebuilt.
        viewModel.onEvent(
            TimePickerEvent.UpdateCalendar(
                binding.calendarView.currentPageDate
            )
        )
    }

    fun hideDeliveryTime() {
        // Clearing availableOn also makes onBackPressed leave without asking.
        dataState.availableOn = null
        binding.deliveryTimeWrapper.visibility = View.GONE
    }

    /**
     * Updates the visible header title in the layout.
     * When showCustomHeaderInTimePickerActivity is enabled: uses the Toolbar.
     * Otherwise: uses the title label.
     */
    fun setHeaderTitle(title: String) {
        if (resources.getBoolean(R.bool.showCustomHeaderInTimePickerActivity)) {
            binding.toolbar.title = title
        } else {
            binding.titleLabel.text = title
        }
    }

    /**
     * Handles back navigation.
     *
     * In calendar mode with a selected time, asks for confirmation before leaving.
     * In list mode, returns from the time step to the date step before leaving.
     */
    override fun onBackPressed() {
        val showCalendarView = resources.getBoolean(R.bool.showCalendarView)
        if (showCalendarView) {
            // A time is selected: ask before leaving.
            if (dataState.availableOn != null) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(resources.getString(R.string.popup_title))
                    .setMessage(getString(R.string.title_select_time)).setPositiveButton(
                        getString(R.string.label_ok)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.setNegativeButton(
                        getString(R.string.cancel)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // The buttons are reversed from what their labels suggest: OK only closes
                        // the dialog and keeps the screen, while Cancel leaves it.
                        super.onBackPressed()
                    }.show()
            } else {
                // No time is selected - leave normally.
                super.onBackPressed()
            }
        } else {
            // List mode: if we are on the time-step, go back to date-step within the list.
            if (!isDateStep) {
                // Goes back from the time step to the date step by refilling the rows from the
                // saved dateEntries and restoring the date title.
                isDateStep = true
                adapter.items.clear()
                adapter.items.addAll(dateEntries)
                adapter.notifyDataSetChanged()
                setHeaderTitle(getString(R.string.choose_date))
            } else {
                // On the date step — leave normally.
                super.onBackPressed()
            }
        }
    }

    /** Leaves the screen without asking (the plain MainFragment back). */
    internal fun leave() = super.onBackPressed()
}
