/*
 * Runs a word quiz: a direction button draws five random Menu records, sets a question and its
 * expected answer and may fill five radio choices; the test button grades the reply and updates a
 * running percentage. State lives in static fields shared by the handlers and static helpers,
 * which read the WordRec fields each getAll call overwrites, so getAll must directly precede their
 * use. A direction button sets tested to "a", the first test press grades and sets it to "", and a
 * second press reveals the answer. Only while tested is "" do question and choice clicks build a
 * sorted list of records.
 */
package dzo.jap.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Widgets used by the static helpers are held in static fields so those helpers can read and write
 * them; each onCreate rebinds them to the views of the newly inflated layout.
 */
public class Learn extends Activity {
    Button english;
    Button french;
    Button quit;
    Button test;
    static TextView question;
    static TextView answer;
    static TextView right;
    static TextView percent;
    CheckBox level;
    static CheckBox check;
    static CheckBox roman;
    static CheckBox learn;
    static RadioGroup group;
    static RadioButton a;
    static RadioButton b;
    static RadioButton c;
    static RadioButton d;
    static RadioButton e;
    /**
     * Quiz direction, "eng" or "thai", set only by the english and french buttons; it is compared
     * with ==, which works because every assignment uses a string literal and Java interns
     * literals, so any new assignment must also be a literal.
     */
    static String lingo;
    /**
     * Expected pair for the current question: in "eng" mode teach1 is shown as the question and
     * learn1 is the answer, in "thai" mode the roles swap; checkrecords fills both and quit clears
     * them.
     */
    static String learn1 = "";
    static String teach1 = "";
    /**
     * Index of the record currently being passed to checkrecords; checkrecords compares it with
     * numa to nume to decide which choice slot, if any, that record fills.
     */
    static int tot = 0;
    /**
     * numa to nume are the five random record indices of the current question, drawn from Menu.num
     * or Menu.numl records depending on the level box; nothing prevents two of them from being
     * equal.
     */
    static int numa = 0;
	static int numb = 0;
	static int numc = 0;
	static int numd = 0;
	static int nume = 0;
	/**
	 * Script choice from the start-up dialog: 1 makes checkrecords use its rom argument in place
	 * of thai, 0 keeps thai; being static, it keeps its last value until a dialog button is
	 * pressed.
	 */
	static int numf = 0;
	/**
	 * Slot holding the correct multiple-choice answer, 0 to 4 from nextInt(5): values 1 to 4
	 * select a to d and 0 selects e.
	 */
	static int numz = 0;
	/**
	 * count is the number of questions started and wrong the number graded wrong; the test handler
	 * derives the percentage from both, and only quit resets them to zero.
	 */
	static int count = 0;
	static int wrong = 0;
	/**
	 * Grading state: "q" at start, "c" after each grading, "check" while the test handler scans
	 * the dictionary for an alternative match, and "right" once checkrecords finds one, after
	 * which checkrecords does nothing more.
	 */
	static String answered;
	/**
	 * null until the first question, "a" after a direction button, "" after the first test press;
	 * the list handlers act only when it is "".
	 */
	static String tested;
	static String s; 
	 ListView list2;
	static Random myRandom = new Random();
	/**
	 * Capacity 500; both collectors refuse new matches once synRec exceeds 498, so the highest
	 * slot written is 499.
	 */
	public static WordRec syn[] = new WordRec[500];
	public static int foundRec = 0;
	public static int synRec = 0;
	private InterstitialAd interstitial;

