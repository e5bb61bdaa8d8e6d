/*
 * Helper for trimming hyphenated names.
 */
package app.ui;

/**
 * Contains helper methods for names.
 */
public class NameUtils {
	public static String lastSegment (String name) {
		if (name.startsWith("test")) {
			return name;
		}
		// Returns the segment after the last hyphen; for example, "a-b-c" gives "c". Names that
		// start with "test" or contain no hyphen come back whole. Because split drops trailing
		// empty strings, "abc-" gives "abc".
		String[] segments = name.split("-");
		
		return segments[segments.length - 1];
	}

}
