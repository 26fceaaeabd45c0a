/*
 * Boots the app the way a device launcher would and walks the resulting views recursively. Each
 * visible view becomes a gray outline, and its text, if any, is printed and drawn. The main window
 * is measured to the whole 1080 by 1920 canvas, and a showing dialog is drawn over it afterwards.
 */
package com.dravirel.module

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dravirel.module.testing.TestBackend
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the backend stand-in, lets
 * Robolectric start the launcher activity from the app's manifest, prints the texts that the first
 * screen shows and writes target/start-screen.png, a drawing of the screen's views and their texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        TestBackend.start()
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() throws unless exactly one activity in the package answers the launcher intent,
        // so the test fails instead of picking one of several.
        val name = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
        // Forty rounds of draining the main looper with 25 ms pauses give posted work about a
        // second to finish before the screen is read.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        val image = BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 1080, 1920) }
        fun draw(view: View, x: Int, y: Int) {
            if (view.visibility != View.VISIBLE) return
            graphics.color = Color.LIGHT_GRAY
            graphics.drawRect(x, y, view.width, view.height)
            if (view is TextView && view.text.isNotBlank()) {
                println("  " + view.text)
                graphics.color = Color.BLACK
                // The text sits half way down its view: a 100 px view at y 200 gets its text at y
                // 250.
                graphics.drawString(view.text.toString(), x + 8, y + view.height / 2)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // A child's position is its parent's origin plus its own left and top, less the
                // parent's scroll. A child at left 40 in an unscrolled parent at x 0 lands at x
                // 40.
                draw(child, x + child.left - view.scrollX, y + child.top - view.scrollY)
            }
        }
        fun show(root: View, top: Int, heightMode: Int) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, heightMode))
            root.layout(0, 0, 1080, root.measuredHeight)
            graphics.color = Color.WHITE
            graphics.fillRect(0, top, 1080, root.height)
            draw(root, 0, top)
        }
        println("Started ${activity.javaClass.simpleName}; the screen shows:")
        show(activity.window.decorView, 0, View.MeasureSpec.EXACTLY)
        // The dialog is drawn after the screen, at y 600 and only as tall as it measures
        // (AT_MOST). Its white band covers the screen beneath it.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Over it, a dialog shows:")
            show(it.window!!.decorView, 600, View.MeasureSpec.AT_MOST)
        }
        File("target").mkdirs()
        ImageIO.write(image, "png", File("target/start-screen.png"))
        println("Screenshot: target/start-screen.png")
    }
}
