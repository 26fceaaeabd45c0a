/*
 * Shows the email confirmation screen. It inflates its binding, fills the description with the
 * address held in the activity-scoped EmailViewModel, and finishes the whole activity when the
 * cancel image is tapped. Because the view model is shared across the activity, the email shown is
 * whatever an earlier screen stored there.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentEmailLoginBinding
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.talnelio.R
import androidx.navigation.fragment.findNavController

class EmailLoginFragment : BaseFragment(
    fragmentType = FragmentTypes.EMAIL_LOGIN
) {
    private lateinit var binding: FragmentEmailLoginBinding
    private lateinit var navController: NavController
    private val clearableMap = mutableMapOf<Any, Any>()

    private val viewModel: EmailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is set as the layout's callback before executePendingBindings, so bindings
        // that refer to it are applied at once rather than on the next frame.
        binding.callback = this@EmailLoginFragment
        // The email is read only once here, so later changes to the state do not update the text;
        // an empty email fills the placeholder with nothing.
        binding.descriptionTxt.text = String.format(
            getString(R.string.fui_confirm_recovery_body),
            viewModel.state.value.email
        )
        binding.executePendingBindings()

        navController = findNavController()

        binding.cancelImg.setOnClickListener {
            requireActivity().finish()
        }
    }


    companion object {
        const val REQUEST_CODE = 0
    }

    override fun clearCache() {
        clearableMap.clear()
    }

    /**
     * Clearing the map when the view goes away ties its contents to the view's lifetime rather
     * than the fragment's.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
