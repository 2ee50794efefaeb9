package dzo.jap.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Start screen. On its first start it loads the dictionary and the beginner list from the assets,
 * one record a line with the five WordRec fields tab-separated, and its three buttons open Dict,
 * Learn and Review. The quiz history lives in revRec[1..numrev-1].
 */
public class Menu extends Activity {

	public static WordRec[] dicRec;
	public static int num = 0;
	public static WordRec[] smallRec;
	public static int numl = 0;
	// Learn adds five records per question: room for 1000 questions after the unused slot 0.
	public static WordRec[] revRec = new WordRec[5001];
	public static int numrev = 1;

	Button dict;
	Button learn;
	Button review;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		if (dicRec == null) {
			dicRec = load("dictionary.txt");
			num = dicRec.length;
			smallRec = load("small.txt");
			numl = smallRec.length;
		}

		dict = (Button) findViewById(R.id.opendict);
		learn = (Button) findViewById(R.id.openlearn);
		review = (Button) findViewById(R.id.openreview);
		Typeface dzo = Typeface.createFromAsset(getAssets(), "fonts/jomolhari.ttf");
		dict.setTypeface(dzo);
		learn.setTypeface(dzo);
		review.setTypeface(dzo);

		dict.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Dict.class));
			}
		});
		learn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Learn.class));
			}
		});
		review.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Review.class));
			}
		});
	}

	private WordRec[] load(String file) {
		ArrayList<WordRec> records = new ArrayList<WordRec>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open(file), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.split("\t");
				records.add(new WordRec(f[0], f[1], f[2], f[3], f[4]));
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return records.toArray(new WordRec[records.size()]);
	}
}
