/*
 * Runs a dictionary screen: either search button scans every record in Menu.dicRec for the typed
 * text. The matches are sorted into found and capped at 40, then drawn in the main list as two or
 * three rows per record, depending on the mode and the learn box. Tapping a row copies a headword,
 * a translation or the row's own text into the search box. It then rescans all records for exact
 * matches of that text into syn, sorts them and shows them in a second list, which a tap hides.
 * The query, mode and results live in static fields, so onCreate can redraw the last search, and
 * record fields are read back from the static WordRec.str through str4 after each getAll call.
 */
package dzo.jap.dictionary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * All search state is static, so it is shared by every instance of this activity and survives when
 * one is finished and another is created.
 */
public class Dict extends Activity {

	/**
	 * Created and loaded in onCreate; showAd is the only place it is shown.
	 */
	private InterstitialAd interstitial;
	final Random myRandom = new Random();
	ListView list;
	ListView list2;

	TextView search;
	/**
	 * Holds the lowercased, trimmed query of the last search button press; onCreate writes it back
	 * into the search box, and some row taps overwrite it.
	 */
	static String s = "";
	/**
	 * a is a scratch value shared by onCreate and the click handlers. It holds list sizes and
	 * record indexes and carries no state between uses.
	 */
	static int a = 0;
	static int c = 0;
	static int d = 0;
	static int e = 0;
	static int tot = 0;

	/**
	 * Set to "eng" or "thai" by the search buttons and tested against "rev". It is compared with
	 * == throughout, which tests reference identity, so it must hold these same string literals
	 * for any branch to match.
	 */
	static String lingo;
	/**
	 * Scratch for the text passed through TibConvert; each use pads it with two spaces before
	 * conversion and trims it afterwards.
	 */
	static String tib = "";

	Button thai;
	Button quit;
	Button english;
	CheckBox learn;
	/** Whether the main list was drawn with learn on; taps map its rows by this, not by the box. */
	boolean learnRows;

	/**
	 * Used from slot 1 upward, and slot 0 is never written. checkRecords fills it up to slot 499,
	 * and only the first 40 records are ever drawn.
	 */
	public static WordRec[] found = new WordRec[500];
	/**
	 * Filled from slot 1 by checkRecords2 and checkRecords3 for the synonym list, under the same
	 * 1-based rule as found.
	 */
	public static WordRec[] syn = new WordRec[500];
	/**
	 * Both the match count and the index of the last filled slot of found, because filling starts
	 * at slot 1.
	 */
	public static int foundRec = 0;
	public static int synRec = 0;

	static String answered;
	static String learn1;
	static String teach1;

	static String answer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		AdRequest adRequest = new AdRequest.Builder().build();

		// The ad is requested once per creation; if it has not finished loading when quit is
		// pressed, showAd simply skips it.
		interstitial.loadAd(adRequest);

		search = (TextView) findViewById(R.id.search);

		list = (ListView) findViewById(R.id.list);
		list2 = (ListView) findViewById(R.id.list2);
		thai = (Button) findViewById(R.id.thai);
		quit = (Button) findViewById(R.id.quit);
		english = (Button) findViewById(R.id.english);
		learn = (CheckBox) findViewById(R.id.learn);
		// One typeface from the assets is applied to both buttons, the checkbox and the search
		// box; list rows get it separately in each adapter.
		Typeface dzo = Typeface.createFromAsset(getAssets(), "fonts/jomolhari.ttf");
		thai.setTypeface(dzo);
		quit.setTypeface(dzo);
		english.setTypeface(dzo);
		learn.setTypeface(dzo);
		search.setTypeface(dzo);

		// The synonym list stays hidden until a row tap fills it, and is hidden again by any new
		// search or by a tap on it.
		list2.setVisibility(View.INVISIBLE);
		answered = "n";
		// Because s is static, a recreated activity shows the previous query and, below, the
		// previous results.
		search.setText(s);
		// Caps what is drawn, not what was found: with 55 stored matches only found[1] to
		// found[40] become rows.
		if (foundRec > 40)
			foundRec = 40;
		// learnRows records the layout used here so the tap handler reads rows the same way even
		// if the box changes later.
		learnRows = learn.isChecked();
		if (learn.isChecked())
			a = foundRec * 2;
		else
			a = foundRec * 3;
		
