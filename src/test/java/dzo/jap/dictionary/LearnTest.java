/*
 * Robolectric tests for the Learn quiz. Screens.learn replaces Learn.myRandom with a scripted
 * source, so every question and its options are fixed by the draws given to it. Each test chooses
 * a script in Learn's opening dialog and sets the multi and level boxes. It then presses
 * R.id.english for a Dzongkha question or R.id.french for a Japanese one, and grades the answer
 * through R.id.test. The score lives in static fields, and each question adds to the shared
 * Menu.revRec history, so the tests reset the score and measure the history relative to its
 * current size.
 */
package dzo.jap.dictionary;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static dzo.jap.dictionary.Screens.rows;
import static dzo.jap.dictionary.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	/**
	 * The dialog's two buttons choose the Japanese script: positive gives kanji options and
	 * negative gives hiragana, as the first test shows.
	 */
	private static final int KANJI = BUTTON_POSITIVE;
	private static final int HIRAGANA = BUTTON_NEGATIVE;

	/**
	 * Learn.count and Learn.wrong are static and outlive an activity, so without this reset the
	 * percentages asserted below would depend on earlier tests.
	 */
	@Before
	public void freshScore() {
		Learn.count = 0;
		Learn.wrong = 0;
	}

	private static void check(Learn learn, int box) {
		((CheckBox) learn.findViewById(box)).setChecked(true);
	}

	private static void press(Learn learn, int id) {
		learn.findViewById(id).performClick();
	}

	/**
	 * Fills the answer field and presses test, which grades the typed text.
	 */
	private static void grade(Learn learn, String typed) {
		((TextView) learn.findViewById(R.id.answer)).setText(typed);
		press(learn, R.id.test);
	}

	@Test
	public void scriptChoiceSetsTheJapaneseSide() {
		// draws: the question slot, then five dictionary indexes
		Learn learn = Screens.learn(KANJI, true, true, 1, 2, 3, 4, 5, 6);
		press(learn, R.id.english);
		assertEquals("火", text(learn, R.id.a));

		learn = Screens.learn(HIRAGANA, true, true, 1, 2, 3, 4, 5, 6);
		press(learn, R.id.english);
		assertEquals("ひ", text(learn, R.id.a));
		// The roman box only affects questions asked after it is ticked, which then show romaji
		// options.
		check(learn, R.id.roman);
		press(learn, R.id.english);
		assertEquals("hi", text(learn, R.id.a));
	}

	@Test
	public void dzongkhaQuestionFromTheBeginnerList() {
		Learn learn = Screens.learn(HIRAGANA, true, false, 3, 0, 1, 2, 3, 4);
		// numrev is read first because the history is shared and earlier tests may have already
		// added to it.
		int before = Menu.numrev;
		press(learn, R.id.english);

		// option c holds the answer; level off draws from the beginner list
		assertEquals("མི", text(learn, R.id.question));
		assertEquals(Arrays.asList("みず", "ひ", "ひと", "いぬ", "うま"), Arrays.asList(text(learn, R.id.a),
				text(learn, R.id.b), text(learn, R.id.c), text(learn, R.id.d), text(learn, R.id.e)));
		// Each question appends five records in option order, so the answer in option c is at
		// before + 2.
		assertEquals(before + 5, Menu.numrev);
		assertEquals("mi", Menu.revRec[before + 2].getType());
	}

	@Test
	public void japaneseQuestionAndItsOptionE() {
		Learn learn = Screens.learn(HIRAGANA, true, true, 0, 2, 5, 6, 7, 30);
		press(learn, R.id.french);
		assertEquals("ぶっだ", text(learn, R.id.question));
		assertEquals("མེ", text(learn, R.id.a));
		assertEquals("\u0F56\u0F74\u0F51\u0FA2", text(learn, R.id.e));

		// Choosing e and pressing test grades the choice; pressing e again after grading opens
		// that option's entry in list2.
		press(learn, R.id.e);
		press(learn, R.id.test);
		assertEquals("Right!", text(learn, R.id.right));
		press(learn, R.id.e);
		ListView list2 = (ListView) learn.findViewById(R.id.list2);
		assertEquals(View.VISIBLE, list2.getVisibility());
		assertEquals(Arrays.asList("ぶっだ", "仏陀", "   budda"), rows(list2));
	}

	@Test
	public void gradingAcceptsSynonymsOnlyWithoutChoices() {
		// the question is always the first record: ཆུ, みず (and かわ in another record)
		Learn learn = Screens.learn(HIRAGANA, false, true, 1, 0, 2, 3, 4, 5);
		press(learn, R.id.english);
		assertEquals("ཆུ", text(learn, R.id.question));
		grade(learn, "みず");
		assertEquals("Right!", text(learn, R.id.right));
		// The percentage is right answers over questions, truncated: 1/1 gives 100, 1/2 gives 50
		// and 2/3 gives 66.
		assertEquals("100", text(learn, R.id.percent));

		press(learn, R.id.english);
		grade(learn, "いぬ");
		assertEquals("Wrong", text(learn, R.id.right));
		// A wrong answer has its typed text replaced by the expected hiragana.
		assertEquals("みず", text(learn, R.id.answer));
		assertEquals("50", text(learn, R.id.percent));

		press(learn, R.id.english);
		// かわ is accepted because another record has the same Dzongkha ཆུ.
		grade(learn, "かわ");
		assertEquals("Right!", text(learn, R.id.right));
		assertEquals("66", text(learn, R.id.percent));
		// a second press shows the answer
		press(learn, R.id.test);
		assertEquals("みず", text(learn, R.id.answer));

		// With multi ticked, the same synonym is graded wrong.
		check(learn, R.id.multi);
		press(learn, R.id.english);
		grade(learn, "かわ");
		assertEquals("Wrong", text(learn, R.id.right));
	}

	@Test
	public void afterGradingTheQuestionAndOptionsListTheirWords() {
		Learn learn = Screens.learn(HIRAGANA, true, true, 1, 0, 1, 2, 3, 4);
		press(learn, R.id.english);
		ListView list2 = (ListView) learn.findViewById(R.id.list2);
		// Before grading, tapping the question does not open list2.
		press(learn, R.id.question);
		assertEquals(View.INVISIBLE, list2.getVisibility());

		press(learn, R.id.a);
		press(learn, R.id.test);
		press(learn, R.id.question);
		assertEquals(View.VISIBLE, list2.getVisibility());
		// After grading, the question lists every record with that Dzongkha, in the same form as
		// Dict's list2.
		assertEquals(Arrays.asList("かわ", "川", "   kawa", "みず", "水", "   mizu"), rows(list2));
		press(learn, R.id.c);
		assertEquals(Arrays.asList("མེ", "   me"), rows(list2));

		press(learn, R.id.quit);
		assertTrue(learn.isFinishing());
		// This test graded one answer, yet quitting leaves both counters at zero.
		assertEquals(0, Learn.count);
		assertEquals(0, Learn.wrong);
	}
}
