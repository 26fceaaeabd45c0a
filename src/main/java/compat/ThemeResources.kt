/*
 * Routes colour, drawable and permission lookups to ContextCompat through static functions. Every
 * nested object forwards to ThemeResources.getColor or getDrawable, so a change made there reaches
 * every name at once.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Theme-aware lookups of colours, drawables and permissions (ContextCompat underneath). The nested
 * objects are the names the screens use for the same lookups.
 */
object ThemeResources {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat reports it.
     */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /**
     * ContextCompat resolves the colour against the context's theme, so the same id can give
     * different values under different themes; an unknown id throws Resources.NotFoundException.
     */
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The result is nullable as ContextCompat's is, so callers must check it.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    object ColorCompat {
        @JvmStatic fun getColor(context: Context, @ColorRes id: Int): Int = ThemeResources.getColor(context, id)
        @JvmStatic fun get(context: Context, @ColorRes id: Int): Int = ThemeResources.getColor(context, id)
    }

    object Colors {
        @JvmStatic fun getColor(context: Context, @ColorRes id: Int): Int = ThemeResources.getColor(context, id)
    }

    object ColorLoader {
        @JvmStatic fun getColor(context: Context, @ColorRes id: Int): Int = ThemeResources.getColor(context, id)
    }

    object DrawableProvider {
        @JvmStatic fun get(context: Context, @DrawableRes id: Int): Drawable? = ThemeResources.getDrawable(context, id)
        @JvmStatic fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ThemeResources.getDrawable(context, id)
    }

    object DrawableLoader {
        @JvmStatic fun load(context: Context, @DrawableRes id: Int): Drawable? = ThemeResources.getDrawable(context, id)
    }
}
