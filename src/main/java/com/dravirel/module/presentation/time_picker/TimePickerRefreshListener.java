/*
 * Calendar page-change listener that asks the held TimePickerFragment to recompute its disabled
 * days whenever the visible page changes; onChange just delegates to onAction, which does the
 * work.
 */
package com.dravirel.module.presentation.time_picker;

public final class TimePickerRefreshListener implements com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener {
  public final TimePickerFragment fragment;

  public TimePickerRefreshListener(TimePickerFragment fragment) {
    this.fragment=fragment;
  }

  public final void onAction() {
    org.joda.time.format.DateTimeFormatter formatter = TimePickerFragment.FORMATTER;
    fragment.updateDisabledDays();
  }

  /** The calendar turned a page. */
  @Override
  public final void onChange() {
    onAction();
  }
}
