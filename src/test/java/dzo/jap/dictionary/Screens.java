package dzo.jap.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts a screen the way the app does: Menu loads the data, and its button opens the screen. */
class Screens {

	static <T extends Activity> T open(int button, Class<T> screen) {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(screen.getName()))
			throw new AssertionError("button opened " + intent.getComponent());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Opens Learn with these draws from its random source, picks a script in its dialog and sets
	 * the multiple-choice and full-list boxes.
	 */
	static Learn learn(int scriptButton, boolean multi, boolean level, int... draws) {
		Learn.myRandom = new Random() {
			int next = 0;

			@Override
			public int nextInt(int bound) {
				return draws[next++ % draws.length];
			}
		};
		Learn learn = open(R.id.openlearn, Learn.class);
		pressDialog(scriptButton);
		((CheckBox) learn.findViewById(R.id.multi)).setChecked(multi);
		((CheckBox) learn.findViewById(R.id.level)).setChecked(level);
		return learn;
	}

	static void pressDialog(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the step with these records added to the loaded dictionary, then takes them out. */
	static void withWords(Runnable step, WordRec... added) {
		WordRec[] dictionary = Menu.dicRec;
		int num = Menu.num;
		Menu.dicRec = Arrays.copyOf(dictionary, num + added.length);
		System.arraycopy(added, 0, Menu.dicRec, num, added.length);
		Menu.num = Menu.dicRec.length;
		try {
			step.run();
		} finally {
			Menu.dicRec = dictionary;
			Menu.num = num;
		}
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add(list.getItemAtPosition(i).toString());
		return rows;
	}
}
