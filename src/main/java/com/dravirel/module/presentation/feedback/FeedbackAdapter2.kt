package com.dravirel.module.presentation.feedback

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.ItemStoreFeedbackBinding
import com.dravirel.module.pojos.PredefinedFeedback

/**
 * The predefined feedback options of the feedback sheet (the positive or the negative set, as the
 * sheet swaps [feedbackList]). Checking or unchecking an option flips its isSelected and hands it
 * to [onFeedbackToggled].
 */
class FeedbackAdapter2(
    private val activity: FragmentActivity,
    internal val onFeedbackToggled: (PredefinedFeedback) -> Unit
) : RecyclerView.Adapter<FeedbackAdapter2.OptionHolder>() {

    var feedbackList: MutableList<PredefinedFeedback> = ArrayList()

    class OptionHolder(val binding: ItemStoreFeedbackBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(ItemStoreFeedbackBinding.inflate(activity.layoutInflater, parent, false))

    override fun getItemCount(): Int = feedbackList.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val feedback = feedbackList[position]
        val option = holder.binding.feedbackOption
        option.setOnCheckedChangeListener(null)
        option.text = feedback.label
        option.isChecked = feedback.isSelected
        option.setOnCheckedChangeListener { _, checked ->
            feedback.isSelected = checked
            onFeedbackToggled(feedback)
        }
    }
}
