/*
 * Shows the confirmation screen after an email link is sent. onCreateView inflates the layout, and
 * onViewCreated then binds this fragment as the layout callback and fills the description from the
 * activity-scoped EmailViewModel. It also wires the cancel icon to ActionClickListener action 0,
 * which navigates up.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentEmailSuccessBinding
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.talnelio.R

class EmailSuccessFragment : BaseFragment(FragmentTypes.EMAIL_SENT) {

    /**
     * Scoped to the host activity, so the email read here comes from the state shared with the
     * other fragments in that activity.
     */
    private val viewModel: EmailViewModel by activityViewModels()

    private lateinit var binding: FragmentEmailSuccessBinding

    /**
     * This is public because ActionClickListener action 0 reads it. It is only assigned in
     * onViewCreated.
     */
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEmailSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.callback = this
        binding.executePendingBindings()
        // The string resource is used as a format pattern, with the current email as its single
        // argument.
        binding.descriptionTxt.text = String.format(
            getString(R.string.fui_email_link_email_sent),
            viewModel.state.value.email
        )
        navController = findNavController()

        binding.cancelImg.setOnClickListener(
            ActionClickListener(
                this, 0
            )
        )
    }
}
