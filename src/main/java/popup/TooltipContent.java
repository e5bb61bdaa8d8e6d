/*
 * Lets a tooltip wait to show until its content has loaded, through a plain callback.
 */
package popup;

/** Fills a tooltip's content before it shows. */
public interface TooltipContent {
    /** Calls back once the content is ready; a content that could not be filled does not call back. */
    void load(Callback callback);

    interface Callback {
        void run();
    }
}
