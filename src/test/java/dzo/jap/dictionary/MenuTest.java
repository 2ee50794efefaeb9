/*
 * Screens.open runs Menu.onCreate for each of the three screens, but Menu only loads while dicRec
 * is null, so the later screens share the data read the first time.
 */
package dzo.jap.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: Menu, built as Android builds the launcher, loads the data and opens each screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuLoadsTheDataAndOpensEachScreen() {
		Activity[] screens = {
				Screens.open(R.id.opendict, Dict.class),
				Screens.open(R.id.openlearn, Learn.class),
				Screens.open(R.id.openreview, Review.class) };

		// Lower bounds instead of exact counts let the asset files grow without breaking the test.
		assertTrue(Menu.num >= 20);
		assertTrue(Menu.numl >= 5);
		// getAll is expected to fill WordRec's static fields, which hold the first record's
		// Dzongkha and romaji.
		Menu.dicRec[0].getAll();
		assertEquals("ཆུ", WordRec.str);
		assertEquals("mizu", WordRec.str4);
		assertTrue(Menu.numrev >= 1);
		for (Activity screen : screens) {
			Button quit = (Button) screen.findViewById(R.id.quit);
			assertNotNull(screen.findViewById(R.id.list2));
			// Each screen puts the same bundled Jomolhari font on its quit button as Menu puts on
			// its own buttons.
			assertEquals(Typeface.createFromAsset(screen.getAssets(), "fonts/jomolhari.ttf"), quit.getTypeface());
		}
	}
}
