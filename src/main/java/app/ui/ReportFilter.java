/*
 * Picks reports from a listing for one filter type and returns open reports before closed ones,
 * each in listing order. Open reports match on reply count. Closed reports are included only for
 * the all-reports and closed-reports filters.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

import R5.AssetCategory;
import game.proto.ReportProto.Report;
import game.proto.ReportProto.ReportList;

/**
 * Filters reports.
 */
public class ReportFilter {
	public enum ReportFilterType implements AssetCategory {
		/**
		 * Each constant gives the shared type name "FilterType" and its own label as its name.
		 */
		ALL_REPORTS("allReports"),
		OPENED_ANSWERED_REPORTS("openedAnsweredReports"),
		OPENED_UNANSWERED_REPORTS("openedUnansweredReports"),
		CLOSED_REPORTS("closedReports");

		private final String label;

		ReportFilterType (String name) {
			label = name;
		}

		@Override
		public String getTypeName () {
			return "FilterType";
		}

		@Override
		public String getName () {
			return label;
		}

	}

	public static Array<Report> filterReports(ReportList.Listing listing, ReportFilterType filter) {
		Array<Report> list = new Array<>();
		
		for (Report report : listing.getOpenReportsList()) {
			if (matchesAnswerState(report, filter))
				list.add(report);
		}

		for (Report report : listing.getClosedReportsList())
			if (includesClosed(report, filter))
				list.add(report);

		return list;
	}

	private static boolean includesClosed(Report report, ReportFilterType filter) {
		return filter == ReportFilterType.CLOSED_REPORTS || filter == ReportFilterType.ALL_REPORTS;
	}

	/**
	 * An open report with exactly one reply counts as unanswered, and one with more than one reply
	 * counts as answered. The closed filter falls through to false, so it keeps no open reports. A
	 * report with zero replies matches only ALL_REPORTS.
	 */
	private static boolean matchesAnswerState(Report report, ReportFilterType filter) {
		switch (filter) {
			case ALL_REPORTS:
				return true;
			case OPENED_UNANSWERED_REPORTS:
				return report.getReplyCount() == 1;
			case OPENED_ANSWERED_REPORTS:
				return report.getReplyCount() > 1;
		}

		return false;
	}

}
