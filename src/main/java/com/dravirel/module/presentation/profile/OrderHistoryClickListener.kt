/*
 * Click handler that, on any click, sends the profile fragment's navController to the order
 * history screen.
 */
package com.dravirel.module.presentation.profile

import android.view.View
import com.talnelio.R

class OrderHistoryClickListener (private val fragment: ProfileFragment): View.OnClickListener {
    override fun onClick(Fragment: View?) {
        fragment.run {
            navController.navigate(R.id.action_profileFragment_to_orderHistoryFragment)
        }
   }
}
