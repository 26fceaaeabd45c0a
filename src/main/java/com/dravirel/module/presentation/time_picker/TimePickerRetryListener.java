package com.dravirel.module.presentation.time_picker;

import callbacks.ActionCallback;

/**
 * Retry callback bound to one TimePickerFragment.
 */
public final class TimePickerRetryListener implements ActionCallback {
  public final TimePickerFragment fragment;

  public TimePickerRetryListener(TimePickerFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public final void onAction() {
    org.joda.time.format.b_2 formatter = TimePickerFragment.FORMATTER;
    fragment.reload();
  }
}
