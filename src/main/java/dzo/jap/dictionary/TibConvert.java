package dzo.jap.dictionary;

import java.text.Normalizer;
import java.util.HashMap;

/**
 * Turns decomposed Tibetan into the precomposed characters that Unicode has for it. Each sequence
 * of two or three characters that is the decomposition of one character of the Tibetan block
 * becomes that character, the longest match first; all other text is copied unchanged. Callers
 * pad the text with two spaces and trim the result.
 */
public class TibConvert {

	private static final HashMap<String, Character> precomposed = new HashMap<String, Character>();

	static {
		for (char c = '\u0F00'; c <= '\u0FFF'; c++) {
			String parts = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKD);
			if (parts.length() > 1)
				precomposed.put(parts, c);
		}
	}

	public static String convertUnicodeToPrecomposedTibetan(String text) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			int len = Math.min(3, text.length() - i);
			while (len > 1 && !precomposed.containsKey(text.substring(i, i + len)))
				len--;
			if (len > 1)
				out.append(precomposed.get(text.substring(i, i + len)).charValue());
			else
				out.append(text.charAt(i));
			i += len;
		}
		return out.toString();
	}
}
