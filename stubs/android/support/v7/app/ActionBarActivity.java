// Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: a plain Activity,
// since the app calls only Activity's own members; the manifest's theme gives the action bar.
package android.support.v7.app;

import android.app.Activity;

/**
 * Plain Activity, unlike appcompat's.
 */
public class ActionBarActivity extends Activity {
}
