/*
 * Resolves the launcher entry from the app's manifest the way a home screen would, checks that it
 * is the splash activity, and follows its timed hand-over to the home screen. The second test
 * checks that Back during the splash cancels that hand-over.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** Starts the app from its launcher activity, as the README's start command does. */
public class LaunchTest extends AppTest {

	@Test
	public void launcherShowsSplashThenHome() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		// Robolectric answers this from the manifest's intent filters; get(0) fails the test if
		// nothing matches.
		ResolveInfo found = app().getPackageManager().queryIntentActivities(launch, 0).get(0);
		assertEquals(Splashscreen.class.getName(), found.activityInfo.name);

		// Opening by the resolved name rather than Splashscreen.class ties the test to what the
		// manifest declares.
		Activity splash = open(Class.forName(found.activityInfo.name).asSubclass(Activity.class),
				launch);
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals(splash.getString(R.string.app_name),
				((TextView) layout.getChildAt(0)).getText().toString());
		// 2900 ms and then 200 ms bracket the hand-over: not finishing at 2.9 s, finishing by 3.1
		// s.
		idle(2900);
		assertFalse(splash.isFinishing());
		idle(200);
		assertTrue(splash.isFinishing());
		started(splash, Start.class);
	}

	@Test
	public void backDuringTheSplashOpensNoHome() {
		Splashscreen splash = open(Splashscreen.class, null);
		splash.onBackPressed();
		// 3000 ms covers the whole splash delay, so a null here means the pending start was
		// dropped, not merely late.
		idle(3000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