    /**
     * Loads the interstitial, binds the widgets into the fields, applies the asset font, asks for
     * the script and registers every handler; the handlers share state only through the static
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn);
 
        // Create the interstitial
        interstitial = new InterstitialAd(this);
        // Loading starts here so that by the time quit calls showAd the ad may already report
        // isLoaded.
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 
        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();
 
        // Begin loading your interstitial
        interstitial.loadAd(adRequest);

        
        answer = (TextView) findViewById(R.id.answer);
        question = (TextView) findViewById(R.id.question);
		 french = (Button) findViewById(R.id.french);
		 quit = (Button) findViewById(R.id.quit);
		 test = (Button) findViewById(R.id.test);
		 english = (Button) findViewById(R.id.english);
		 check = (CheckBox) findViewById(R.id.multi);
		 level = (CheckBox) findViewById(R.id.level);
		 roman = (CheckBox) findViewById(R.id.roman);
		 group = (RadioGroup) findViewById(R.id.group);
		 a = (RadioButton) findViewById(R.id.a);
		 b = (RadioButton) findViewById(R.id.b);
		 c = (RadioButton) findViewById(R.id.c);
		 d = (RadioButton) findViewById(R.id.d);
		 e = (RadioButton) findViewById(R.id.e);
		 list2 =(ListView) findViewById(R.id.list2); 
		 right = (TextView) findViewById(R.id.right);
		 percent = (TextView) findViewById(R.id.percent);
		 // Any value other than "right" lets checkrecords run, so the first question can be built.
		 answered = "q";
		 // One font from the assets folder is applied to every text widget here; the list adapters
		 // load it again for each row they draw.
		 final Typeface dzo = Typeface.createFromAsset(getAssets(),"fonts/jomolhari.ttf") ;
		 french.setTypeface(dzo);
		 quit.setTypeface(dzo);
		 english.setTypeface(dzo);
		 roman.setTypeface(dzo);
		 check.setTypeface(dzo);
		 level.setTypeface(dzo);
		 english.setTypeface(dzo);
		 test.setTypeface(dzo);
		 right.setTypeface(dzo);
		 question.setTypeface(dzo);
		 answer.setTypeface(dzo);
		 a.setTypeface(dzo);
		 b.setTypeface(dzo);
		 c.setTypeface(dzo);
		 d.setTypeface(dzo);
		 e.setTypeface(dzo);
		 // The list stays hidden until a question or choice click fills it after grading.
		 list2.setVisibility(View.INVISIBLE);
 		 // The dialog does not block: onCreate returns at once, and numf keeps its earlier value,
 		 // 0 on first use, until setButton2 sets 0 or setButton sets 1; dismissing it without a
 		 // button leaves numf unchanged.
 		 AlertDialog scriptDialog = new AlertDialog.Builder(this).create();
	        scriptDialog.setTitle("漢字 <> 平仮名");
	 		scriptDialog.setMessage("Select Script");
	 		scriptDialog.setButton2("平仮名", new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int which) {
	 				numf = 0;
	 			}
	 		});
	 		scriptDialog.setButton("漢字", new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int which) {
	 				numf = 1;
	 			}
	 		});
	 		scriptDialog.show();  
	 		
	 		// Tapping any row hides the list again; the row itself is not used.
	 		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					list2.setVisibility(View.INVISIBLE);
				}
				
			});
		 // Builds the list for the text shown as the question; in "eng" mode that text is teach1
		 // and is first mapped back to its stored form, in "thai" mode it is matched as shown.
		 question.setOnClickListener(new View.OnClickListener() {
		 	    @Override
		 	    public void onClick(View view) {
		 	   // only allow once the answer has been checked
		 	      if (tested != null && tested.length() <= 0) {     	
		 	    	  	 	   		
		 	    	  	//show the list
		 	    	  	list2.setVisibility(View.VISIBLE);
		 	    	  	
		 	    	  //map the shown text back to its stored form
		 	    	  	String t = question.getText().toString();
		 	    	  t = t.trim();
			 	    	// Scans revRec from the newest entry, numrev-1, down to index 1, padding,
			 	    	// converting and trimming each stored str as the question was built; on a
			 	    	// match t becomes the unconverted str and j = numrev ends the loop. With
			 	    	// numrev 11 it checks indices 10 to 1, never index 0; with no match t
			 	    	// stays the shown text.
			 	    	if (lingo == "eng") {
					        for (int j=1; j < Menu.numrev; j++) {
					        	Menu.revRec[Menu.numrev-j].getAll();
					            String w = WordRec.str + "  ";
					            w = TibConvert.convertUnicodeToPrecomposedTibetan(w);
					            w  = w.trim();
					            
					            if (t.equals(w)) {
					            	t = WordRec.str;
					            j = Menu.numrev;
					            }
					    				            
					           } 
			 	    	}
		 	    	    	
		 			// Each click rebuilds the list from scratch, so old matches in syn are
		 			// overwritten rather than appended to.
		 			synRec = 0;
			 	    //send the word to each dictionary record and retrieve the syn names
		 			for (int i = 0; i < Menu.num; i++) {
			 			// getAll refills the shared WordRec fields, which are read on the very
			 			// next line, so nothing may be placed between the two calls.
			 			Menu.dicRec[i].getAll();
		 	    	  	//check the records to see if there is a match
		 				checkRecords2(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4, t);		 				
		 			}
		 			// sort the list alphabetically
		   			for (int j = 1; j < (synRec+1); j++) {
		   			// Exchange sort over syn[1] to syn[synRec]: for each j, every later l whose
		   			// str sorts before j's str is swapped in, so after the inner loop syn[j] holds
		   			// the smallest remaining str. compareTo orders by UTF-16 code unit and is
		   			// case-sensitive.
		   			for (int l = j+1; l < (synRec+1); l++) {
		   				String tempThaij, tempEngj, tempRomanj, tempPhonj;
		   				String tempThail, tempEngl, tempRomanl, tempPhonl;
		   				// getAll writes the shared static fields, so j's values must be copied
		   				// into locals before syn[l].getAll overwrites them.
		   				syn[j].getAll();
		   				tempThaij = WordRec.str1;
	   					tempEngj = WordRec.str;
	   					tempRomanj = WordRec.str2;
	   					tempPhonj = WordRec.str3;
	   					
		   				syn[l].getAll();
		   				tempThail = WordRec.str1;
	   					tempEngl = WordRec.str;
	   					tempRomanl = WordRec.str2;
	   					tempPhonl = WordRec.str3;
	   					
	   					if (tempEngj.compareTo(tempEngl) > 0) {
	   						
	   						// A swap rebuilds both entries from their first four fields with "" as
	   						// the fifth, so only those four fields survive for swapped entries.
	   						syn[j] = new WordRec(tempEngl, tempThail, tempRomanl, tempPhonl, "");
	   						syn[l] = new WordRec(tempEngj, tempThaij, tempRomanj, tempPhonj, "");
	   					}
	   				
		   			
		 	    	  	} 
			 
			 	    }
		 	    	  	
		 	    	// "eng" mode gives three rows per match: name, type and an indented getTrans.
		 	    	// With synRec 2 the array has 6 slots; j=1 fills 0, 1, 2 and j=2 fills 3, 4,
		 	    	// 5. With synRec 0 the array is empty and the shown list has no rows.
		 	    	if (lingo == "eng") {
			   			   String[] arrayList = new String[synRec*3]; 
			   			   for (int j = 1; j < (synRec+1); j++) {
			   			   arrayList[j *3 -3] = syn[j].getName();
			   			   arrayList[j *3 -2] = syn[j].getType();
			   			   arrayList[j *3 -1] = "   " +  syn[j].getTrans();
			 	           
			 	           
			 	    	  	}
			 	    	 
			   			   // getView casts each row to TextView, so the root of R.layout.list_item
			   			   // must stay a TextView.
			   			   list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
			   					   								R.layout.list_item, arrayList){
			   			        @Override
			   			        public View getView(int position, View convertView, ViewGroup parent) {
				  			            
			   					// The font is loaded from assets on every getView call, then the
			   					// row is drawn italic, black on light gray.
			   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
			   			            View v = super.getView(position, convertView, parent);
			   		
			   			             
			   			                ((TextView) v)
			   			                .setTypeface(dzo, Typeface.ITALIC);
			   			                ((TextView) v)
			   			                .setTextColor(Color.BLACK);
			   			             ((TextView) v)
			   			                .setBackgroundColor(Color.LTGRAY);
			   			            
			   			            
			   			             
			   			            return v;
			   			        }
			 	    	  	});
			   			 }
						else {
				   			   // Other mode gives two rows per match: j=1 fills 0 and 1, j=2 fills
				   			   // 2 and 3; the type row is lowercased and no getTrans row is added.
				   			   String[] arrayList = new String[synRec*2]; 
				   			   for (int j = 1; j < (synRec+1); j++) {
				   			   arrayList[j *2 -2] = syn[j].getName();
				   			   arrayList[j *2 -1] = "   " +  syn[j].getType().toLowerCase();
				   			 
				 	           
				 	           
				 	    	  	}
				   			 // Same row styling as the three-row adapter above.
				   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
									R.layout.list_item, arrayList){
				   			        @Override
				   			        public View getView(int position, View convertView, ViewGroup parent) {
				   			            // Get the view and get control of it
					  			     
				   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
					  			            View v = super.getView(position, convertView, parent);
				   			            
				   			                ((TextView) v)
				   			                .setTypeface(dzo, Typeface.ITALIC);
				   			                ((TextView) v)
				   			                .setTextColor(Color.BLACK);
				   			             ((TextView) v)
				   			                .setBackgroundColor(Color.LTGRAY);
				   			            
				   			           
				   			             
				   			            return v;
				   			        }
				   					});
						}
		 	        	  
		 	      }           	  
		 	    }});
		 // The quiz state is static and would otherwise carry into the next Learn screen, so the
		 // pair and both counters are cleared before leaving; showAd shows the interstitial only
		 // if it has loaded, and finish runs either way.
		 quit.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 			
		 			teach1 = ""; 
					learn1 = "";
					count = 0;
					wrong = 0;
                    showAd();
		 			finish();
		 		}
		 });
		 // Copying the choice into answer first means picking a choice also sets what test will
		 // grade; the list part below only runs after grading.
		 a.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 		
		 			answer.setText(a.getText().toString());
		 			// only allow once the answer has been checked
		 		    if (tested != null && tested.length() <= 0) {     	
		 		     //show the list
		 		    	list2.setVisibility(View.VISIBLE);
		 		    	
		 	    	  //map the shown text back to its stored form
		 	  	
		 	  	String t = a.getText().toString();
		 	  	
 	    	  	// In "thai" mode the choices show converted str text, so it is mapped back through
 	    	  	// revRec as in the question handler; with roman checked the choices show the
 	    	  	// phonetic field unconverted and need no mapping.
 	    	  	if (!roman.isChecked()) {
 	    	  		if (lingo == "thai") {
 	    	  			
 			        for (int j=1; j < Menu.numrev; j++) {
 			        	Menu.revRec[Menu.numrev-j].getAll();
 			            String w = WordRec.str + "  ";
 			            w = TibConvert.convertUnicodeToPrecomposedTibetan(w);
 			            w  = w.trim();
 			            
 			            if (t.equals(w)) {
 			            	t = WordRec.str;
 			            j = Menu.numrev;
 			            }
 			        }
             	  }
 	    	  		        				            
 	    	  	}
		 	  	
		 			// checkRecords3 mirrors checkRecords2 with the two mode branches swapped,
		 			// because a choice shows the opposite side from the question.
		 			synRec = 0;
			 	    //send the word to each dictionary record and retrieve the syn names
		 			for (int i = 0; i < Menu.num; i++) {
			 			Menu.dicRec[i].getAll();
		 	    	  	//check the records to see if there is a match
		 				checkRecords3(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4, t);		 				
		 			}
		 			// sort the list alphabetically
		   			for (int j = 1; j < (synRec+1); j++) {
		   			// Same exchange sort as in the question handler, ordering syn[1] to
		   			// syn[synRec] by str.
		   			for (int l = j+1; l < (synRec+1); l++) {
		   				String tempThaij, tempEngj, tempRomanj, tempPhonj;
		   				String tempThail, tempEngl, tempRomanl, tempPhonl;
		   				syn[j].getAll();
		   				tempThaij = WordRec.str1;
	   					tempEngj = WordRec.str;
	   					tempRomanj = WordRec.str2;
	   					tempPhonj = WordRec.str3;
	   					
		   				syn[l].getAll();
		   				tempThail = WordRec.str1;
	   					tempEngl = WordRec.str;
	   					tempRomanl = WordRec.str2;
	   					tempPhonl = WordRec.str3;
	   					
	   					if (tempEngj.compareTo(tempEngl) > 0) {
	   						
	   						syn[j] = new WordRec(tempEngl, tempThail, tempRomanl, tempPhonl, "");
	   						syn[l] = new WordRec(tempEngj, tempThaij, tempRomanj, tempPhonj, "");
	   					}
	   				
		   			
		 	    	  	} 
			 
			 	    }
		 	    	  	
		 	    	// "thai" mode gets the three-row layout here, while the question handler gives
		 	    	// it to "eng" mode; each layout goes with the side the clicked text came from.
		 	    	if (lingo == "thai") {
			   			   String[] arrayList = new String[synRec*3]; 
			   			   for (int j = 1; j < (synRec+1); j++) {
			   			   arrayList[j *3 -3] = syn[j].getName();
			   			   arrayList[j *3 -2] = syn[j].getType();
			   			   arrayList[j *3 -1] = "   " +  syn[j].getTrans();
			 	           
			 	           
			 	    	  	}
			 	    	
			   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
			   					 R.layout.list_item, arrayList){
			   			        @Override
			   			        public View getView(int position, View convertView, ViewGroup parent) {
			   			            // Get the view and get control of it
					  			     
			   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
				  			            View v = super.getView(position, convertView, parent);
			   			           
			   			                ((TextView) v)
			   			                .setTypeface(dzo, Typeface.ITALIC);
			   			                ((TextView) v)
			   			                .setTextColor(Color.BLACK);
			   			             ((TextView) v)
			   			                .setBackgroundColor(Color.LTGRAY);
			   			            			            
			   			             
			   			            return v;
			   			        }
			   					 });
			   			 }
						else {
				   			   // Two rows per match with the type lowercased, as in the question
				   			   // handler's second layout.
				   			   String[] arrayList = new String[synRec*2]; 
				   			   for (int j = 1; j < (synRec+1); j++) {
				   			   arrayList[j *2 -2] = syn[j].getName();
				   			   arrayList[j *2 -1] = "   " +  syn[j].getType().toLowerCase();
				   			  
				 	           
				 	           
				 	    	  	}
				   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
				   					 R.layout.list_item, arrayList){
				   			        @Override
				   			        public View getView(int position, View convertView, ViewGroup parent) {
				   			            // Get the view and get control of it
					  			     
				   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
					  			            View v = super.getView(position, convertView, parent);
				   			            
				   			                ((TextView) v)
				   			                .setTypeface(dzo, Typeface.ITALIC);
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
		 });
		 // Same steps as the a handler, taking its text from b.
		 b.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 			
		 			answer.setText(b.getText().toString());
		 			// only allow once the answer has been checked
		 		    if (tested != null && tested.length() <= 0) {     	
		 		     //show the list
		 		    	list2.setVisibility(View.VISIBLE);
		 		    	
		 	    	  //map the shown text back to its stored form
		 	  	
		 	  	String t = b.getText().toString();
		 	  	
 	    	  	// The mapping applies only in "thai" mode without roman, when b shows converted
 	    	  	// str text produced by checkrecords.
 	    	  	if (!roman.isChecked()) {
 	    	  		if (lingo == "thai") {
 	    	  			
 			        for (int j=1; j < Menu.numrev; j++) {
 			        	Menu.revRec[Menu.numrev-j].getAll();
 			            String w = WordRec.str + "  ";
 			            w = TibConvert.convertUnicodeToPrecomposedTibetan(w);
 			            w  = w.trim();
 			            
 			            if (t.equals(w)) {
 			            	t = WordRec.str;
 			            j = Menu.numrev;
 			            }
 			        }
             	  }
 	    	  		        				            
 	    	  	}
		 	  	
		 			// Resetting synRec to 0 discards the previous list before the full dictionary
		 			// scan.
		 			synRec = 0;
			 	    //send the word to each dictionary record and retrieve the syn names
		 			for (int i = 0; i < Menu.num; i++) {
			 			// Every one of the Menu.num records is checked in order; matches past the
			 			// cap are dropped without notice.
			 			Menu.dicRec[i].getAll();
		 	    	  	//check the records to see if there is a match
		 				checkRecords3(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4, t);		 				
		 			}
		 			// sort the list alphabetically
		   			for (int j = 1; j < (synRec+1); j++) {
		   			// Swaps are compared on str only, so entries with equal str keep their found
		   			// order relative to each other.
		   			for (int l = j+1; l < (synRec+1); l++) {
		   				String tempThaij, tempEngj, tempRomanj, tempPhonj;
		   				String tempThail, tempEngl, tempRomanl, tempPhonl;
		   				syn[j].getAll();
		   				tempThaij = WordRec.str1;
	   					tempEngj = WordRec.str;
	   					tempRomanj = WordRec.str2;
	   					tempPhonj = WordRec.str3;
	   					
		   				syn[l].getAll();
		   				tempThail = WordRec.str1;
	   					tempEngl = WordRec.str;
	   					tempRomanl = WordRec.str2;
	   					tempPhonl = WordRec.str3;
	   					
	   					if (tempEngj.compareTo(tempEngl) > 0) {
	   						
	   						syn[j] = new WordRec(tempEngl, tempThail, tempRomanl, tempPhonl, "");
	   						syn[l] = new WordRec(tempEngj, tempThaij, tempRomanj, tempPhonj, "");
	   					}
	   				
		   			
		 	    	  	} 
			 
			 	    }
		 	    	  	
		 	    	// Three rows per match in "thai" mode: with synRec 1 the array holds name,
		 	    	// type and indented getTrans at 0, 1, 2.
		 	    	if (lingo == "thai") {
			   			   String[] arrayList = new String[synRec*3]; 
			   			   for (int j = 1; j < (synRec+1); j++) {
			   			   arrayList[j *3 -3] = syn[j].getName();
			   			   arrayList[j *3 -2] = syn[j].getType();
			   			   arrayList[j *3 -1] = "   " +  syn[j].getTrans();
			 	           
			 	           
			 	    	  	}
			 	    	
			   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
			   					 R.layout.list_item, arrayList){
			   			        @Override
			   			        public View getView(int position, View convertView, ViewGroup parent) {
			   			            // Get the view and get control of it
					  			     
			   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
				  			            View v = super.getView(position, convertView, parent);
			   			           
			   			                ((TextView) v)
			   			                .setTypeface(dzo, Typeface.ITALIC);
			   			                ((TextView) v)
			   			                .setTextColor(Color.BLACK);
			   			             ((TextView) v)
			   			                .setBackgroundColor(Color.LTGRAY);
			   			            			            
			   			             
			   			            return v;
			   			        }
			   					 });
			   			 }
						else {
				   			   // Two rows per match; a synRec of 3 yields 6 rows in name and type
				   			   // pairs.
				   			   String[] arrayList = new String[synRec*2]; 
				   			   for (int j = 1; j < (synRec+1); j++) {
				   			   arrayList[j *2 -2] = syn[j].getName();
				   			   arrayList[j *2 -1] = "   " +  syn[j].getType().toLowerCase();
				   			  
				 	           
				 	           
				 	    	  	}
				   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
				   					 R.layout.list_item, arrayList){
				   			        @Override
				   			        public View getView(int position, View convertView, ViewGroup parent) {
				   			            // Get the view and get control of it
					  			     
				   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
					  			            View v = super.getView(position, convertView, parent);
				   			            
				   			                ((TextView) v)
				   			                .setTypeface(dzo, Typeface.ITALIC);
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
		 });
		 // Same steps as the a handler, taking its text from c.
		 c.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 			answer.setText(c.getText().toString());
		 			// only allow once the answer has been checked
		 		    if (tested != null && tested.length() <= 0) {     	
		 		     //show the list
		 		    	list2.setVisibility(View.VISIBLE);
		 		    	
		 	    	  //map the shown text back to its stored form
		 	  	
		 	  	String t = c.getText().toString();
		 	  	
 	    	  	// Without this mapping a converted choice would not equal any stored field and
 	    	  	// checkRecords3 would find nothing in "thai" mode.
 	    	  	if (!roman.isChecked()) {
 	    	  		if (lingo == "thai") {
 	    	  			
 			        for (int j=1; j < Menu.numrev; j++) {
 			        	Menu.revRec[Menu.numrev-j].getAll();
 			            String w = WordRec.str + "  ";
 			            w = TibConvert.convertUnicodeToPrecomposedTibetan(w);
 			            w  = w.trim();
 			            
 			            if (t.equals(w)) {
 			            	t = WordRec.str;
 			            j = Menu.numrev;
 			            }
 			        }
             	  }
 	    	  		        				            
 	    	  	}
		 	  	
		 			// The scan restarts from an empty syn each click, so repeated clicks on c do
		 			// not grow the list.
		 			synRec = 0;
			 	    //send the word to each dictionary record and retrieve the syn names
		 			for (int i = 0; i < Menu.num; i++) {
			 			Menu.dicRec[i].getAll();
		 	    	  	//check the records to see if there is a match
		 				checkRecords3(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4, t);		 				
		 			}
		 			// sort the list alphabetically
		   			for (int j = 1; j < (synRec+1); j++) {
		   			for (int l = j+1; l < (synRec+1); l++) {
		   				String tempThaij, tempEngj, tempRomanj, tempPhonj;
		   				String tempThail, tempEngl, tempRomanl, tempPhonl;
		   				syn[j].getAll();
		   				tempThaij = WordRec.str1;
	   					tempEngj = WordRec.str;
	   					tempRomanj = WordRec.str2;
	   					tempPhonj = WordRec.str3;
	   					
		   				syn[l].getAll();
		   				tempThail = WordRec.str1;
	   					tempEngl = WordRec.str;
	   					tempRomanl = WordRec.str2;
	   					tempPhonl = WordRec.str3;
	   					
	   					if (tempEngj.compareTo(tempEngl) > 0) {
	   						
	   						syn[j] = new WordRec(tempEngl, tempThail, tempRomanl, tempPhonl, "");
	   						syn[l] = new WordRec(tempEngj, tempThaij, tempRomanj, tempPhonj, "");
	   					}
	   				
		   			
		 	    	  	} 
			 
			 	    }
		 	    	  	
		 	    	// "thai" mode shows getTrans as an indented third row for each match.
		 	    	if (lingo == "thai") {
			   			   String[] arrayList = new String[synRec*3]; 
			   			   for (int j = 1; j < (synRec+1); j++) {
			   			   arrayList[j *3 -3] = syn[j].getName();
			   			   arrayList[j *3 -2] = syn[j].getType();
			   			   arrayList[j *3 -1] = "   " +  syn[j].getTrans();
			 	           
			 	           
			 	    	  	}
			 	    	
			   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
			   					 R.layout.list_item, arrayList){
			   			        @Override
			   			        public View getView(int position, View convertView, ViewGroup parent) {
			   			            // Get the view and get control of it
					  			     
			   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
				  			            View v = super.getView(position, convertView, parent);
			   			           
			   			                ((TextView) v)
			   			                .setTypeface(dzo, Typeface.ITALIC);
			   			                ((TextView) v)
			   			                .setTextColor(Color.BLACK);
			   			             ((TextView) v)
			   			                .setBackgroundColor(Color.LTGRAY);
			   			            			            
			   			             
			   			            return v;
			   			        }
			   					 });
			   			 }
						else {
				   			   // Two-row layout for "eng" mode, where the choices were matched
				   			   // through checkRecords3's first branch.
				   			   String[] arrayList = new String[synRec*2]; 
				   			   for (int j = 1; j < (synRec+1); j++) {
				   			   arrayList[j *2 -2] = syn[j].getName();
				   			   arrayList[j *2 -1] = "   " +  syn[j].getType().toLowerCase();
				   			  
				 	           
				 	           
				 	    	  	}
				   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
				   					 R.layout.list_item, arrayList){
				   			        @Override
				   			        public View getView(int position, View convertView, ViewGroup parent) {
				   			            // Get the view and get control of it
					  			     
				   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
					  			            View v = super.getView(position, convertView, parent);
				   			            
				   			                ((TextView) v)
				   			                .setTypeface(dzo, Typeface.ITALIC);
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
		 });
		 // Same steps as the a handler, taking its text from d.
		 d.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 			answer.setText(d.getText().toString());
		 			// only allow once the answer has been checked
		 		    if (tested != null && tested.length() <= 0) {     	
		 		     //show the list
		 		    	list2.setVisibility(View.VISIBLE);
		 		    	
		 	    	  //map the shown text back to its stored form
		 	  	
		 	  	String t = d.getText().toString();
		 	  	
 	    	  	// Only revRec entries 1 to numrev-1 are searched, newest first, so the most recent
 	    	  	// copy of a repeated word wins.
 	    	  	if (!roman.isChecked()) {
 	    	  		if (lingo == "thai") {
 			        
 			        for (int j=1; j < Menu.numrev; j++) {
 			        	Menu.revRec[Menu.numrev-j].getAll();
 			            String w = WordRec.str + "  ";
 			            w = TibConvert.convertUnicodeToPrecomposedTibetan(w);
 			            w  = w.trim();
 			            
 			            if (t.equals(w)) {
 			            	t = WordRec.str;
 			            j = Menu.numrev;
 			            }
 			        }
             	  }
 	    	  		        				            
 	    	  	}
		 	  	
		 			// Matches are collected into syn starting from an empty count.
		 			synRec = 0;
			 	    //send the word to each dictionary record and retrieve the syn names
		 			for (int i = 0; i < Menu.num; i++) {
			 			Menu.dicRec[i].getAll();
		 	    	  	//check the records to see if there is a match
		 				checkRecords3(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4, t);		 				
		 			}
		 			// sort the list alphabetically
		   			for (int j = 1; j < (synRec+1); j++) {
		   			for (int l = j+1; l < (synRec+1); l++) {
		   				String tempThaij, tempEngj, tempRomanj, tempPhonj;
		   				String tempThail, tempEngl, tempRomanl, tempPhonl;
		   				syn[j].getAll();
		   				tempThaij = WordRec.str1;
	   					tempEngj = WordRec.str;
	   					tempRomanj = WordRec.str2;
	   					tempPhonj = WordRec.str3;
	   					
		   				syn[l].getAll();
		   				tempThail = WordRec.str1;
	   					tempEngl = WordRec.str;
	   					tempRomanl = WordRec.str2;
	   					tempPhonl = WordRec.str3;
	   					
	   					if (tempEngj.compareTo(tempEngl) > 0) {
	   						
	   						syn[j] = new WordRec(tempEngl, tempThail, tempRomanl, tempPhonl, "");
	   						syn[l] = new WordRec(tempEngj, tempThaij, tempRomanj, tempPhonj, "");
	   					}
	   				
		   			
		 	    	  	} 
			 
			 	    }
		 	    	  	
		 	    	// Three-row layout for "thai" mode, built after the sort so rows appear in str
		 	    	// order.
		 	    	if (lingo == "thai") {
			   			   String[] arrayList = new String[synRec*3]; 
			   			   for (int j = 1; j < (synRec+1); j++) {
			   			   arrayList[j *3 -3] = syn[j].getName();
			   			   arrayList[j *3 -2] = syn[j].getType();
			   			   arrayList[j *3 -1] = "   " +  syn[j].getTrans();
			 	           
			 	           
			 	    	  	}
			 	    	
			   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
			   					 R.layout.list_item, arrayList){
			   			        @Override
			   			        public View getView(int position, View convertView, ViewGroup parent) {
			   			            // Get the view and get control of it
					  			     
			   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
				  			            View v = super.getView(position, convertView, parent);
			   			           
			   			                ((TextView) v)
			   			                .setTypeface(dzo, Typeface.ITALIC);
			   			                ((TextView) v)
			   			                .setTextColor(Color.BLACK);
			   			             ((TextView) v)
			   			                .setBackgroundColor(Color.LTGRAY);
			   			            			            
			   			             
			   			            return v;
			   			        }
			   					 });
			   			 }
						else {
				   			   // Two-row layout; getType is lowercased only in this layout.
				   			   String[] arrayList = new String[synRec*2]; 
				   			   for (int j = 1; j < (synRec+1); j++) {
				   			   arrayList[j *2 -2] = syn[j].getName();
				   			   arrayList[j *2 -1] = "   " +  syn[j].getType().toLowerCase();
				   			  
				 	           
				 	           
				 	    	  	}
				   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
				   					 R.layout.list_item, arrayList){
				   			        @Override
				   			        public View getView(int position, View convertView, ViewGroup parent) {
				   			            // Get the view and get control of it
					  			     
				   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
					  			            View v = super.getView(position, convertView, parent);
				   			           
				   			                ((TextView) v)
				   			                .setTypeface(dzo, Typeface.ITALIC);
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
		 });
		 // Same steps as the a handler, taking its text from e, which holds the correct answer
		 // whenever numz is 0.
		 e.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 			answer.setText(e.getText().toString());
		 			// only allow once the answer has been checked
		 		    if (tested != null && tested.length() <= 0) {     	
		 		     //show the list
		 		    	list2.setVisibility(View.VISIBLE);
		 		    	
		 	    	  //map the shown text back to its stored form
		 	  	
		 	  	String t = e.getText().toString();
		 	  	
 	    	  	// Mapping back through revRec applies only in "thai" mode without roman, as for
 	    	  	// the other choices.
 	    	  	if (!roman.isChecked()) {
 	    	  		if (lingo == "thai") {
 			        
 			        for (int j=1; j < Menu.numrev; j++) {
 			        	Menu.revRec[Menu.numrev-j].getAll();
 			            String w = WordRec.str + "  ";
 			            w = TibConvert.convertUnicodeToPrecomposedTibetan(w);
 			            w  = w.trim();
 			            
 			            if (t.equals(w)) {
 			            	t = WordRec.str;
 			            j = Menu.numrev;
 			            }
 			        }
             	  }
 	    	  		        				            
 	    	  	}
		 	  	
		 			// Each record is loaded into the WordRec fields and checked against t, filling
		 			// syn up to the cap.
		 			synRec = 0;
			 	    //send the word to each dictionary record and retrieve the syn names
		 			for (int i = 0; i < Menu.num; i++) {
			 			Menu.dicRec[i].getAll();
		 	    	  	//check the records to see if there is a match
		 				checkRecords3(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4, t);		 				
		 			}
		 			// sort the list alphabetically
		   			for (int j = 1; j < (synRec+1); j++) {
		   			for (int l = j+1; l < (synRec+1); l++) {
		   				String tempThaij, tempEngj, tempRomanj, tempPhonj;
		   				String tempThail, tempEngl, tempRomanl, tempPhonl;
		   				syn[j].getAll();
		   				tempThaij = WordRec.str1;
	   					tempEngj = WordRec.str;
	   					tempRomanj = WordRec.str2;
	   					tempPhonj = WordRec.str3;
	   					
		   				syn[l].getAll();
		   				tempThail = WordRec.str1;
	   					tempEngl = WordRec.str;
	   					tempRomanl = WordRec.str2;
	   					tempPhonl = WordRec.str3;
	   					
	   					if (tempEngj.compareTo(tempEngl) > 0) {
	   						
	   						syn[j] = new WordRec(tempEngl, tempThail, tempRomanl, tempPhonl, "");
	   						syn[l] = new WordRec(tempEngj, tempThaij, tempRomanj, tempPhonj, "");
	   					}
	   				
		   			
		 	    	  	} 
			 
			 	    }
		 	    	  	
		 	    	// Three rows per match in "thai" mode, ending with the indented getTrans row.
		 	    	if (lingo == "thai") {
			   			   String[] arrayList = new String[synRec*3]; 
			   			   for (int j = 1; j < (synRec+1); j++) {
			   			   arrayList[j *3 -3] = syn[j].getName();
			   			   arrayList[j *3 -2] = syn[j].getType();
			   			   arrayList[j *3 -1] = "   " +  syn[j].getTrans();
			 	           
			 	           
			 	    	  	}
			 	    	
			   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
			   					 R.layout.list_item, arrayList){
			   			        @Override
			   			        public View getView(int position, View convertView, ViewGroup parent) {
			   			            // Get the view and get control of it
					  			     
			   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
				  			            View v = super.getView(position, convertView, parent);
			   			           
			   			                ((TextView) v)
			   			                .setTypeface(dzo, Typeface.ITALIC);
			   			                ((TextView) v)
			   			                .setTextColor(Color.BLACK);
			   			             ((TextView) v)
			   			                .setBackgroundColor(Color.LTGRAY);
			   			            			            
			   			             
			   			            return v;
			   			        }
			   					 });
			   			 }
						else {
				   			   // Two rows per match in the other mode, with the type lowercased.
				   			   String[] arrayList = new String[synRec*2]; 
				   			   for (int j = 1; j < (synRec+1); j++) {
				   			   arrayList[j *2 -2] = syn[j].getName();
				   			   arrayList[j *2 -1] = "   " +  syn[j].getType().toLowerCase();
				   			  
				 	           
				 	           
				 	    	  	}
				   			 list2.setAdapter(new ArrayAdapter<String>(Learn.this.getApplicationContext(),
				   					 R.layout.list_item, arrayList){
				   			        @Override
				   			        public View getView(int position, View convertView, ViewGroup parent) {
				   			            // Get the view and get control of it
					  			     
				   					Typeface dzo = Typeface.createFromAsset(Learn.this.getAssets(),"fonts/jomolhari.ttf") ;
					  			            View v = super.getView(position, convertView, parent);
				   			           
				   			                ((TextView) v)
				   			                .setTypeface(dzo, Typeface.ITALIC);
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
		 });
		 // Grades the current reply on the first press after a question and reveals the expected
		 // answer on the next press; the keyboard is hidden first in both cases.
		 test.setOnClickListener(new View.OnClickListener() {
		 		@Override
		 		public void onClick(View v) {
		 			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		 		    imm.hideSoftInputFromWindow(answer.getWindowToken(), 0);
		 		    // count above 0 means a direction button has run, so tested is not null; an
		 		    // empty teach1 means no question is set, as after quit, and the press does
		 		    // nothing.
		 		    if ((count != 0) && (teach1.length() != 0)) {
		 			// tested is "" only after a grading, so this press reveals the expected answer
		 			// instead of grading again.
		 			if (tested.length() == 0) {  
		 				if (lingo == "eng") {
		 				answer.setText(learn1);
		 				} else { answer.setText(teach1); }
		 				list2.setVisibility(View.INVISIBLE);
		 		    }
		 			else {
		 			// Marks the question graded, which also unlocks the list on question and
		 			// choice clicks.
		 			tested = "";
		 			//Put it all to lower case for comparison
		   			    String s = answer.getText().toString();
		   			    // Case and outer spaces are ignored: a typed " Dog " lowercases and trims
		   			    // to "dog" and equals an expected "Dog".
		   			    s = s.toLowerCase().trim();

		 		    	 String t = learn1;
		 			 	 t = t.toLowerCase().trim();
		 			 	 String u = teach1;
		 			 	 u = u.toLowerCase().trim();
		 			 	
		 			 	 // In "eng" mode the reply is compared with learn1; the else branch
		 			 	 // compares it with teach1.
		 			 	 if (lingo == "eng") {
		 			 // check if correct		 			 	 
		 			 	if (s.compareTo(t) == 0) {
		 			 		
		 			 			right.setText(R.string.right);
		 			 			}
		 			 	else {
		 			 		// With free entry another record may share the question but give a
		 			 		// different answer, so the whole dictionary is scanned through
		 			 		// checkrecords, which sets answered to "right" on such a match.
		 			 		if (!check.isChecked()) {
		 			 		answered = "check";
		 			 		//check if synonyms are all same translation
		 			 		for (int i = 0; i < Menu.num; i++) {
		 			 			Menu.dicRec[i].getAll();
		 			 			checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		 			 		}
		 			 		// Still "check" after the scan means no record accepted the reply, so
		 			 		// it is marked wrong and the expected answer is shown.
		 			 		if (answered == "check") {
		 			 			answer.setText(learn1);
		 			 			right.setText(R.string.wrong);
				 			 	wrong++;
		 			 			}
		 			 		else { right.setText(R.string.right); }
		 			 		}
		 			 		else {
		 			 			// With multiple choice no alternative is searched: the reply must
		 			 			// equal the expected answer exactly after lowercasing and
		 			 			// trimming.
		 			 			answer.setText(learn1);
		 			 			right.setText(R.string.wrong);
			 			 		wrong++;
		 			 		}
		 			 	}
		 			 	}
		 			 	else {
		 			 		// check if correct		 			 	 
		 			 	if (s.compareTo(u) == 0) {
		 			 		
		 			 			right.setText(R.string.right);
		 			 			}
		 			 	else {
		 			 		if (!check.isChecked()) {
		 			 		answered = "check";
		 			 		//check if synonyms are all same translation
		 			 		for (int i = 0; i < Menu.num; i++) {
		 			 			Menu.dicRec[i].getAll();
		 			 			checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		 			 		}
		 			 		if (answered == "check") {
		 			 			answer.setText(teach1);
		 			 			right.setText(R.string.wrong);
				 			 	wrong++;
		 			 			}
		 			 		else { right.setText(R.string.right); }
		 			 		}
		 			 		else {
		 			 			answer.setText(teach1);
		 			 			right.setText(R.string.wrong);
			 			 		wrong++;
		 			 		}
		 			 	}
		 			 	
		 			 	}
		 			
		 			 	//calculate % right
		 			 	int per = ((count-wrong)*100/count);
		 			 	percent.setText(""+per);
		 			 	
		 			 	// Resetting to "c" clears "check" or "right" so the next question's
		 			 	// checkrecords calls run normally.
		 			 	answered = "c";
		 		   }
		 		    }
		 		}
		 });
		 // Starts an "eng" question: clears the previous reply, mark and choices, draws five
		 // records and shows teach1 as the question.
		 english.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				list2.setVisibility(View.INVISIBLE);
				answer.setText("");
				 // A question that is never tested still raises count without raising wrong, so it
				 // counts as right in the percentage.
				 count++;
				 tot = 0;
				 lingo = "eng";
				 tested = "a";
				 right.setText("");
				 // Chosen before the records are drawn, because checkrecords reads numz while
				 // filling the choices.
				 numz = myRandom.nextInt(5);
				 group.clearCheck();
				 a.setText("");
				 b.setText("");
				 c.setText("");
				 d.setText("");
				 e.setText("");
				 // The level box selects the full dicRec set, bounded by Menu.num, or the smallRec
				 // set, bounded by Menu.numl.
				 if (level.isChecked()) {
				 // nextInt throws IllegalArgumentException when its bound is 0 or less, so
				 // Menu.num must be positive here.
				 numa = myRandom.nextInt(Menu.num);
				 numb = myRandom.nextInt(Menu.num);
				 numc = myRandom.nextInt(Menu.num);
				 numd = myRandom.nextInt(Menu.num);
				 nume = myRandom.nextInt(Menu.num);
		         // Each draw runs getAll, copies the unconverted fields into revRec for the
		         // reverse lookups, pads and converts str, sets tot, then calls checkrecords; the
		         // copy must precede the conversion, and tot must be set before the call.
		         Menu.dicRec[numa].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         // Two spaces are appended before conversion; the reverse lookups pad, convert and
		         // trim the same way so their results can be compared with the shown text.
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numa;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         
		         Menu.dicRec[numb].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numb;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.dicRec[numc].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
				 WordRec.str = WordRec.str + "  ";
				 WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numc;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.dicRec[numd].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numd;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.dicRec[nume].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = nume;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         }
				 else {
				 // Same five draws as above but from smallRec, bounded by Menu.numl, which must be
				 // positive.
				 numa = myRandom.nextInt(Menu.numl);
				 numb = myRandom.nextInt(Menu.numl);
				 numc = myRandom.nextInt(Menu.numl);
				 numd = myRandom.nextInt(Menu.numl);
				 nume = myRandom.nextInt(Menu.numl);
				 Menu.smallRec[numa].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numa;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		        
		         Menu.smallRec[numb].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numb;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.smallRec[numc].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
				 WordRec.str = WordRec.str + "  ";
				 WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numc;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.smallRec[numd].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numd;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.smallRec[nume].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = nume;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				       
				 }      
		  // lingo was just set to "eng" above, so this always shows teach1 here.
		  if (lingo == "eng") {
			  question.setText(teach1);
		  }
		  else {
		  question.setText(learn1); 
		  }
							
		   }
		 });
	       // Starts a "thai" question: same draws as the english handler, but choices show str
	       // text and the question shows learn1.
	       french.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				list2.setVisibility(View.INVISIBLE);	 
				answer.setText("");
				 count++;
				 tested = "a";
				 tot = 0;
				 lingo = "thai";
				 right.setText("");
				 numz = myRandom.nextInt(5);
				 a.setText("");
				 b.setText("");
				 c.setText("");
				 d.setText("");
				 e.setText("");
				 group.clearCheck();
				 // Same level choice: dicRec with Menu.num when checked, otherwise smallRec with
				 // Menu.numl.
				 if (level.isChecked()) {
				 // Draws may repeat an index; checkrecords then fills every slot whose index
				 // equals tot with the same record.
				 numa = myRandom.nextInt(Menu.num);
				 numb = myRandom.nextInt(Menu.num);
				 numc = myRandom.nextInt(Menu.num);
				 numd = myRandom.nextInt(Menu.num);
				 nume = myRandom.nextInt(Menu.num);
		         Menu.dicRec[numa].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numa;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         
		         Menu.dicRec[numb].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numb;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.dicRec[numc].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
				 WordRec.str = WordRec.str + "  ";
				 WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numc;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.dicRec[numd].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numd;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.dicRec[nume].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = nume;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         }
				 else {
				 // Each index must fall below Menu.numl, the bound for smallRec.
				 numa = myRandom.nextInt(Menu.numl);
				 numb = myRandom.nextInt(Menu.numl);
				 numc = myRandom.nextInt(Menu.numl);
				 numd = myRandom.nextInt(Menu.numl);
				 nume = myRandom.nextInt(Menu.numl);
				 Menu.smallRec[numa].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numa;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		        
		         Menu.smallRec[numb].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numb;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.smallRec[numc].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
				 WordRec.str = WordRec.str + "  ";
				 WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numc;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.smallRec[numd].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = numd;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
		         Menu.smallRec[nume].getAll();
		         Menu.revRec[Menu.numrev] = new WordRec(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				 Menu.numrev++;
		         WordRec.str = WordRec.str + "  ";
		         WordRec.str = TibConvert.convertUnicodeToPrecomposedTibetan(WordRec.str);
				 tot = nume;
				 checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3, WordRec.str4);
				       
				 }
		     // lingo was just set to "thai" above, so learn1 is always the question here.
		     if (lingo == "thai") {
			     question.setText(learn1);
		     }
		     else {
		     question.setText(teach1);
		     }							
		   }
		 });
      
    }
    /**
     * Handles one record whose fields the caller just loaded: while answered is "check" it tests
     * whether the record accepts the typed reply; otherwise it fills choice slots or the question
     * pair according to tot, numa to nume and numz. With duplicate indices, say numa = numc = 7,
     * both the a and c branches run for index 7.
     */
    private static void checkrecords(String english, String phonetic, String thai, String rom, String hiri) {
   	 
// First check that it hasn't already been correctly answered - no further checking! 
if (answered != "right") {
	   		 
	// With numf 1 the rom argument replaces thai everywhere below, so both choices and expected
	// answers use it.
	if(numf==1) thai = rom;	   		 
	 // With roman checked, "eng" mode uses hiri as the answer side and "thai" mode uses phonetic
	 // as the question side.
	 if (roman.isChecked()) {
		 if(lingo=="eng")  thai = hiri;
		 if(lingo=="thai") english = phonetic;
	 }

	 // Grading scan from the test handler: both checks run in either mode and either one can set
	 // answered to "right".
	 if (answered == "check") {
		 // check for correct answer
		   		 	if ((thai.compareTo(learn1) == 0) || (rom.compareTo(learn1) == 0) || (hiri.compareTo(learn1) == 0)) {
		   		 	//Put it all to lower case for comparison
		   			    String t = english;
		   			 	t = t.toLowerCase().trim();
		   			 	
		   			    String s = answer.getText().toString();
		   			 	s = s.toLowerCase().trim();

		   		 				// Accepts the reply when it equals this record's english side,
		   		 				// lowercased and trimmed, and the record's thai, rom or hiri
		   		 				// equals learn1.
		   		 				if (s.compareTo(t) == 0) {
		   		 				answered = "right";
		   		 				}
		   		 		}// check for correct answer other roman language
		 	 	// Accepts the reply when it equals this record's thai side and its english or
		 	 	// phonetic equals teach1.
		 	 	if ((english.compareTo(teach1) == 0) || (phonetic.compareTo(teach1) == 0)){
		 	//Put it all to lower case for comparison
			    String t = thai;
			 	t = t.toLowerCase().trim();
			 	
			    String s = answer.getText().toString();
			 	s = s.toLowerCase().trim();


			if (s.compareTo(t) == 0) {
			answered = "right";
			}
		    } 		 
	 		 }
	    // Check if the multiple choice box is checked
	   	 else if (check.isChecked()) {
		 // Multiple choice: the record goes to each slot whose index equals tot, and becomes the
		 // expected pair when numz names that slot.
		 if (tot == numa) {
			 
			 // english is converted and trimmed before it is stored in teach1 or shown on a
			 // choice.
			 english = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
			    // numz 1 makes slot a the correct answer, so this record sets teach1 and learn1.
			    if (numz == 1) {
			    	teach1 = english;  
			    	learn1 = thai;
	
			    }
				        
				// "eng" mode shows the thai side on the choices; "thai" mode shows the converted
				// english side.
				if (lingo == "eng")  a.setText(thai);
				else a.setText(english);
			 	
			 	
		 }
		 // Slot b becomes the correct answer when numz is 2.
		 if (tot == numb) {
			 english = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
			    if (numz == 2) {
			    	teach1 = english;  
			    	learn1 = thai; 
	
			    	}
				       
				if (lingo == "eng")  b.setText(thai);
				else b.setText(english);
			 	
			  	
		 }
		 // Slot c becomes the correct answer when numz is 3.
		 if (tot == numc) {
			 english = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
			 if (numz == 3) {
				 teach1 = english;  
				 learn1 = thai;
		
			 }
				        
			if (lingo == "eng")  c.setText(thai);
			else c.setText(english);
				 	
			  	
		 }
		 // Slot d becomes the correct answer when numz is 4.
		 if (tot == numd) {
			 english = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
			    if (numz == 4) {
			    	teach1 = english;  
			    	learn1 = thai; 
	
			    	}
				       
				if (lingo == "eng")  d.setText(thai);
				else d.setText(english);
				 	
				  	
		 }
		 // Slot e holds the correct answer when numz is 0, the fifth value of nextInt(5).
		 if (tot == nume) {
			 english = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
			 if (numz == 0) {
			    	teach1 = english;  
			    	learn1 = thai; 
	
			    	}
				       
				if (lingo == "eng")  e.setText(thai);
				else e.setText(english);
				 	
				  	
		 }    
		 
		} else {
		// if multiple choice box isn't checked then set the question and answer or return
			english = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
	  		 // Free entry: only the record at numa sets the pair, so the other four draws leave
	  		 // the question untouched unless their index equals numa.
	  		 if (tot == numa) {

    		 teach1 = english;  
    		 learn1 = thai; 

	  		 }
		   	}	
		}
	}
    
