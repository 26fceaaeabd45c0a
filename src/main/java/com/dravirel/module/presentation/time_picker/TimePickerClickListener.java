/*
 * Dialog button listener that forwards every click, whatever button index arrives in which, to the
 * static TimePickerFragment.handleDialogClick along with the stored fragment and the dialog.
 */
package com.dravirel.module.presentation.time_picker;

import android.content.DialogInterface;

public final class TimePickerClickListener implements DialogInterface.OnClickListener {
  public final TimePickerFragment fragment;

  public TimePickerClickListener(TimePickerFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    TimePickerFragment.handleDialogClick(fragment,dialog);
  }
}