		String[] arrayList = new String[a];
		// English results put the converted headword first and indent type and translation by six
		// spaces; any other lingo, including an unset one, takes the Thai layout.
		if (lingo == "eng") {
			// Record j fills rows 3j-3 to 3j-1: with foundRec 2, found[1] takes rows 0 to 2 and
			// found[2] rows 3 to 5.
			for (int j = 1; j < foundRec + 1; j++) {
				tib = found[j].getName() + "  ";
				tib = TibConvert.convertUnicodeToPrecomposedTibetan(tib);
				arrayList[j * 3 - 3] = tib.trim();
				arrayList[j * 3 - 2] = "      " + found[j].getType();
				arrayList[j * 3 - 1] = "      " + found[j].getTrans();
			}

		} else {
			// Thai layout: lowercased headword, type, then the translation converted by TibConvert
			// and indented six spaces.
			for (int j = 1; j < foundRec + 1; j++) {
				arrayList[j * 3 - 3] = found[j].getName().toLowerCase();
				arrayList[j * 3 - 2] = found[j].getType();
				tib = found[j].getTrans() + "  ";
				tib = TibConvert.convertUnicodeToPrecomposedTibetan(tib);
				arrayList[j * 3 - 1] = "      " + tib.trim();
			}

		}

		list.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
				R.layout.list_item, arrayList) {
			// Rows are drawn by the default ArrayAdapter view and then given the asset font, which
			// is loaded from assets again on every call.
			public View getView(int position, View convertView, ViewGroup parent) {
				Typeface dzo = Typeface.createFromAsset(getAssets(),
						"fonts/jomolhari.ttf");

				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(dzo);
				return v;
			}
		});

		// A tap first puts text from the tapped row into the search box, then looks up exact
		// matches of that text and shows them in list2.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In "rev" mode a tap only copies the row text into the box and builds no synonym
				// list.
				if (lingo != "rev") {
					if (lingo == "eng") {
						if (learnRows) {
							// Drawn with learn on, English results have two rows per record, so
							// even positions are headwords.
							if ((position % 2) == 0) {
								// Position 4 gives 2, which selects found[3].
								a = position / 2;
								// Unlike the branches that declare a local s, this one writes the
								// static s, so this headword is also what onCreate restores.
								s = found[a + 1].getName()
										.toLowerCase();
								search.setText(s.trim());

							} else {
								String s = list.getItemAtPosition(position)
										.toString();
								search.setText(s.trim());
							}

						} else {
							// Position 6 gives 6/3 = 2, the first row of found[3]; positions 7 and
							// 8 take the else branch and copy their own row text.
							if ((position % 3) == 0) {
								a = position / 3;
								String s = found[a + 1].getName()
										.toLowerCase();
								search.setText(s.trim());

							} else {
								String s = list.getItemAtPosition(position)
										.toString();
								search.setText(s.trim());
							}
						}
					} else {
						if (learnRows) {
							String s = list.getItemAtPosition(position).toString();
							search.setText(s.trim());
						} else {
							// The third row of each record holds the translation: position 5
							// passes (5+1)%3 = 0 and 5/3 = 1, so the lowercased translation of
							// found[2] goes into the box.
							if (((position + 1) % 3) == 0) {
								a = position / 3;
								String s = found[a + 1].getTrans()
										.toLowerCase();
								search.setText(s.trim());

							} else {
								String s = list.getItemAtPosition(position)
										.toString();
								search.setText(s.trim());
							}
						}
					}

					// list2 is shown before it is filled; the setAdapter calls below replace
					// whatever synonym list it showed before.
					list2.setVisibility(View.VISIBLE);

					// Outside Thai mode a headword row feeds checkRecords2 and any other row
					// checkRecords3. In Thai mode the third row of a record feeds checkRecords3
					// and the others checkRecords2. Each branch then sorts syn and builds two or
					// three rows per synonym.
					if (learnRows) {
						// Thai results always have three rows per record, with or without learn,
						// so the third-row test is the same here as in the learn-off Thai branch.
						if (lingo == "thai") {
							if (((position + 1) % 3) == 0) {
								String t = search.getText().toString();
								// Zeroed before the scan so syn is refilled from slot 1 and no
								// synonyms from an earlier tap remain.
								synRec = 0;
								t = t.trim();
								// Every dictionary record is rescanned on each tap, and the match
								// in checkRecords3 is exact and case-sensitive against t.
								for (int i = 0; i < Menu.num; i++) {
									// The arguments on the next line are read from the static
									// WordRec.str to str4 right after getAll, so nothing that
									// changes those fields may run between the two calls.
									Menu.dicRec[i].getAll();
									checkRecords3(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								// Exchange sort over slots 1 to synRec: each pair j < l is swapped
								// when j's WordRec.str sorts after l's, leaving syn ascending by
								// that field after about synRec²/2 comparisons.
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										// The j values were copied into locals first because this
										// getAll overwrites the same static fields.
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											// A swap builds two new records from the copied
											// fields, with an empty fifth argument, rather than
											// exchanging references.
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								// Three rows per synonym: name, type and the translation indented
								// three spaces; with synRec 0 the array is empty and list2 shows
								// no rows.
								String[] arrayList = new String[synRec * 3];
								for (int j = 1; j < synRec + 1; j++) {
									arrayList[j * 3 - 3] = syn[j].getName();
									arrayList[j * 3 - 2] = syn[j].getType();
									arrayList[j * 3 - 1] = "   "
											+ syn[j].getTrans();
								}
								// Synonym rows are drawn italic, black on light gray, to set them
								// apart from the main list; the font is reloaded on every getView.
								list2.setAdapter(new ArrayAdapter<String>(
										getApplicationContext(),
										R.layout.list_item, arrayList) {
									public View getView(int position,
											View convertView, ViewGroup parent) {
										Typeface dzo = Typeface
												.createFromAsset(getAssets(),
														"fonts/jomolhari.ttf");

										View v = super.getView(position,
												convertView, parent);
										((TextView) v).setTypeface(dzo,
												Typeface.ITALIC);
										((TextView) v).setTextColor(Color.BLACK);
										((TextView) v)
												.setBackgroundColor(Color.LTGRAY);
										return v;
									}
								});

							} else {
								// Any row other than the third searches with checkRecords2 and
								// shows two rows per synonym: name and lowercased type.
								String t = search.getText().toString();
								t = t.trim();
								synRec = 0;
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords2(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								String[] arrayList = new String[synRec * 2];
								for (int j = 1; j < synRec + 1; j++) {
									arrayList[j * 2 - 2] = syn[j].getName();
									arrayList[j * 2 - 1] = "   "
											+ syn[j].getType().toLowerCase();
								}
								list2.setAdapter(new ArrayAdapter<String>(
										getApplicationContext(),
										R.layout.list_item, arrayList) {
									public View getView(int position,
											View convertView, ViewGroup parent) {
										Typeface dzo = Typeface
												.createFromAsset(getAssets(),
														"fonts/jomolhari.ttf");

										View v = super.getView(position,
												convertView, parent);
										((TextView) v).setTypeface(dzo,
												Typeface.ITALIC);
										((TextView) v).setTextColor(Color.BLACK);
										((TextView) v)
												.setBackgroundColor(Color.LTGRAY);
										return v;
									}
								});
							}
						} else {
							// With learn on, English results have two rows per record, so an even
							// position is a headword row.
							if ((position % 2) == 0) {
								// Not trimmed here, but the box was just set from trimmed text.
								String t = search.getText().toString();
								synRec = 0;
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords2(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								// Only English mode gets three rows here; any other non-Thai value
								// of lingo gets the two-row form.
								if (lingo == "eng") {
									String[] arrayList = new String[synRec * 3];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 3 - 3] = syn[j].getName();
										arrayList[j * 3 - 2] = syn[j].getType();
										arrayList[j * 3 - 1] = "   "
												+ syn[j].getTrans();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								} else {
									String[] arrayList = new String[synRec * 2];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 2 - 2] = syn[j].getName();
										arrayList[j * 2 - 1] = "   "
												+ syn[j].getType().toLowerCase();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								}
							} else {
								// Odd positions, the second row of a two-row record, search with
								// checkRecords3.
								String t = search.getText().toString();
								t = t.trim();
								synRec = 0;
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords3(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								// After checkRecords3 the row counts are reversed: English mode
								// gets two rows per synonym and other modes three.
								if (lingo == "eng") {
									String[] arrayList = new String[synRec * 2];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 2 - 2] = syn[j].getName();
										arrayList[j * 2 - 1] = "   "
												+ syn[j].getType().toLowerCase();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								} else {
									String[] arrayList = new String[synRec * 3];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 3 - 3] = syn[j].getName();
										arrayList[j * 3 - 2] = syn[j].getType();
										arrayList[j * 3 - 1] = "   "
												+ syn[j].getTrans();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								}

							}
						}

					} else {
						// Learn off: the Thai branches below match the learn-on Thai branches step
						// for step.
						if (lingo == "thai") {
							if (((position + 1) % 3) == 0) {
								String t = search.getText().toString();
								synRec = 0;
								t = t.trim();
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords3(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								String[] arrayList = new String[synRec * 3];
								for (int j = 1; j < synRec + 1; j++) {
									arrayList[j * 3 - 3] = syn[j].getName();
									arrayList[j * 3 - 2] = syn[j].getType();
									arrayList[j * 3 - 1] = "   "
											+ syn[j].getTrans();
								}
								list2.setAdapter(new ArrayAdapter<String>(
										getApplicationContext(),
										R.layout.list_item, arrayList) {
									public View getView(int position,
											View convertView, ViewGroup parent) {
										Typeface dzo = Typeface
												.createFromAsset(getAssets(),
														"fonts/jomolhari.ttf");

										View v = super.getView(position,
												convertView, parent);
										((TextView) v).setTypeface(dzo,
												Typeface.ITALIC);
										((TextView) v).setTextColor(Color.BLACK);
										((TextView) v)
												.setBackgroundColor(Color.LTGRAY);
										return v;
									}
								});

							} else {
								String t = search.getText().toString();
								t = t.trim();
								synRec = 0;
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords2(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								String[] arrayList = new String[synRec * 2];
								for (int j = 1; j < synRec + 1; j++) {
									arrayList[j * 2 - 2] = syn[j].getName();
									arrayList[j * 2 - 1] = "   "
											+ syn[j].getType().toLowerCase();
								}
								list2.setAdapter(new ArrayAdapter<String>(
										getApplicationContext(),
										R.layout.list_item, arrayList) {
									public View getView(int position,
											View convertView, ViewGroup parent) {
										Typeface dzo = Typeface
												.createFromAsset(getAssets(),
														"fonts/jomolhari.ttf");

										View v = super.getView(position,
												convertView, parent);
										((TextView) v).setTypeface(dzo,
												Typeface.ITALIC);
										((TextView) v).setTextColor(Color.BLACK);
										((TextView) v)
												.setBackgroundColor(Color.LTGRAY);
										return v;
									}
								});
							}
						} else {
							// Learn off, outside Thai mode: position 0, 3, 6 and so on are
							// headword rows and search with checkRecords2.
							if ((position % 3) == 0) {
								String t = search.getText().toString();
								synRec = 0;
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords2(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								if (lingo == "eng") {
									String[] arrayList = new String[synRec * 3];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 3 - 3] = syn[j].getName();
										arrayList[j * 3 - 2] = syn[j].getType();
										arrayList[j * 3 - 1] = "   "
												+ syn[j].getTrans();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								} else {
									String[] arrayList = new String[synRec * 2];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 2 - 2] = syn[j].getName();
										arrayList[j * 2 - 1] = "   "
												+ syn[j].getType().toLowerCase();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								}
							} else {
								// Second and third rows of a record search with checkRecords3.
								String t = search.getText().toString();
								t = t.trim();
								synRec = 0;
								for (int i = 0; i < Menu.num; i++) {
									Menu.dicRec[i].getAll();
									checkRecords3(WordRec.str, WordRec.str1,
											WordRec.str2, WordRec.str3,
											WordRec.str4, t);
								}
								for (int j = 1; j < synRec + 1; j++)
									for (int l = j + 1; l < synRec + 1; l++) {
										String thaij;
										String engj;
										String romanj;
										String phonj;
										String thail;
										String engl;
										String romanl;
										String phonl;
										syn[j].getAll();
										thaij = WordRec.str1;
										engj = WordRec.str;
										romanj = WordRec.str2;
										phonj = WordRec.str3;
										syn[l].getAll();
										thail = WordRec.str1;
										engl = WordRec.str;
										romanl = WordRec.str2;
										phonl = WordRec.str3;
										if (engj.compareTo(engl) > 0) {
											syn[j] = new WordRec(engl, thail,
													romanl, phonl, "");
											syn[l] = new WordRec(engj, thaij,
													romanj, phonj, "");
										}
									}
								if (lingo == "eng") {
									String[] arrayList = new String[synRec * 2];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 2 - 2] = syn[j].getName();
										arrayList[j * 2 - 1] = "   "
												+ syn[j].getType().toLowerCase();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								} else {
									String[] arrayList = new String[synRec * 3];
									for (int j = 1; j < synRec + 1; j++) {
										arrayList[j * 3 - 3] = syn[j].getName();
										arrayList[j * 3 - 2] = syn[j].getType();
										arrayList[j * 3 - 1] = "   "
												+ syn[j].getTrans();
									}
									list2.setAdapter(new ArrayAdapter<String>(
											getApplicationContext(),
											R.layout.list_item, arrayList) {
										public View getView(int position,
												View convertView,
												ViewGroup parent) {
											Typeface dzo = Typeface
													.createFromAsset(
															getAssets(),
															"fonts/jomolhari.ttf");

											View v = super.getView(position,
													convertView, parent);
											((TextView) v).setTypeface(dzo,
													Typeface.ITALIC);
											((TextView) v)
													.setTextColor(Color.BLACK);
											((TextView) v)
													.setBackgroundColor(Color.LTGRAY);
											return v;
										}
									});
								}

							}
						}

					}

				} else {
					// Writes the static s as well, so onCreate would restore the tapped text.
					s = list.getItemAtPosition(position).toString();
					search.setText(s.trim());
				}
			}
		});

		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Any tap on a synonym row just hides the list; the search box keeps its text.
				list2.setVisibility(View.INVISIBLE);
			}

		});

		quit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The ad is shown only if it has loaded, and finish runs either way.
				showAd();
				finish();
			}
		});

		// English search: rescan every record for s, order the matches by where s occurs in the
		// headword, then redraw the main list.
		english.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard so the results list is not covered.
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				list2.setVisibility(View.INVISIBLE);
				// foundRec is zeroed so checkRecords refills found from slot 1.
				foundRec = 0;
				tot = 0;
				lingo = "eng";
				s = search.getText().toString();
				// The query is lowercased, but checkRecords compares it with record fields as they
				// are, so only lowercase text in those fields can match.
				s = s.toLowerCase();
				s = s.trim();
				// An empty query changes nothing on screen beyond hiding list2; the old results
				// and the old foundRec-based rows stay drawn.
				if (s.length() != 0) {

					for (int i = 0; i < Menu.num; i++) {
						Menu.dicRec[i].getAll();
						checkRecords(WordRec.str, WordRec.str1, WordRec.str2,
								WordRec.str3, WordRec.str4);
					}
					// Sorts by the position of s in the lowercased headword, earliest first. With
					// s "ka", "kam" (index 0) goes before "aka" (index 1). A record matched only
					// through another field has index -1 and goes before both.
					for (int j = 1; j < foundRec + 1; j++)
						for (int l = j + 1; l < foundRec + 1; l++) {
							String thaij = found[j].getName().toLowerCase();
							String thail = found[l].getName().toLowerCase();
							String engl = found[l].getType().toLowerCase();
							String engj = found[j].getType().toLowerCase();
							String transl = found[l].getTrans().toLowerCase();
							String transj = found[j].getTrans().toLowerCase();
							String phonl = found[l].getPhon().toLowerCase();
							String phonj = found[j].getPhon().toLowerCase();
							if (thaij.indexOf(s) > (thail
									.indexOf(s))) {
								// Swapped records are rebuilt from the lowercased copies of all
								// four fields, with an empty fifth argument.
								found[j] = new WordRec(thail, engl, transl,
										phonl, "");
								found[l] = new WordRec(thaij, engj, transj,
										phonj, "");
							}

						}
					// The cap comes after sorting, so the 40 rows kept are the best-ordered ones.
					if (foundRec > 40)
						foundRec = 40;
					// Saved here so the tap handler reads the new rows with the learn state they
					// were drawn with.
					learnRows = learn.isChecked();
					if (learn.isChecked()) {
						a = foundRec * 2;
					} else {
						a = foundRec * 3;
					}
					String[] arrayList = new String[a];
					// Learn on: two rows per record, the converted headword and the phonetic field
					// indented three spaces, so foundRec 3 gives 6 rows.
					if (learn.isChecked()) {
						for (int j = 1; j < foundRec + 1; j++) {
							tib = found[j].getName() + "  ";
							tib = TibConvert
									.convertUnicodeToPrecomposedTibetan(tib);
							arrayList[j * 2 - 2] = tib.trim();
							arrayList[j * 2 - 1] = "   " + found[j].getPhon();
						}
					} else {
						// Learn off: three rows per record, converted headword, type and
						// translation, each indented six spaces.
						for (int j = 1; j < foundRec + 1; j++) {
							tib = found[j].getName() + "  ";
							tib = TibConvert
									.convertUnicodeToPrecomposedTibetan(tib);
							arrayList[j * 3 - 3] = tib.trim();
							arrayList[j * 3 - 2] = "      " + found[j].getType();
							arrayList[j * 3 - 1] = "      " + found[j].getTrans();
						}
					}
					list.setAdapter(new ArrayAdapter<String>(
							getApplicationContext(), R.layout.list_item,
							arrayList) {
						public View getView(int position, View convertView,
								ViewGroup parent) {
							Typeface dzo = Typeface.createFromAsset(
									getAssets(), "fonts/jomolhari.ttf");

							View v = super
									.getView(position, convertView, parent);
							((TextView) v).setTypeface(dzo);
							return v;
						}
					});
				}

			}
		});

		// Thai search: same flow as the English button, but tot is left as it is and the matches
		// are sorted twice before drawing.
		thai.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				list2.setVisibility(View.INVISIBLE);
				foundRec = 0;
				lingo = "thai";
				s = search.getText().toString();
				s = s.toLowerCase();
				s = s.trim();
				if (s.length() != 0) {

					for (int i = 0; i < Menu.num; i++) {
						Menu.dicRec[i].getAll();
						checkRecords(WordRec.str, WordRec.str1, WordRec.str2,
								WordRec.str3, WordRec.str4);
					}
					// First pass orders found alphabetically by lowercased headword using
					// compareTo.
					for (int j = 1; j < foundRec + 1; j++)
						for (int l = j + 1; l < foundRec + 1; l++) {
							String thaij = found[j].getName().toLowerCase();
							String thail = found[l].getName().toLowerCase();
							String engl = found[l].getType().toLowerCase();
							String engj = found[j].getType().toLowerCase();
							String transl = found[l].getTrans().toLowerCase();
							String transj = found[j].getTrans().toLowerCase();
							String phonl = found[l].getPhon().toLowerCase();
							String phonj = found[j].getPhon().toLowerCase();
							if (thaij.compareTo(thail) > 0) {
								found[j] = new WordRec(thail, engl, transl,
										phonl, "");
								found[l] = new WordRec(thaij, engj, transj,
										phonj, "");
							}

						}

					// Second pass re-sorts the alphabetical result by the position of s in the
					// headword, earliest first; both passes rebuild swapped records in lowercase
					// with an empty fifth argument.
					for (int j = 1; j < foundRec + 1; j++)
						for (int l = j + 1; l < foundRec + 1; l++) {
							String thaij = found[j].getName().toLowerCase();
							String thail = found[l].getName().toLowerCase();
							String engl = found[l].getType().toLowerCase();
							String engj = found[j].getType().toLowerCase();
							String transl = found[l].getTrans().toLowerCase();
							String transj = found[j].getTrans().toLowerCase();
							String phonl = found[l].getPhon().toLowerCase();
							String phonj = found[j].getPhon().toLowerCase();
							if (thaij.indexOf(s) > (thail
									.indexOf(s))) {
								found[j] = new WordRec(thail, engl, transl,
										phonl, "");
								found[l] = new WordRec(thaij, engj, transj,
										phonj, "");
							}

						}
					if (foundRec > 40)
						foundRec = 40;

					// Thai results always take three rows per record whatever the learn box says,
					// which matches the third-row tests in the tap handler.
					a = foundRec * 3;
					String[] arrayList = new String[a];
					learnRows = learn.isChecked();
					// Learn on: the third row is the phonetic field instead of the converted
					// translation.
					if (learn.isChecked()) {
						for (int j = 1; j < foundRec + 1; j++) {
							arrayList[j * 3 - 3] = found[j].getName()
									.toLowerCase();
							arrayList[j * 3 - 2] = found[j].getType();
							arrayList[j * 3 - 1] = "      " + found[j].getPhon();
						}
					} else {
						// Learn off: the translation goes through TibConvert and is indented six
						// spaces.
						for (int j = 1; j < foundRec + 1; j++) {
							arrayList[j * 3 - 3] = found[j].getName()
									.toLowerCase();
							arrayList[j * 3 - 2] = found[j].getType();
							tib = found[j].getTrans() + "  ";
							tib = TibConvert
									.convertUnicodeToPrecomposedTibetan(tib);
							arrayList[j * 3 - 1] = "      " + tib.trim();
						}
					}
					list.setAdapter(new ArrayAdapter<String>(
							getApplicationContext(), R.layout.list_item,
							arrayList) {
						public View getView(int position, View convertView,
								ViewGroup parent) {
							Typeface dzo = Typeface.createFromAsset(
									getAssets(), "fonts/jomolhari.ttf");

							View v = super
									.getView(position, convertView, parent);
							((TextView) v).setTypeface(dzo);
							return v;
						}
					});
				}
			}
		});

	}

	/**
	 * Appends the record to found when it matches the static s under the current lingo. In English
	 * mode the first two fields are searched and the record is stored starting with english; in
	 * Thai mode the last three are searched and stored starting with thai. Callers must set s,
	 * lingo and foundRec before the scan.
	 */
	private static void checkRecords(String english, String phonetic,
			String thai, String roman, String hiri) {

		// Adding stops once foundRec passes 498, so the last slot written is found[499], the end
		// of the 500-slot array with slot 0 unused.
		if (foundRec <= 498) {

			// Queries of three or more characters match as substrings of any searched field.
			if (s.length() > 2) {
				if (lingo == "eng") {
					if ((english.indexOf(s) != -1)
							|| (phonetic.indexOf(s) != -1)){
						foundRec++;
						// English mode stores english, thai, roman, hiri in that order, so the
						// headword slot holds the english argument.
						found[foundRec] = new WordRec(english, thai, roman,
								hiri, "");}
				} else {
					if ((thai.indexOf(s) != -1)
							|| (roman.indexOf(s) != -1)
							|| (hiri.indexOf(s) != -1)) {
						foundRec++;
						// Thai mode stores thai, roman, english, phonetic, so the headword slot
						// holds the thai argument.
						found[foundRec] = new WordRec(thai, roman, english,
								phonetic, "");
					}
				}
			}
			// Queries of one or two characters still match as substrings of the main fields, but
			// phonetic (English) or hiri (Thai) must equal s exactly. In English mode, "ab"
			// matches a phonetic field only when that field is exactly "ab".
			if (s.length() < 3) {
				if (lingo == "eng") {
					if (s.equals(phonetic)
							|| (english.indexOf(s) != -1)) {
						foundRec++;
						found[foundRec] = new WordRec(english, thai, roman,
								hiri, "");
					}
				} else {
					if (s.equals(hiri)
							|| (thai.indexOf(s) != -1)
							|| (roman.indexOf(s) != -1)) {
						foundRec++;
						found[foundRec] = new WordRec(thai, roman, english,
								phonetic, "");
					}
				}
			}

		}
	}

	/**
	 * Adds the record to syn when t exactly equals one of the checked fields. There is no case
	 * folding, and adding stops at synRec 499, the last slot of syn. In English mode the converted
	 * english field goes to the fourth slot.
	 */
	private static void checkRecords2(String english, String thai,
			String roman, String phone, String hiri, String t) {
		if (synRec > 498)
			return;
		// This method is called with the same five WordRec fields as checkRecords, so its thai and
		// roman are what checkRecords calls phonetic and thai. English mode tests the first two;
		// other modes test the last three.
		if (lingo == "eng") {
			if ((t.equals(english)) || (t.equals(thai))) {
				// Padded with two spaces before conversion and trimmed after, the same way as
				// every TibConvert call in this class.
				String s = TibConvert.convertUnicodeToPrecomposedTibetan(english
						+ "  ");
				s = s.trim();
				synRec++;
				syn[synRec] = new WordRec(roman, phone, hiri, s, thai);
			}
		} else {
			if ((t.equals(hiri)) || (t.equals(roman)) || (t.equals(phone))) {
				synRec++;
				// Outside English mode the record is stored in the order it was read, with no
				// conversion.
				syn[synRec] = new WordRec(english, thai, roman, phone, hiri);

			}
		}

	}

	/**
	 * Mirrors checkRecords2 with the field groups swapped: English mode tests hiri, roman and
	 * phone and stores the converted english first, while other modes test english and thai and
	 * store roman, phone and hiri ahead of them. As in checkRecords2, the match is exact and
	 * case-sensitive and adding stops after syn[499].
	 */
	private static void checkRecords3(String english, String thai,
			String roman, String phone, String hiri, String t) {
		if (synRec > 498)
			return;
		if (lingo == "eng") {
			if ((t.equals(hiri)) || (t.equals(roman)) || (t.equals(phone))) {
				String s = TibConvert.convertUnicodeToPrecomposedTibetan(english
						+ "  ");
				s = s.trim();
				synRec++;
				// The converted english goes in the first slot here, where checkRecords2 puts it
				// fourth, so the same record shows differently depending on which row was tapped.
				syn[synRec] = new WordRec(s, thai, roman, phone, hiri);
			}
		} else {
			if ((t.equals(english)) || (t.equals(thai))) {
				synRec++;
				// Stores roman, phone and hiri first, so the name row of the synonym list comes
				// from the roman argument.
				syn[synRec] = new WordRec(roman, phone, hiri, english, thai);

			}
		}

	}

	/**
	 * Shows the interstitial only if its load from onCreate has finished; otherwise it does
	 * nothing, and the caller goes on regardless.
	 */
	private void showAd() {
		if (interstitial.isLoaded())
			interstitial.show();

	}

} // end Dict
