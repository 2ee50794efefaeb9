/*
 * Robolectric scenario for the quiz history. One Learn question appends five records to
 * Menu.revRec, and Review then draws that history as rows. A tapped row looks up its word in
 * list2, and a confirmed long press clears the whole history.
 */
package dzo.jap.dictionary;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static dzo.jap.dictionary.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

	@Test
	public void historyListsEachQuestionAndItsWords() {
		// With typed answers and the full list, one Dzongkha question adds its five records to the
		// history.
		Learn learn = Screens.learn(BUTTON_NEGATIVE, false, true, 1, 30, 1, 2, 3, 4);
		learn.findViewById(R.id.english).performClick();

		Review review = Screens.open(R.id.openreview, Review.class);
		ListView list = (ListView) review.findViewById(R.id.list);
		ListView list2 = (ListView) review.findViewById(R.id.list2);
		// Each record fills five rows: Dzongkha, an English line, then hiragana, kanji and romaji
		// indented by three spaces; slot 0 is unused, hence numrev - 1.
		assertEquals((Menu.numrev - 1) * 5, list.getCount());
		// the question's five records are the last 25 rows: buddha first, then ཆུ (かわ)
		int first = list.getCount() - 25;
		assertEquals("\u0F56\u0F74\u0F51\u0FA2", rows(list).get(first).trim());
		assertEquals(Arrays.asList("buddha", "   ぶっだ", "   仏陀", "   budda"), rows(list).subList(first + 1, first + 5));

		// Tapping a Dzongkha row lists its Japanese entries, as Dict does.
		list.performItemClick(null, first, 0);
		assertEquals(View.VISIBLE, list2.getVisibility());
		assertEquals(Arrays.asList("ぶっだ", "仏陀", "   budda"), rows(list2));
		// first + 7 is the hiragana row of the second record, ཆུ's かわ, which looks up its
		// Dzongkha.
		list.performItemClick(null, first + 7, 0);
		assertEquals(Arrays.asList("ཆུ", "   chhu"), rows(list2));
		// the romaji row looks up the romaji, which the katakana entry shares
		Screens.withWords(() -> list.performItemClick(null, first + 4, 0),
				new WordRec("སངས་རྒྱས", "sangye", "ぶっだ", "ブッダ", "budda"));
		assertEquals(Arrays.asList("\u0F56\u0F74\u0F51\u0FA2", "   buddha", "སངས་རྒྱས", "   sangye"), rows(list2));
		list2.performItemClick(null, 0, 0);
		assertEquals(View.INVISIBLE, list2.getVisibility());

		// Confirming the long press with the positive button empties the list and sets numrev back
		// to 1, leaving slot 0 unused as before.
		list.getOnItemLongClickListener().onItemLongClick(list, null, first, 0);
		Screens.pressDialog(BUTTON_POSITIVE);
		assertEquals(0, list.getCount());
		assertEquals(1, Menu.numrev);

		review.findViewById(R.id.quit).performClick();
		assertTrue(review.isFinishing());
	}
}
