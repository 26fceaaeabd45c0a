// Stand-in for the app-rating prompt library that AuthActivity reaches under its minified name
// (tg.a_2, not served here). Only what the caller uses: the shared instance [g], the launch
// conditions (c: days since install, d: launches, e: days between reminders, b.a: show a "later"
// button, f: debug) and a(), which records this launch (first-launch date and launch count) in the
// library's own preferences file. The prompt itself is shown elsewhere (rating.AppRating).
package tg;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    /** The shared instance, made on first use by the caller. */
    public static a_2 g;

    /** Dialog options. */
    public static class Options {
        /** Whether the prompt shows a "remind me later" button. */
        public boolean a;
    }

    private static final String PREFS = "android_rate_pref_file";
    private static final String KEY_INSTALL_DATE = "android_rate_install_date";
    private static final String KEY_LAUNCH_TIMES = "android_rate_launch_times";

    private final Context context;
    public final Options b = new Options();
    /** Days after the first launch before the prompt may show. */
    public int c = 10;
    /** Launches before the prompt may show. */
    public int d = 10;
    /** Days between two prompts. */
    public int e = 1;
    /** Debug mode: the conditions are ignored. */
    public boolean f = false;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Records this launch: saves the first-launch date once and counts launches. */
    public void a() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }
}