    /**
     * Collects records for the question list: in "eng" mode those whose english or thai equals t,
     * otherwise those whose hiri, roman or phone equals t, storing converted english in the latter
     * case.
     */
    private static void checkRecords2(String english, String thai, String roman, String phone, String hiri, String t) {
		    	
				// With synRec 498 one more match is stored at 499; at 499 every further call
				// returns at once.
				if (synRec > 498)
					return;
				// only add if the translation is the same as the one being tested
					if (lingo == "eng") {
						// The stored record reorders the fields so that roman, phone and hiri come
						// first and english and thai last.
						if (t.equals(english) || t.equals(thai)) {
							// synRec is raised before the store, so syn is 1-based: entries sit at
							// syn[1..synRec] and syn[0] is never written here.
							synRec++;
							syn[synRec] = new WordRec(roman, phone, hiri, english, thai);
						}
					}
					else {
						// Any one of the three fields may match; the record is stored in the
						// original order with english replaced by its converted form.
						if (t.equals(hiri) || t.equals(roman) || t.equals(phone)) {
							String s = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
							synRec++;
							syn[synRec] = new WordRec(s, thai, roman, phone, hiri);
						}
					}
	     	   	} 	

	    /**
	     * Collects records for a choice list: the match rules of checkRecords2 with the two lingo
	     * branches swapped.
	     */
	    private static void checkRecords3(String english, String thai, String roman, String phone, String hiri, String t) {
	    	
			// Same cap as checkRecords2: the highest index written is 499.
			if (synRec > 498)
				return;
			// only add if the translation is the same as the one being tested
				if (lingo == "eng") {
					// In "eng" mode choices show hiri, roman or phone text, so those fields are
					// matched and english is stored converted.
					if (t.equals(hiri) || t.equals(roman) || t.equals(phone)) {	
						String s = TibConvert.convertUnicodeToPrecomposedTibetan(english + "  ").trim();
						synRec++;
						syn[synRec] = new WordRec(s, thai, roman, phone, hiri);
						}
					}
				else {
					// In "thai" mode the choice text was mapped back to raw english, or with roman
					// shows the field passed here as thai, so those two are matched.
					if (t.equals(english) || t.equals(thai)) {
						synRec++;
						syn[synRec] = new WordRec(roman, phone, hiri, english, thai);	
						}
				}
     	   	} 


    /**
     * Shows the interstitial only if loading has finished; otherwise nothing happens and the
     * caller carries on.
     */
    private void showAd() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    }
