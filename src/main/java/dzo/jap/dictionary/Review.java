/*
 * Shows the lookup history held in Menu.revRec as a list with five rows per entry. Tapping a row
 * searches every dictionary record in Menu.dicRec and shows sorted matches in a second list, which
 * a tap on it hides again. Records are read through WordRec.getAll, which writes lower-cased
 * fields into WordRec's static strings, so those strings must be read before the next getAll call
 * overwrites them. Both searches collect matches in the static array syn, starting at index 1. A
 * long press offers to clear the history by resetting Menu.numrev to 1.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class Review extends Activity {

	/**
	 * list shows the history rows; list2 shows search results and stays hidden until a history row
	 * is tapped.
	 */
	ListView list;
	ListView list2;
	Button  quit;
	String s;
    static String answer;
	/**
	 * Zero-based history entry of the last tapped word or type row; the record read is
	 * revRec[selectedIndex+1] because history starts at index 1.
	 */
	static int selectedIndex=0;
	static int clickedPosition=0;
	/**
	 * Result buffer shared by both searches and filled from index 1 upward, so at most 499 matches
	 * fit, which is the limit behind the synRec > 498 checks.
	 */
	public static WordRec[] syn= new WordRec[500];
    /**
     * Number of matches in syn, which is also the index of the last filled slot; it is reset to 0
     * before each search.
     */
    public static int synRec = 0;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.review);
		
    	list = (ListView) findViewById(R.id.list);
    	list2 = (ListView) findViewById(R.id.list2);
     	quit = (Button) findViewById(R.id.quit);
     	
     	list2.setVisibility(View.INVISIBLE);	
     	
    	Typeface dzo = Typeface.createFromAsset(getAssets(), "fonts/jomolhari.ttf" );
    	quit.setTypeface(dzo);
    	
    	// five rows per history entry: word, type, and three readings
     	String[] arrayList= new String[(Menu.numrev-1)*5];
		// History occupies revRec[1..numrev-1]: with numrev = 3, entries 1 and 2 fill rows 0-4 and
		// 5-9 of a ten-row array, and numrev = 1 gives an empty list.
		for (int j =1; j < Menu.numrev; j++) {					

			// getAll fills WordRec's static strings, which the next lines read before anything
			// else calls getAll.
			Menu.revRec[j].getAll();
			s = WordRec.str + "  ";
			
			// Only the word row goes through TibConvert; the other four rows show the stored
			// lower-cased text, three of them indented.
			s=TibConvert.convertUnicodeToPrecomposedTibetan(s);

			arrayList[j*5-5]=s;
			arrayList[j*5-4]=WordRec.str1;
			arrayList[j*5-3]="   " + WordRec.str2;	
			arrayList[j*5-2]="   " + WordRec.str3;	
			arrayList[j*5-1]="   " + WordRec.str4;		
		}
		
		list.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
