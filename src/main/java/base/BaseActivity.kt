package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base: an AppCompatActivity that names its screen for analytics
 * ([getScreenName], sent by MyAppCompatActivity on every resume).
 */
abstract class BaseActivity : AppCompatActivity() {
    /** The screen name sent to analytics; may be null. */
    protected abstract fun getScreenName(): String?
}
