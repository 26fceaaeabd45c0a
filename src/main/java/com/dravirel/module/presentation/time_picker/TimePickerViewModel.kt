package com.dravirel.module.presentation.time_picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interactors.TimePickerInteractor
import com.applandeo.materialcalendarview.EventDay
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.request.TimePickerRequest
import com.dravirel.module.domain.model.response.DateTimeEntry
import com.dravirel.module.ui.model.ServicesModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Time picker: loads the active store's schedule and the closed days of the shown month, and checks
 * a tapped day against the store's daily order limit. [actionState] drives the screen (Dismissed:
 * draw the calendar, Idle: draw the list, OrderLimit: the result of a day check); [data] holds the
 * loaded days.
 */
class TimePickerViewModel(
    private val timePickerInteractor: TimePickerInteractor,
    val servicesModel: ServicesModel
) : ViewModel() {

    // Starts on Success, which the screen ignores, so that the first real state is always a change.
    val mutableActionState = MutableStateFlow<TimePickerState>(TimePickerState.Success)
    val actionState: StateFlow<TimePickerState> = mutableActionState

    val mutableData = MutableStateFlow(AddressUiState())
    val data: StateFlow<AddressUiState> = mutableData

    private var showCalendarView = false

    fun onEvent(event: TimePickerEvent) {
        when (event) {
            is TimePickerEvent.LoadSchedule -> loadSchedule(event)
            // The use case moves the calendar it gets a month on, so it gets a copy.
            is TimePickerEvent.UpdateCalendar -> collect(
                timePickerInteractor.getClosedDaysForCalender(event.currentPageDate.clone() as Calendar)
            ) { closedDays ->
                mutableData.value = mutableData.value.copy(unavailableDates = closedDays)
                TimePickerState.Dismissed
            }
        }
    }

    fun dispatch(action: TimePickerAction) {
        when (action) {
            is TimePickerAction.SelectDate -> {
                val eventDay = action.eventDay
                val storeId = servicesModel.activeService?.id ?: return
                val open = findDateTimeEntry(eventDay)?.isActive ?: false
                val date = LocalDate.fromCalendarFields(eventDay.calendar).toString("yyyy-MM-dd", Locale.ENGLISH)
                collect(timePickerInteractor.getOrderDailyCountLimit(OrderCountParams(storeId, date))) { count ->
                    TimePickerState.OrderLimit(open, eventDay, count)
                }
            }
        }
    }

    /** The entry of the day of [eventDay]: from the loaded schedule, else from the store's week. */
    fun findDateTimeEntry(eventDay: EventDay): DateTimeEntry? {
        val day = LocalDate.fromCalendarFields(eventDay.calendar)
        mutableData.value.dateEntries.firstOrNull { it.date?.toLocalDate() == day }?.let { return it }
        val weekDay = dayOfWeekMap[eventDay.calendar.get(Calendar.DAY_OF_WEEK)]
        val bean = servicesModel.activeService?.schedule?.firstOrNull { it.dayOfWeek == weekDay }
            ?: return null
        return DateTimeEntry(
            date = day.toDateTimeAtStartOfDay(),
            label = listOfNotNull(bean.timeOpenString, bean.timeClosedString).joinToString(" - "),
            isActive = bean.isActive
        )
    }

    fun getEntry(eventDay: EventDay): DateTimeEntry? = findDateTimeEntry(eventDay)

    private fun loadSchedule(event: TimePickerEvent.LoadSchedule) {
        showCalendarView = event.showCalendarView
        val request = TimePickerRequest().apply {
            servicesModel.deliveryDravirel?.let {
                lat = it.lat
                lon = it.lon
            }
            timeZone = TimeZone.getDefault().id
            showCalendarView = event.showCalendarView
            isPickupFromStore = event.isPickupFromStore
            forceFetchStoreSchedules = event.forceFetchStoreSchedules
        }
        collect(timePickerInteractor.getScheduleUseCase(request)) { response ->
            mutableData.value = mutableData.value.copy(dateEntries = parseEntries(response.data))
            if (showCalendarView) TimePickerState.Dismissed else TimePickerState.Idle
        }
    }

    /**
     * Runs [flow], showing its progress, and turns its data into the next state. The progress is
     * hidden before the result is set, and the screen gets a turn in between, so that neither state
     * hides the other.
     */
    private fun <T> collect(flow: Flow<Resource<T>>, onSuccess: (T) -> TimePickerState) {
        viewModelScope.launch {
            flow.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        if (resource.progressBarState == ProgressBarState.Visible ||
                            mutableActionState.value is TimePickerState.Loading
                        ) {
                            mutableActionState.value = TimePickerState.Loading(resource.progressBarState)
                        }
                    }
                    is Resource.Success -> {
                        mutableActionState.value = TimePickerState.Loading(ProgressBarState.Hidden)
                        yield()
                        mutableActionState.value = onSuccess(resource.data)
                    }
                    is Resource.Failure -> {
                        mutableActionState.value = TimePickerState.Loading(ProgressBarState.Hidden)
                        yield()
                        mutableActionState.value = TimePickerState.Error(resource.uiComponent, resource.type)
                    }
                }
            }
        }
    }

    companion object {
        /** Calendar.DAY_OF_WEEK to the schedule's day of week (1 = Monday ... 7 = Sunday). */
        val dayOfWeekMap: Map<Int, Int> = mapOf(
            Calendar.MONDAY to 1,
            Calendar.TUESDAY to 2,
            Calendar.WEDNESDAY to 3,
            Calendar.THURSDAY to 4,
            Calendar.FRIDAY to 5,
            Calendar.SATURDAY to 6,
            Calendar.SUNDAY to 7
        )

        /**
         * The schedule's days as sent in the answer's data: a list of
         * {date, label, isActive, message, timeEntries: [...]}, dates as "yyyy-MM-dd", ISO date-times
         * or epoch milliseconds; a missing date means as soon as possible.
         */
        fun parseEntries(data: Any?): ArrayList<DateTimeEntry> {
            val gson = Gson()
            val tree = gson.toJsonTree(data)
            val list = ArrayList<DateTimeEntry>()
            if (tree.isJsonArray) tree.asJsonArray.forEach { e -> if (e.isJsonObject) list.add(entry(e.asJsonObject)) }
            return list
        }

        private fun entry(json: JsonObject): DateTimeEntry = DateTimeEntry(
            date = date(json.get("date")),
            label = json.string("label"),
            isActive = json.get("isActive")?.takeIf { !it.isJsonNull }?.asBoolean ?: true,
            message = json.string("message"),
            timeEntries = json.get("timeEntries")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.filter { it.isJsonObject }?.map { entry(it.asJsonObject) }
        )

        private fun JsonObject.string(key: String): String? =
            get(key)?.takeIf { !it.isJsonNull }?.asString

        private fun date(json: JsonElement?): DateTime? {
            if (json == null || json.isJsonNull) return null
            val primitive = json.asJsonPrimitive
            return if (primitive.isNumber) DateTime(primitive.asLong) else DateTime.parse(primitive.asString)
        }
    }
}
