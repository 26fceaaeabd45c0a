/*
 * Builds the navigation directions the sub-category screen passes to the Navigation component,
 * each pairing an action id with a Bundle of its arguments. Callers use the companion factory
 * functions. The private constructor keeps the outer class from being instantiated.
 */
package com.dranebex.ui.ui.kb.subcategory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.ui.R

class KusKbSubCategoryFragmentDirections private constructor() {
  data class ActionFromSubCategoryToArticle(
    public val articleId: String = "1",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_from_sub_category_to_article

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The getter builds a new Bundle on every read of arguments, keyed by the argument's
        // string name.
        result.putString("articleId", this.articleId)
        return result
      }
  }

  data class ActionFromSubCategoryToSubCategory(
    public val categoryId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_from_sub_category_to_sub_category

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        return result
      }
  }

  public companion object {
    public fun actionFromSubCategoryToArticle(articleId: String = "1"): NavDirections =
        ActionFromSubCategoryToArticle(articleId)

    public fun actionFromSubCategoryToSubCategory(categoryId: String): NavDirections =
        ActionFromSubCategoryToSubCategory(categoryId)

    /**
     * Search takes no arguments, so ActionOnlyNavDirections carries only the action id and an
     * empty Bundle.
     */
    public fun actionFromSubCategoryToSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_from_sub_category_to_search)
  }
}
