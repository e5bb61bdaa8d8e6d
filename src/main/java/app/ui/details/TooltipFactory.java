/*
 * Wraps a details table in a Tooltip. When the tooltip refreshes its content, the table reloads
 * and the tooltip's callback is passed through as the table's callback. The three variants differ
 * only in the extra float given to Tooltip: none, 2.1 or 5.25. What that number controls is up to
 * Tooltip.
 */
package app.ui.details;

import popup.Tooltip;
import popup.TooltipContent;

public class TooltipFactory {

	private static void refreshDefault(DetailsTable<?> detailsTable, TooltipContent.Callback callback) {
		// callback::run turns the tooltip's callback into a DetailsTable.Callback. It runs only
		// when the table's loader returns content.
		detailsTable.refresh(callback::run);
	}

	public static Tooltip tooltipDefault(DetailsTable<?> detailsTable) {
		return new Tooltip(detailsTable, callback -> refreshDefault(detailsTable, callback));
	}

	private static void refreshDelayed(DetailsTable<?> detailsTable, TooltipContent.Callback callback) {
		detailsTable.refresh(callback::run);
	}

	public static Tooltip tooltipDelayed(DetailsTable<?> detailsTable) {
		// Builds the same tooltip as tooltipDefault, but passes 2.1 to Tooltip.
		return new Tooltip(detailsTable, callback -> refreshDelayed(detailsTable, callback), 2.1f);
	}

	private static void refreshSlow(DetailsTable<?> detailsTable, TooltipContent.Callback callback) {
		detailsTable.refresh(callback::run);
	}

	public static Tooltip tooltipSlow(DetailsTable<?> detailsTable) {
		// Builds the same tooltip as tooltipDefault, but passes 5.25 to Tooltip.
		return new Tooltip(detailsTable, callback -> refreshSlow(detailsTable, callback), 5.25f);
	}

}
