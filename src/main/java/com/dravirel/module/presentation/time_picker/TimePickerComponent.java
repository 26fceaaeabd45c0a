/*
 * Injection entry point that TimePickerFragmentBase.inject invokes on its generated component.
 */
package com.dravirel.module.presentation.time_picker;

public interface TimePickerComponent {
    void injectTimePickerFragment();
}
