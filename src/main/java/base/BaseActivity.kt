package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's activities (MyAppCompatActivity and below): an AppCompatActivity, so that
 * the screens get the fragment manager, view models, data binding and the action bar theme.
 */
abstract class BaseActivity : AppCompatActivity()
