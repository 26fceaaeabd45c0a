/*
 * Runs a bottom sheet that collects feedback on one order and sends it to a shared view model as a
 * single RateOrderParam. The feedback can be a store rating by thumbs or stars, optional
 * predefined feedback chips, per-product ratings and questionnaire answers. onViewCreated parses a
 * JSON FeedbackDto from the arguments or the saved state, then wires listeners and adapters. The
 * adapters push the user's choices back into three mutable lists that the sheet owns. Rating picks
 * go through updateFeedbackOptions, which sets storeRating and swaps the chip set, and the view
 * model's uiState drives the progress bar, error display and dismissal.
 */
package com.dravirel.module.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.MainActivity
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.FeedbackFragmentBinding
import com.dravirel.module.pojos.FeedbackDto
import com.dravirel.module.pojos.PredefinedFeedback
import com.dravirel.module.pojos.ProductRatingParam
import com.dravirel.module.pojos.Questionnaire
import com.dravirel.module.pojos.RateOrderParam
import com.dravirel.module.pojos.RatingType
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.order.FeedbackViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedbackSheet : RoundedBottomSheetDialogFragment() {
    companion object {
        /**
         * Thumbs up records a rating of 5.0 and shows positive chips. It tints thumbsUp and clears
         * thumbsDown's filter so only one thumb looks selected.
         */
        fun selectPositiveRating(bottomSheetDialog: FeedbackSheet) {
            bottomSheetDialog.updateFeedbackOptions(true, 5.0)
            bottomSheetDialog.binding.thumbsUp.setColorFilter(ContextCompat.getColor(bottomSheetDialog.requireActivity(), R.color.thumbSelectedColor))
            bottomSheetDialog.binding.thumbsDown.colorFilter = null
        }

        /**
         * Thumbs down records 0.0 and shows negative chips, with the tinting reversed.
         */
        fun selectNegativeRating(bottomSheetDialog: FeedbackSheet) {
            bottomSheetDialog.updateFeedbackOptions(false, 0.0)
            bottomSheetDialog.binding.thumbsUp.colorFilter = null
            bottomSheetDialog.binding.thumbsDown.setColorFilter(ContextCompat.getColor(bottomSheetDialog.requireActivity(), R.color.thumbSelectedColor))
        }

        /**
         * Checks run in order: no rating while rating is enabled gives a toast. A rating of 0.0 or
         * 1.0 with no chip picked needs a comment. Anything else submits. For example, thumbs down
         * with no chip and an empty comment shows the comment toast, while one star plus a
         * selected chip submits. A null rating with rating disabled fails both checks and is
         * submitted as null.
         */
        fun submitFeedback(bottomSheetDialog: FeedbackSheet, feedbackDto: FeedbackDto) {
            if (bottomSheetDialog.storeRating == null && feedbackDto.ratingEnabled == true) {
                AppUtils.showToast(bottomSheetDialog.getString(R.string.rate_store))
            } else if ((bottomSheetDialog.storeRating == 1.0 || bottomSheetDialog.storeRating == 0.0) && bottomSheetDialog.predefinedFeedbackList.size == 0) {
                if (!bottomSheetDialog.binding.commentsInput.text.isNullOrEmpty()) {
                    bottomSheetDialog.feedbackViewModel.handleEvent(
                        CallFeedbackState.CallRateOrder(
                            RateOrderParam(
                                feedbackDto.orderUid,
                                bottomSheetDialog.storeRating,
                                bottomSheetDialog.binding.commentsInput.text.toString(),
                                bottomSheetDialog.productsRatingsList,
                                bottomSheetDialog.predefinedFeedbackList,
                                bottomSheetDialog.questionnaireFeedbackList
                            )
                        )
                    )
                } else {
                    AppUtils.showToast(bottomSheetDialog.getString(R.string.please_enter_some_comments))
                }
            } else {
                // The comment may be empty on this path; the lists are passed as they stand at tap
                // time.
                bottomSheetDialog.feedbackViewModel.handleEvent(
                    CallFeedbackState.CallRateOrder(
                        RateOrderParam(
                            feedbackDto.orderUid,
                            bottomSheetDialog.storeRating,
                            bottomSheetDialog.binding.commentsInput.text.toString(),
                            bottomSheetDialog.productsRatingsList,
                            bottomSheetDialog.predefinedFeedbackList,
                            bottomSheetDialog.questionnaireFeedbackList
                        )
                    )
                )
            }
        }
    }

    /**
     * Stays null until updateFeedbackOptions runs from a thumb or the rating bar.
     */
    private var storeRating: Double? = null
    private lateinit var binding: FeedbackFragmentBinding
    private var adapter: FeedbackAdapter? = null
    private var feedbackAdapter: FeedbackAdapter2? = null
    private var questionnaireAdapter: QuestionnaireAdapter? = null
    private var viewModelState: FeedbackDataState? = null
    private var serviceObject: ServiceObject? = null
    /**
     * Upserted by productId in the product adapter's callback.
     */
    private val productsRatingsList: MutableList<ProductRatingParam> = ArrayList()
    /**
     * Mirrors the chips currently selected; cleared whenever the rating changes.
     */
    private val predefinedFeedbackList: MutableList<PredefinedFeedback> = ArrayList()
    /**
     * Upserted by question id in the questionnaire adapter's callback.
     */
    private val questionnaireFeedbackList: MutableList<Questionnaire> = ArrayList()
    /**
     * Assigned in onViewCreated only after the JSON is parsed. onSaveInstanceState and
     * updateFeedbackOptions read it, so they depend on that assignment having happened.
     */
    private lateinit var feedbackDto: FeedbackDto

    /**
     * Scoped to the activity, so the state survives this sheet being dismissed and is shared with
     * the activity's other fragments.
     */
    private val feedbackViewModel: FeedbackViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the dialog adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.feedback_fragment, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onViewCreated reads back, so a recreated sheet can
        // rebuild itself without its arguments.
        outState.putString("feedbackDto", Gson().toJson(this.feedbackDto))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A one-time snapshot of the state value at creation, not an ongoing observation.
        viewModelState = feedbackViewModel.feedbackState.value

        dialog?.setOnShowListener(BottomSheetShowListener())

        // Pan mode shifts the window so the comment field stays visible above the keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Arguments win over saved state. If neither holds the JSON, setup stops here, and no
        // listeners or adapters are attached.
        val data = arguments?.getString("feedbackDto")
                ?: savedInstanceState?.getString("feedbackDto") ?: return

        val feedBackDTO = Gson().fromJson(data, FeedbackDto::class.java)

        binding.thumbsDown.setOnClickListener { selectNegativeRating(this) }
        binding.thumbsUp.setOnClickListener { selectPositiveRating(this) }
        // Three stars or more count as positive. For example, 2.5 stars stores 2.5 and loads the
        // negative chips.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            updateFeedbackOptions(rating >= 3, rating.toDouble())
        }
        // Submits with the locally parsed DTO captured here, not the field.
        binding.submitButton.setOnClickListener { submitFeedback(this, feedBackDTO) }

        // Observe UI State
        feedbackViewModel.uiState.onEach { state ->
            when (state) {
                is FeedbackUiState.LoadingState -> {
                    (requireActivity() as MainActivity).showProgressBar(state.progressBarState)
                }
                is FeedbackUiState.DoneState -> {
                    // Collection through launchIn on the view lifecycle scope stops when the view
                    // is destroyed. On success the rating is reported before the sheet closes.
                    activity?.runOnUiThread(CreateDravirelState(this))
                    EventManager.instance.feedbackSubmitted(storeRating)
                    dismiss()
                }
                is FeedbackUiState.ErrorState -> {
                    (requireActivity() as MainActivity).onError(state.uiComponent, state.errorType)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The type is defaulted before it is stored, so the STARS check and the non-null assertion
        // passed to FeedbackAdapter always see a value.
        if (feedBackDTO.ratingType == null) feedBackDTO.ratingType = RatingType.THUMBS
        this.feedbackDto = feedBackDTO

        // The store is looked up by id. If it is not found, the rating, product and questionnaire
        // sections are left as inflated, though the listeners above are already set.
        this.serviceObject = ServicesModel.instance().servicesMapById[feedBackDTO.storeId]
        val serviceObject = serviceObject ?: return

        if (feedBackDTO.ratingEnabled == true) {
            binding.storeRatingLayout.visibility = View.VISIBLE
            // A generic title is used for single-store builds, blank service titles or when
            // service names are turned off. Otherwise the store's title is formatted into the
            // prompt.
            if (resources.getBoolean(R.bool.singleStore)
                    || serviceObject.serviceTitle.isNullOrBlank()
                    || !resources.getBoolean(R.bool.showServiceName)
            ) {
                binding.storeRatingTitle.text = resources.getString(R.string.how_was_the_service)
            } else {
                binding.storeRatingTitle.text =
                    String.format(resources.getString(R.string.how_was_store_service), serviceObject.serviceTitle)
            }
            if (feedbackDto.ratingType == RatingType.STARS) {
                binding.ratingBar.visibility = View.VISIBLE
                binding.thumbsLayout.visibility = View.GONE
            } else {
                binding.ratingBar.visibility = View.GONE
                binding.thumbsLayout.visibility = View.VISIBLE
            }
            // With no chips configured in either direction, the chip list is hidden and the
            // comment hint asks for comments instead.
            if (feedBackDTO.negativeFeedback.isNullOrEmpty() && feedBackDTO.positiveFeedback.isNullOrEmpty()) {
                binding.predefinedFeedbackRecycler.visibility = View.GONE
                binding.commentsInput.hint = getString(R.string.please_enter_some_comments)
            } else {
                binding.predefinedFeedbackRecycler.layoutManager =
                        FlexboxLayoutManager(context)
                // The adapter gets no list here; updateFeedbackOptions fills it after the first
                // rating pick. Toggling a chip adds or removes it by equality.
                feedbackAdapter =
                    FeedbackAdapter2(requireActivity(),  { feedback: PredefinedFeedback ->
                        if (feedback.isSelected) {
                            predefinedFeedbackList.add(feedback)
                        } else predefinedFeedbackList.remove(feedback)
                    })
                binding.predefinedFeedbackRecycler.adapter = feedbackAdapter
            }
        } else {
            binding.storeRatingLayout.visibility = View.GONE
        }
        if (!feedBackDTO.items.isNullOrEmpty()) {
            binding.productsTitle.visibility = View.VISIBLE
            binding.productsRecycler.visibility = View.VISIBLE
            val mLayoutManager2 = LinearLayoutManager(context)
            binding.productsRecycler.layoutManager = mLayoutManager2
            // Each callback upserts by productId. For example, rating product 7 four stars and
            // then two leaves one entry holding 2 and the latest comments.
            adapter =
                FeedbackAdapter(requireActivity(),  feedBackDTO.items!!, feedBackDTO.orderUid, feedBackDTO.ratingType!!, {  productRating: ProductRatingParam ->
                    val existingRatingProduct =
                            productsRatingsList.find { it.productId == productRating.productId }
                    if (existingRatingProduct != null) {
                        val newIndex = productsRatingsList.indexOf(existingRatingProduct)
                        existingRatingProduct.comments = productRating.comments
                        existingRatingProduct.rating = productRating.rating
                        productsRatingsList[newIndex] = existingRatingProduct
                    } else {
                        productsRatingsList.add(productRating)
                    }
                } )
            binding.productsRecycler.adapter = adapter
        } else {
            binding.productsTitle.visibility = View.GONE
            binding.productsRecycler.visibility = View.GONE
        }
        // Needs a non-empty questionnaire and the showQuestionnaire flag; otherwise the whole
        // section is hidden.
        if (feedBackDTO.ratingType != null && !feedBackDTO.questionnaire.isNullOrEmpty() && feedBackDTO.showQuestionnaire) {
            binding.questionnaireLayout.visibility = View.VISIBLE
            binding.questionnaireRecycler.layoutManager = LinearLayoutManager(context)
            // Upsert by id, replacing the stored entry with the newest question object from the
            // adapter.
            questionnaireAdapter =
                QuestionnaireAdapter(requireActivity(),  feedBackDTO.questionnaire!!, feedBackDTO.orderUid, { question: Questionnaire ->
                    val existingQuestionnaireFeedback =
                            questionnaireFeedbackList.find { it.id == question.id }
                    if (existingQuestionnaireFeedback != null) {
                        val newIndex = questionnaireFeedbackList.indexOf(existingQuestionnaireFeedback)
                        questionnaireFeedbackList[newIndex] = question
                    } else {
                        questionnaireFeedbackList.add(question)
                    }
                }
            )
            binding.questionnaireRecycler.adapter = questionnaireAdapter
        } else {
            binding.questionnaireLayout.visibility = View.GONE
        }
    }

    /**
     * Called by both thumbs and the rating bar. It sets storeRating and clears chip picks even
     * when no chip adapter exists, so selections from the other polarity never carry over.
     */
    internal fun updateFeedbackOptions(isPositive: Boolean, ratings: Double) {
        var predefinedFeedbacks: MutableList<PredefinedFeedback> = ArrayList()
        this.storeRating = ratings
        predefinedFeedbackList.clear()
        feedbackAdapter?.let { adapter ->
            adapter.feedbackList = predefinedFeedbacks
            if (isPositive) {
                // For example, four stars with no positive chips configured leaves the adapter on
                // the empty list.
                if (!feedbackDto.positiveFeedback.isNullOrEmpty()) {
                    feedbackDto.positiveFeedback?.let { positiveFeedback ->
                        predefinedFeedbacks = positiveFeedback
                    }
                }
            } else {
                if (!feedbackDto.negativeFeedback.isNullOrEmpty()) {
                    feedbackDto.negativeFeedback?.let { negativeFeedback ->
                        predefinedFeedbacks = negativeFeedback
                    }
                }
            }
            adapter.feedbackList = predefinedFeedbacks
            // A full rebind, since the whole list is swapped rather than edited.
            adapter.notifyDataSetChanged()
        }
    }
}
