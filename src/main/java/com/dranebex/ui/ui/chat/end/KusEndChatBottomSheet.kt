/*
 * Bottom sheet that asks the user to confirm ending the conversation named in its navigation
 * arguments. The view model is built in onCreateView, so the click handlers and observer set up in
 * onViewCreated can use it. Confirming calls endChat, and the sheet closes only after the view
 * model reports success through chatEndedEvent. Cancel closes it at once without ending the chat.
 */
package com.dranebex.ui.ui.chat.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranebex.core.DranebexCore
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusBottomsheetEndChatBinding
import com.dranebex.ui.model.KusEventObserver

internal class KusEndChatBottomSheet : BottomSheetDialogFragment() {
    private val safeArgs: KusEndChatBottomSheetArgs by navArgs()
    private lateinit var viewModel: KusEndChatViewModel
    private lateinit var viewModelFactory: KusEndChatViewModelFactory
    private lateinit var binding: KusBottomsheetEndChatBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // navArgs reads the bundle passed by the navigation action; a missing or null
        // conversationId throws inside KusEndChatBottomSheetArgs.fromBundle.
        val conversationId = safeArgs.conversationId
        val chatProvider = DranebexCore.getInstance().kusChatProvider()
        viewModelFactory = KusEndChatViewModelFactory(conversationId, chatProvider)
        // Scoping the provider to this fragment keeps one view model across configuration changes,
        // so a pending endChat call is not lost on rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(KusEndChatViewModel::class.java)
        binding = KusBottomsheetEndChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.KusAppTheme_BottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            endChat.setOnClickListener {
                viewModel.endChat()
            }
            cancel.setOnClickListener {
                closeBottomSheet()
            }
        }
        // The observer is tied to the view lifecycle, so it stops after the view is destroyed; a
        // false value, such as the initial one, leaves the sheet open.
        viewModel.chatEndedEvent.observe(viewLifecycleOwner, KusEventObserver {
            if (it) closeBottomSheet()
        })
    }

    private fun closeBottomSheet() {
        // navigateUp pops this sheet's destination off the back stack, which dismisses the dialog.
        val navController = findNavController()
        navController.navigateUp()
    }
}
