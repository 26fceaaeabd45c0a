/*
 * Takes a signed-in user through deleting the account. The profile's delete button opens a
 * confirmation dialog whose message must be shown, and its positive button carries out the
 * deletion. The test then expects the authentication screen to start, the main activity to finish,
 * and the backend to have received the deleteUser request with a bearer session token.
 */
package com.dravirel.module

import android.content.DialogInterface
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Test
    fun whenTheAccountIsDeletedTheAppReturnsToTheSplash() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        tap(openProfile(main).binding.deleteAccount)
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(main.getString(R.string.delete_account_confirmation_msg) in texts(confirm.window!!.decorView))
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))

        started(main, AuthActivity::class.java)
        // single() fails unless exactly one deleteUser request was made. trimEnd('/') lets a path
        // with a trailing slash still match.
        val session = backend.requests().single { it.path.trimEnd('/').endsWith("deleteUser") }.authorization
        assertTrue(session!!.startsWith("Bearer jwt-"))
        assertTrue(main.isFinishing)
    }
}
