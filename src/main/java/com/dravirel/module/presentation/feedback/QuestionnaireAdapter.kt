/*
 * Each row is inflated from item_questionnaire and bound to one question. The bind shows the
 * question text and its stored rating, then attaches a listener that writes the user's changes
 * back as a whole-number string.
 */
package com.dravirel.module.presentation.feedback

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.pojos.Questionnaire
import com.talnelio.R

/**
 * The questions of the feedback sheet about order [orderUid]. Rating a question stores the stars
 * in its rating and hands the question to [onAnswered].
 */
class QuestionnaireAdapter(
    private val activity: FragmentActivity,
    internal val questions: List<Questionnaire>,
    val orderUid: String,
    internal val onAnswered: (Questionnaire) -> Unit
) : RecyclerView.Adapter<QuestionnaireAdapter.QuestionHolder>() {

    /**
     * requireViewById throws if the row layout lacks either view.
     */
    class QuestionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = ViewCompat.requireViewById(view, R.id.questionText)
        val rating: RatingBar = ViewCompat.requireViewById(view, R.id.questionRating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder =
        QuestionHolder(activity.layoutInflater.inflate(R.layout.item_questionnaire, parent, false))

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        val question = questions[position]
        holder.question.text = question.question
        // Cleared first so that setting the stored rating below cannot reach a listener left on
        // this recycled holder for another question.
        holder.rating.onRatingBarChangeListener = null
        // A stored rating of "4" shows 4 stars; null or a non-number shows 0.
        holder.rating.rating = question.rating?.toFloatOrNull() ?: 0f
        holder.rating.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // Stars are truncated, so 3.5 is stored as "3".
                question.rating = rating.toInt().toString()
                onAnswered(question)
            }
        }
    }
}
