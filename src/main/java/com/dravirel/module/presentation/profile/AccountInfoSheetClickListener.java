/*
 * Forwards the dialog's clicked index, which, unchanged to the sheet's onGenderSelected; the sheet
 * is fixed at construction.
 */
package com.dravirel.module.presentation.profile;

import android.content.DialogInterface;

public final class AccountInfoSheetClickListener implements DialogInterface.OnClickListener {
    public final AccountInfoSheet sheet;

    public AccountInfoSheetClickListener(AccountInfoSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        sheet.onGenderSelected(which);
    }
}
