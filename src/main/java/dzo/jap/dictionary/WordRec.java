/*
 * Holds one dictionary or history entry as five strings. getAll publishes lower-cased copies of
 * them into shared static fields, which callers read right after the call.
 */
package dzo.jap.dictionary;

public class WordRec {

    private String english;
  	private String thai;
  	private String roman;
  	private String phonetic;
  	private String hirigana;
  	
  	
  	/**
  	 * These are the shared output of getAll and are overwritten by each call; str to str4 follow
  	 * the field order english, thai, roman, phonetic, hirigana.
  	 */
  	public static String str;
  	public static String str1;
  	public static String str2;
  	public static String str3;
  	public static String str4;

  	
  	/**
  	 * Fields are assigned by position only, and Review.checkRecords2 passes values in a different
  	 * order than the parameter names suggest.
  	 */
  	public void setWordRec(String name, String type, String trans, String phone,  String hiri) {
  		
  		this.english = name;
  		this.thai = type;
  		this.roman = trans;
  		this.phonetic = phone;
  		this.hirigana= hiri;
  	}

  	public WordRec(String english, String thai, String roman, String phonetic, String hirigana) {

  		setWordRec(english,thai,roman,phonetic,hirigana);
  	}

     public String getName() {
    	 	
         return english;
     }
     
     public String getType() {
    	 	
         return thai;
     }
     
     public String getTrans() {
    	 	
        return roman;
     }
     
     public String getPhon() {
  	 	
        return phonetic;
     }
     
     public String gethiri() {
    	 	
        return hirigana;
     }
     
     // copies all fields, lower-cased, into the shared static strings
     public void getAll() {
   	 	
    	 // toLowerCase is called on every field, so a null field makes getAll throw
    	 // NullPointerException.
    	 str = english.toLowerCase();
    	 str1 = thai.toLowerCase();
    	 str2 = roman.toLowerCase();
    	 str3 = phonetic.toLowerCase();
    	 str4 = hirigana.toLowerCase();        
     }
}
