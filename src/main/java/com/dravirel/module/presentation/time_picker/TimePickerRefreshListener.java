package com.dravirel.module.presentation.time_picker;

import callbacks.ActionCallback;

/**
 * Refresh callback bound to one TimePickerFragment.
 */
public final class TimePickerRefreshListener implements ActionCallback, com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener {
  public final TimePickerFragment fragment;

  public TimePickerRefreshListener(TimePickerFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public final void onAction() {
    org.joda.time.format.DateTimeFormatter formatter = TimePickerFragment.FORMATTER;
    fragment.reload();
  }

  /** The calendar turned a page. */
  @Override
  public final void onChange() {
    onAction();
  }
}
