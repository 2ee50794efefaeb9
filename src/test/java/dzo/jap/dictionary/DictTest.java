/*
 * Robolectric tests that drive the Dict screen after opening it through Menu's button. Each search
 * types a term into R.id.search and presses R.id.english for a Dzongkha term or R.id.thai for a
 * Japanese one, then reads R.id.list back as strings, where a six-space indent marks the other
 * language's words and a three-space indent marks romanised ones. Tapping a row fills R.id.list2
 * with that word's exact matches. All data comes from the asset files Menu loads into its static
 * fields, so counts such as 15 or 6 depend on those files.
 */
package dzo.jap.dictionary;

import static dzo.jap.dictionary.Screens.rows;
import static dzo.jap.dictionary.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictTest {

	private static final String BUDDHA = "\u0F56\u0F74\u0F51\u0FA2";

	/**
	 * Sets the term, presses the given search button and hands back the result list, so one Dict
	 * can be searched again and again, as the tests do.
	 */
	private static ListView search(Dict dict, String term, int button) {
		((TextView) dict.findViewById(R.id.search)).setText(term);
		dict.findViewById(button).performClick();
		return (ListView) dict.findViewById(R.id.list);
	}

	@Test
	public void dzongkhaSearchSortsHitsByWhereTheTermStands() {
		Dict dict = Screens.open(R.id.opendict, Dict.class);
		// The 15 rows are five hits of three rows each; ནམ་མཁའ, where the term stands inside the
		// word rather than at its start, is sorted to the end.
		ListView list = search(dict, "ཁ", R.id.english);
		assertEquals(15, list.getCount());
		assertEquals(Arrays.asList("ནམ་མཁའ", "      そら", "      空"), rows(list).subList(12, 15));

		// With learn unticked, a hit is shown as its Dzongkha followed by its hiragana and kanji.
		assertEquals(Arrays.asList(BUDDHA, "      ぶっだ", "      仏陀"), rows(search(dict, "བུ", R.id.english)));

		((CheckBox) dict.findViewById(R.id.learn)).setChecked(true);
		// Ticking learn only affects searches run after it, which then show the three-space
		// romanised line instead of the hiragana and kanji.
		assertEquals(Arrays.asList(BUDDHA, "   budda"), rows(search(dict, "བུ", R.id.english)));

		// an empty term starts no search
		assertEquals(2, search(dict, "  ", R.id.english).getCount());
	}

	@Test
	public void japaneseSearchMatchesHiraganaKanjiAndRomaji() {
		Dict dict = Screens.open(R.id.opendict, Dict.class);
		// A Japanese hit is drawn as hiragana and kanji, with the Dzongkha indented; the term may
		// be hiragana, kanji (178) or romaji (179).
		assertEquals(Arrays.asList("ぶっだ", "仏陀", "      " + BUDDHA), rows(search(dict, "ぶっだ", R.id.thai)));
		assertEquals(Arrays.asList("つき", "月", "      ཟླཝ"), rows(search(dict, "月", R.id.thai)));
		assertEquals(Arrays.asList("たいよう", "太陽", "      ཉིམ"), rows(search(dict, "taiyou", R.id.thai)));
	}

	@Test
	public void termsUnderThreeLettersMatchTheRomanisedWordWhole() {
		Dict dict = Screens.open(R.id.opendict, Dict.class);
		// "ap" stands in "lap" and "charp" too, "hi" in "hito" and "chichi"
		assertEquals(Arrays.asList("ཨཔ", "      ちち", "      父"), rows(search(dict, "ap", R.id.english)));
		// At three letters "arp" matches inside the romanised word, unlike the two-letter "ap"
		// above.
		assertEquals(Arrays.asList("ཆརཔ", "      あめ", "      雨"), rows(search(dict, "arp", R.id.english)));
		assertEquals(Arrays.asList("ひ", "火", "      མེ"), rows(search(dict, "hi", R.id.thai)));
		// At three letters "chi" matches inside words, giving three hits of three rows each.
		assertEquals(9, search(dict, "chi", R.id.thai).getCount());
	}

	@Test
	public void tappingARowListsItsExactMatches() {
		Dict dict = Screens.open(R.id.opendict, Dict.class);
		ListView list = search(dict, "ཆུ", R.id.english);
		ListView list2 = (ListView) dict.findViewById(R.id.list2);
		// list2 stays hidden until a result row is tapped.
		assertEquals(View.INVISIBLE, list2.getVisibility());

		// Row 0 is the headword; tapping it copies the word into the search field and lists both
		// records with exactly that Dzongkha.
		list.performItemClick(null, 0, 0);
		assertEquals("ཆུ", text(dict, R.id.search));
		assertEquals(View.VISIBLE, list2.getVisibility());
		assertEquals(Arrays.asList("かわ", "川", "   kawa", "みず", "水", "   mizu"), rows(list2));

		// Row 1 is the first hit's indented hiragana, which reaches the search field without its
		// indent.
		list.performItemClick(null, 1, 1);
		assertEquals("みず", text(dict, R.id.search));
		assertEquals(Arrays.asList("ཆུ", "   chhu"), rows(list2));

		// Tapping any row of list2 hides it again.
		list2.performItemClick(null, 0, 0);
		assertEquals(View.INVISIBLE, list2.getVisibility());

		// rows stay as the search drew them when learn is ticked afterwards: 4 is かわ's reading
		search(dict, "ཆུ", R.id.english);
		((CheckBox) dict.findViewById(R.id.learn)).setChecked(true);
		// The six rows are ཆུ, みず, 水, ཆུ, かわ, 川, so position 4 still holds かわ even though learn is
		// now ticked.
		list.performItemClick(null, 4, 4);
		assertEquals("かわ", text(dict, R.id.search));
		assertEquals(Arrays.asList("ཆུ", "   chhu"), rows(list2));

		// The new Dict shows the last term and its six rows, so the search survives reopening the
		// screen.
		Dict again = Screens.open(R.id.opendict, Dict.class);
		assertEquals("ཆུ", text(again, R.id.search));
		assertEquals(6, ((ListView) again.findViewById(R.id.list)).getCount());
		again.findViewById(R.id.quit).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void aKanjiSharedByFiveHundredWordsListsTheFirst499() {
		// These 500 copies share 水 with the loaded entry, which gives more matches than list2
		// holds.
		WordRec[] water = new WordRec[500];
		Arrays.fill(water, new WordRec("ཆུ", "chhu", "みず", "水", "mizu"));
		Dict dict = Screens.open(R.id.opendict, Dict.class);
		ListView list2 = (ListView) dict.findViewById(R.id.list2);
		// withWords removes the copies again in its finally block, so the assertions that follow
		// read what list2 kept.
		Screens.withWords(() -> search(dict, "水", R.id.thai).performItemClick(null, 1, 1), water);
		assertEquals("水", text(dict, R.id.search));
		// Each match takes two rows, Dzongkha and romaji, and list2 stops at 499 matches.
		assertEquals(499 * 2, list2.getCount());
	}
}
