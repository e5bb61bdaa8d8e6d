/*
 * Nests a chapter stage, holding only its fixed title key, inside Storyline and Chapter, which add
 * nothing but naming.
 */
package story;

public class Storyline {
    public static class Chapter {
        /** A stage of a storyline chapter; its title is a key of the content bundle. */
        public static class Stage {
            private final String title;

            public Stage(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
