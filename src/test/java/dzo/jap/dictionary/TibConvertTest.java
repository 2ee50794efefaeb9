package dzo.jap.dictionary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TibConvertTest {

	private static String convert(String text) {
		return TibConvert.convertUnicodeToPrecomposedTibetan(text + "  ").trim();
	}

	@Test
	public void combinesDecomposedSequences() {
		// GA + subjoined HA, and subjoined DA + subjoined HA inside a word
		assertEquals("\u0F43", convert("\u0F42\u0FB7"));
		assertEquals("\u0F56\u0F74\u0F51\u0FA2", convert("\u0F56\u0F74\u0F51\u0FA1\u0FB7"));
		assertEquals("\u0F40\u0F73", convert("\u0F40\u0F71\u0F72"));
	}

	@Test
	public void takesTheLongestMatchOfThree() {
		assertEquals("\u0F77", convert("\u0FB2\u0F71\u0F80"));
		// a sequence at the very end of the text
		assertEquals("\u0F40\u0F77", TibConvert.convertUnicodeToPrecomposedTibetan("\u0F40\u0FB2\u0F71\u0F80"));
	}

	@Test
	public void leavesOtherTextAsItIs() {
		assertEquals("ཆུ་ཁ みず 水", convert("ཆུ་ཁ みず 水"));
		assertEquals("\u0F43", convert("\u0F43"));
		assertEquals("", convert(""));
	}
}
