/*
 * Plain holder types for flags. A Group lists the entries that feed one flag, and each Entry
 * records the bracket kind it came from, its value, and whether and when it expires. Entry is
 * immutable once built.
 */
package flags;

import java.util.List;

import e5.Flags.Flag.Bracket;

public class FlagProtos {
    /** The entries that set one flag. */
    public static class Group {
        private final List<Entry> entries;

        public Group(List<Entry> entries) {
            // Keeps the list it is given, not a copy, so later changes to that list show through
            // getEntries.
            this.entries = entries;
        }

        public List<Entry> getEntries() {
            return entries;
        }

        /** One source of the flag, with its value; a temporary one ends at expiresAt (epoch millis). */
        public static class Entry {
            private final Bracket.Kind source;
            private final int value;
            private final boolean temporary;
            private final long expiresAt;

            public Entry(Bracket.Kind source, int value, boolean temporary, long expiresAt) {
                this.source = source;
                this.value = value;
                this.temporary = temporary;
                this.expiresAt = expiresAt;
            }

            public Bracket.Kind getSource() {
                return source;
            }

            public int getValue() {
                return value;
            }

            public boolean isTemporary() {
                return temporary;
            }

            public long getExpiresAt() {
                return expiresAt;
            }
        }
    }
}