R.layout.list_item, arrayList) {
    	
			// Each row view gets the Jomolhari face, and the font is created from assets again on
			// every call.
			public View getView(int position, View convertView, ViewGroup parent) {
				Typeface dzo = Typeface.createFromAsset(getAssets(),"fonts/jomolhari.ttf" );
    		
                View v = super.getView(position, convertView, parent);
                ((TextView)v).setTypeface(dzo);                    	               
                return v;                    		
		    }
		});    
     
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				list2.setVisibility(View.INVISIBLE);				

				}			
		});
		
		quit.setOnClickListener(new View.OnClickListener() {

	  		public void onClick(View v) {
			
				finish();
			}
		});
		
		// Returning true consumes the long press, so the ordinary click handler does not also run.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id){

				
    				AlertDialog deleteDialog = new AlertDialog.Builder(Review.this).create();
				
				   deleteDialog.setTitle("Confirm Delete History...");

				   deleteDialog.setMessage("Delete History");

				   deleteDialog.setButton2("CANCEL", 
				      new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				      }
				   });				
				   deleteDialog.setButton("DELETE", 
				      new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    	 Review.this.list2.setVisibility(View.INVISIBLE);
				    	 // Clearing only resets the count, and this code leaves the revRec entries
				    	 // as they are. The array built next therefore has length 0, the loop body
				    	 // never runs, and list becomes empty.
				    	 Menu.numrev=1;	
						 String[] arrayList= new String[(Menu.numrev-1)*2];
			 		     for (int j =1; j < Menu.numrev; j++) {					
			 					
			 				       arrayList[j*2-2]=Menu.revRec[j].getName().toLowerCase();
				                   arrayList[j*2-1]="   " + Menu.revRec[j].getType();
			 			}		 		          	
			 	      
			 		    list.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
			 	         R.layout.list_item, arrayList) {
			 	    	
			 			public View getView(int position, View convertView, ViewGroup parent) {
			 	    		
							Typeface dzo = Typeface.createFromAsset(getAssets(),"fonts/jomolhari.ttf" );
			 	    		
			                 View v = super.getView(position, convertView, parent);
			                 ((TextView)v).setTypeface(dzo);                    	               
			                 return v;                    		
					    }
			 		});    				    	 
				      }
				      
				   });				
				   deleteDialog.show(); 
				   
				   return true;
				}   			
		}); 
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				
				// The result list is shown on every tap, even when the search finds nothing.
				list2.setVisibility(View.VISIBLE);	
				
				// a reading row was clicked: look up words with that reading
				if ((position % 5 != 0) && ((position - 1) % 5 != 0)){

					// Rows 2-4 of each entry are readings: position 7 gives 7 % 5 = 2, while
					// positions 5 and 6 (remainders 0 and 1) go to the word lookup below. Trimming
					// removes the three-space indent added when the rows were built.
					String t=list.getItemAtPosition(position).toString();
					
				    t=t.trim();
				    
				    synRec=0;
				    
					// Every dictionary record 0..Menu.num-1 is scanned, and checkRecords3 appends
					// those whose hiri, roman or phone field equals t exactly, compared in lower
					// case.
					for (int i =0; i < Menu.num; i++) {
						
						Menu.dicRec[i].getAll();
						 
						 checkRecords3(WordRec.str,WordRec.str1,WordRec.str2,WordRec.str3,WordRec.str4,t);						
				    }
					
					// sort the matches by their first field
					int j;
					// This is an exchange sort over syn[1..synRec] by the first field. Each pair
					// goes through getAll into locals, because the second getAll overwrites the
					// statics. Swapped records are rebuilt from lower-cased copies with an empty
					// fifth field.
					for (j=1; j < synRec+1 ; j++){
						for (int l=j+1; l < synRec+1; l++){
					
					       syn[j].getAll();
					       String tempThaij = WordRec.str1;
					       String tempEngj = WordRec.str;
					       String tempRomanj = WordRec.str2;
					       String tempPhonj = WordRec.str3;
					       
					       syn[l].getAll();
					       String tempThail = WordRec.str1;
					       String tempEngl = WordRec.str;
					       String tempRomanl = WordRec.str2;
					       String tempPhonl = WordRec.str3;
					
					       if (tempEngj.compareTo(tempEngl) >  0 ) {
					
							syn[j]= new WordRec(tempEngl,tempThail,tempRomanl,tempPhonl,"");
							syn[l]= new WordRec(tempEngj,tempThaij,tempRomanj,tempPhonj,"");			
					       }
						}
					}	
					
					// Each match gives two rows, the word and then the indented lower-cased type
					// field, so three matches give six rows.
					String[] arrayList= new String[synRec*2];
					for (j =1; j < synRec+1; j++) {
					
						  arrayList[j*2-2]=syn[j].getName();
						  arrayList[j*2-1]="   " + syn[j].getType().toLowerCase();
					} 
					
					 list2.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
		    	         R.layout.list_item, arrayList) {
			 	    	
			 			public View getView(int position, View convertView, ViewGroup parent) {
				 	    	
			 				Typeface ital = Typeface.createFromAsset(getAssets(),"fonts/jomolhari.ttf" );
				 	    		
			 				View v = super.getView(position, convertView, parent);
			 				((TextView)v).setTypeface(ital,Typeface.ITALIC);                    	               
			 				((TextView)v).setTextColor(Color.BLACK);
			 				((TextView)v).setBackgroundColor(Color.LTGRAY);
			 				return v;                    		
			 		    }
			 		});			
		    	// Returning here keeps a reading-row tap from also running the word lookup below.
		    	return;			
				}

			// a word or type row was clicked: look up entries for that word
			clickedPosition=position;
			// Position 6 (type row of the second entry) gives 1 and reads revRec[2].
			selectedIndex=clickedPosition/5;

			String t=Menu.revRec[selectedIndex+1].getName().toLowerCase();
			t=t.trim();
							
			// History is searched newest first, from revRec[numrev-1] down to revRec[1], for an
			// entry whose converted and trimmed word equals t. On a match, t becomes that entry's
			// unconverted lower-cased word, which is the form dictionary fields are compared in;
			// with no match t stays as read.
			for (int j =1; j < Menu.numrev; j++) {					

				Menu.revRec[Menu.numrev-j].getAll();
				
				String w=WordRec.str + "  ";
				w=TibConvert.convertUnicodeToPrecomposedTibetan(w);
				w=w.trim();
				if (t.equals(w)){
					
					t=WordRec.str;
					break;
				}
			}
			
			synRec=0;

			// checkRecords2 keeps dictionary records whose english or thai field equals t.
			for (int i =0; i < Menu.num; i++) {
				
				Menu.dicRec[i].getAll();
				 
				checkRecords2(WordRec.str,WordRec.str1,WordRec.str2,WordRec.str3,WordRec.str4,t);						
		    }	
			
			// sort the matches by their first field
			int j;
			// This is the same exchange sort as in the reading branch, but here the first field
			// holds the roman value stored by checkRecords2.
			for (j=1; j < synRec+1 ; j++){
				for (int l=j+1; l < synRec+1; l++){
			
			       syn[j].getAll();
			       String tempThaij = WordRec.str1;
			       String tempEngj = WordRec.str;
			       String tempRomanj = WordRec.str2;
			       String tempPhonj = WordRec.str3;
			       
			       syn[l].getAll();
			       String tempThail = WordRec.str1;
			       String tempEngl = WordRec.str;
			       String tempRomanl = WordRec.str2;
			       String tempPhonl = WordRec.str3;
			
			       if (tempEngj.compareTo(tempEngl) >  0 ) {
			
					syn[j]= new WordRec(tempEngl,tempThail,tempRomanl,tempPhonl,"");
					syn[l]= new WordRec(tempEngj,tempThaij,tempRomanj,tempPhonj,"");			
			       }
				}
			}	
						
			// Each match gives three rows, name, type and indented trans, which after
			// checkRecords2's reordering are the roman, phone and hiri values of the dictionary
			// record.
			String[] arrayList= new String[synRec*3];
			for (j =1; j < synRec+1; j++) {
			
				  arrayList[j*3-3]=syn[j].getName();
				  arrayList[j*3-2]=syn[j].getType();
				  arrayList[j*3-1]="   " + syn[j].getTrans();
			 }
						 
		  list2.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
	         R.layout.list_item, arrayList) {
     	
				public View getView(int position, View convertView, ViewGroup parent) {
					Typeface ital = Typeface.createFromAsset(getAssets(),"fonts/jomolhari.ttf" );
	    		
	                View v = super.getView(position, convertView, parent);
	                ((TextView)v).setTypeface(ital,Typeface.ITALIC);   
	                ((TextView)v).setTextColor(Color.BLACK);
	                ((TextView)v).setBackgroundColor(Color.LTGRAY);	                
	                return v;                    		
			    }
			});		    	 					
			}						
		});		
	}	
	
	/**
	 * A match is stored with its fields shifted: roman, phone and hiri become name, type and
	 * trans, and english and thai move to the last two slots. The guard stops adding once synRec
	 * reaches 499, the last index of syn.
	 */
	private static void checkRecords2(String english, String thai, String roman, String phone, String hiri, String t) {
		
		if (synRec > 498)
			return;
		if (t.equals(english) || t.equals(thai)){

			synRec ++;
			syn[synRec]= new WordRec(roman,phone,hiri,english,thai);
		}			
	}
	
	/**
	 * Matches on any of the last three fields. The stored name is the converted, trimmed first
	 * field, so a result looks like a history word row, while the other fields keep their
	 * positions.
	 */
	private static void checkRecords3(String english, String thai, String roman, String phone, String hiri, String t) {
		
		if (synRec > 498)
			return;
		if ((t.equals(hiri)) || (t.equals(roman)) || (t.equals(phone))){

			String s = english + "  ";
			s=TibConvert.convertUnicodeToPrecomposedTibetan(s).trim();
			
			synRec ++;
			syn[synRec]= new WordRec(s,thai,roman,phone,hiri);			
		}			
	}

}
