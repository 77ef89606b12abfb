/*
 * Converts between the check flags on search aggregation items, the display labels shown for them,
 * and the filter beans sent with a request. getLable reads checked items into labels. deleteLabel
 * sets the check flags again from a label list, which may now be shorter. getName matches each
 * label against the items once more and passes every match to getData, which builds a FiltersBean
 * and appends it. All three use the same mapping: the row index (0 to 4) and the integer type
 * choose either a DataMatchModel table indexed by the item's N minus one, a fixed string for
 * certain N codes, or N itself as the label.
 */
package data.micro.com.microdata.weight;

import data.micro.com.microdata.homepage.activity.ColumnSearchDetailActivity;
import data.micro.com.microdata.homepage.activity.SearchDetailActivity;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest.FiltersBean;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult.AggregationsBean;

import java.util.ArrayList;
import java.util.List;

import static data.micro.com.microdata.utils.DataMatchModel.*;

public class SeleteLabelUtil {

	/**
	 * Shared result of getLable. It is cleared at the start of each call and returned directly, so
	 * a list a caller kept from an earlier call changes when getLable runs again.
	 */
	private static List<String> list_label = new ArrayList<String>();
	/**
	 * Shared result of getName, filled by getData. Only getName clears it, so a direct call to
	 * getData appends to whatever the last getName call left.
	 */
	private static List<FiltersBean> list_filter = new ArrayList<FiltersBean>();
	private static String name ;

	// Builds the display labels of the checked items; type selects the lookup tables used per aggregation row
	public static List<String> getLable(int type, List<AggregationsBean> aggregations) {


		// Reusing the static list means the returned object is the same on every call.
		list_label.clear();
		// The row index y picks the table. Rows at index 5 and above never produce a label, and a
		// type not listed for a row adds nothing for its checked items.
		for (int y = 0; y < aggregations.size(); y++) {
			for (int z = 0; z < aggregations.get(y).getItems().size(); z++) {

				// Only checked items contribute, and labels come out in row order, then item order
				// within a row.
				if (aggregations.get(y).getItems().get(z).isIscheck()) {
					if (y == 0) {
						if (type == 1) {
							// N is a 1-based code: with type 1, N "2" reads
							// MainFilingHuShen_TRPE[1]. N must parse as an integer from 1 to the
							// table length, or parseInt or the array access throws.
							list_label.add(MainFilingHuShen_TRPE[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);

						} else if (type == 12
								|| type == 5
								|| type == 10) {
							// For these types the first row's N is already display text and is
							// used unchanged.
							list_label.add(aggregations.get(y).getItems().get(z).getN());

						} else if (type == 2) {

							list_label.add(MainFilingThreedBoard_Type[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						} else if (type == 3) {

							list_label.add(MainFilingHKChinese_TRPE[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						} else if (type == 4) {

							list_label.add(MainFilingHKEnglish_TRPE[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						} else if (type == 9) {

							list_label.add(MainFilingBondMarketType[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						} else if (type == 8) {

							list_label.add(LawsRegulations_Type[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}
					} else if (y == 1) {
						if (type == 1) {
							list_label.add(MainFilingHuShen_Address[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);

						}else if (type == 12) {
							// The type 12 second row knows only codes 40 and 30, each mapped to a
							// fixed label. Any other checked N in that row is skipped without a
							// label.
							if(aggregations.get(y).getItems().get(z).getN().equals("40")){
								list_label.add("监管文件");
							}
							if(aggregations.get(y).getItems().get(z).getN().equals("30")){
								list_label.add("预披露");
							}
						}

						else if (type == 2) {
							list_label.add(MainFilingHuShen_Address[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						} else if (type == 3
								|| type == 4
								|| type == 5
								|| type == 9
								|| type == 8
								|| type == 10) {
							// These types carry their second-row labels in N directly.
							list_label.add(aggregations.get(y).getItems().get(z).getN());
						}
					} else if (y == 2) {
						if(type==1
								|| type==2
								|| type==9
								|| type==5
								|| type==10){
							// For these types the third row's N is itself the label.
							list_label.add(aggregations.get(y).getItems().get(z).getN());
						}else if(type==3){
							// The HK types use the Chinese or English industry table, indexed by N
							// minus one like the other tables.
							list_label.add(HKChinese_Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}else if(type==4){
							list_label.add(HKEnglish_Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}else if(type == 8) {
							list_label.add(LawsRegulations_Address[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}
					} else if (y == 3) {
						if(type==1
								|| type==2){
							// Types 1 and 2 share the one Industry_Statistics table for the fourth
							// row.
							list_label.add(Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}else if(type == 9
								|| type==5
								|| type==10){

							list_label.add(aggregations.get(y).getItems().get(z).getN());
						}else if(type==3){

							// Code 99 lies outside the announcement table and maps to a fixed
							// application label. Every other N is a 1-based index, so N "99" never
							// reaches the array.
							if(Integer.parseInt(aggregations.get(y).getItems().get(z).getN())==99){
								list_label.add("申請版本");
							}else
								list_label.add(MainFilingHKChinese_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}else if(type==4){
							if(Integer.parseInt(aggregations.get(y).getItems().get(z).getN())==99){
								list_label.add("Application Proof");
							}else
								list_label.add(MainFilingHKEnglish_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
						}
					} else if (y == 4) {

						// Codes 40 and 30 are tested first because they have fixed labels. Other
						// codes are looked up only while N is at most the table length: with 10
						// entries, N "10" reads index 9 and N "11" adds nothing. A non-numeric N
						// other than 40 or 30 still throws in parseInt.
						if (type == 1){
							if(aggregations.get(y).getItems().get(z).getN().equals("40")){
								list_label.add("监管文件");
							}else
							if(aggregations.get(y).getItems().get(z).getN().equals("30")){
								list_label.add("预披露");
							}else if(Integer.parseInt(aggregations.get(y).getItems().get(z).getN())<MainFilingHuShen_Announce.length+1){

								list_label.add(MainFilingHuShen_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
							}
						}
						// Same scheme as type 1, but the guard is N below the table length. With
						// 10 entries, N "9" (index 8) is the highest code that yields a label.
						if(type == 2){
							if(aggregations.get(y).getItems().get(z).getN().equals("40")){
								list_label.add("监管文件");
							}else
							if(aggregations.get(y).getItems().get(z).getN().equals("30")){
								list_label.add("预披露");
							}else if(Integer.parseInt(aggregations.get(y).getItems().get(z).getN())<MainFilingThreedBoard_Announce.length){

								list_label.add(MainFilingThreedBoard_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1]);
							}
						}
						// For these types the fifth row's N is the label.
						if(type==9
								|| type==10){
							list_label.add(aggregations.get(y).getItems().get(z).getN());
						}
					}

				}
			}


		}

		// Callers receive the shared list itself, not a copy.
		return list_label;
	}

	// Re-marks as checked only the items whose label is still in the given list
	public static void deleteLabel(int type,List<AggregationsBean> aggregations, List<String> list) {

		// The label list decides the result. Each item is unchecked first and checked again only
		// when some label equals the label getLable would build for it, so an empty list leaves
		// every item unchecked.
		for (int a = 0; a < aggregations.size(); a++) {
			for (int b = 0; b < aggregations.get(a).getItems().size(); b++) {
				// Clearing before the inner loop is what drops items whose label has been removed
				// from the list. Setting true more than once for duplicate labels has no further
				// effect.
				aggregations.get(a).getItems().get(b).setIscheck(false);
				for (int c = 0; c < list.size(); c++) {
					if (a == 0) {
						//hushen
						if (type == 1) {
							// Unlike getLable, this lookup runs for every item, checked or not, so
							// every N in these rows must be a valid 1-based index for its table.
							if (list.get(c).equals(MainFilingHuShen_TRPE[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}

						} else if (type == 12
								|| type == 5
								||type == 10) {
							// The label is compared with N directly, which mirrors getLable for
							// these types.
							if (list.get(c).equals(aggregations.get(a).getItems().get(b).getN())) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}

						} else if (type == 2) {
							if (list.get(c).equals(MainFilingThreedBoard_Type[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						} else if (type == 3) {
							if (list.get(c).equals(MainFilingHKChinese_TRPE[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						} else if (type == 4) {
							if (list.get(c).equals(MainFilingHKEnglish_TRPE[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						} else if (type == 9) {
							if (list.get(c).equals(MainFilingBondMarketType[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						} else if (type == 8) {
							if (list.get(c).equals(LawsRegulations_Type[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}
					} else if (a == 1) {
						if (type == 1) {
							if (list.get(c).equals(MainFilingHuShen_Address[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else if (type == 12) {
							// Each fixed label checks only the item with its matching code, so
							// "监管文件" can never check the item with code 30.
							if (list.get(c).equals("监管文件")) {
								if(aggregations.get(a).getItems().get(b).getN().equals("40")) {
									aggregations.get(a).getItems().get(b).setIscheck(true);
								}
							}
							if (list.get(c).equals("预披露")) {
								if(aggregations.get(a).getItems().get(b).getN().equals("30")) {
									aggregations.get(a).getItems().get(b).setIscheck(true);
								}
							}
						}

						else if (type == 2) {
							if (list.get(c).equals(MainFilingHuShen_Address[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						} else if (type == 3
								|| type == 4
								|| type == 5
								|| type == 9
								|| type == 8
								|| type == 10) {
							// Labels that are N itself are matched by plain string equality.
							if (list.get(c).equals(aggregations.get(a).getItems().get(b).getN())) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}
					} else if (a == 2) {
						if(type==1
								|| type==2
								|| type==9
								|| type==5
								|| type==10){
							// Same direct comparison for the third row.
							if (list.get(c).equals(aggregations.get(a).getItems().get(b).getN())) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else if(type==3){
							if (list.get(c).equals(HKChinese_Industry_Statistics[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else if(type==4){
							if (list.get(c).equals(HKEnglish_Industry_Statistics[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else  if(type == 8) {
							if (list.get(c).equals(LawsRegulations_Address[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}
					} else if (a == 3) {
						if(type==1
						|| type==2){
							// The fourth row of types 1 and 2 is checked against the shared
							// industry table.
							if (list.get(c).equals(Industry_Statistics[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else if(type == 9
								|| type==5
								|| type==10){
							if (list.get(c).equals(aggregations.get(a).getItems().get(b).getN())) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else if(type==3){
							// Code 99 is matched only against its fixed label, so the array is
							// never read with index 98.
							if(Integer.parseInt(aggregations.get(a).getItems().get(b).getN())==99){
								if(list.get(c).equals("申請版本"))
									aggregations.get(a).getItems().get(b).setIscheck(true);
							}else if (list.get(c).equals(MainFilingHKChinese_Announce[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}else if(type==4){
							if(Integer.parseInt(aggregations.get(a).getItems().get(b).getN())==99){
								if(list.get(c).equals("Application Proof"))
									aggregations.get(a).getItems().get(b).setIscheck(true);
							}else if (list.get(c).equals(MainFilingHKEnglish_Announce[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}
					} else if (a == 4) {
						if (type == 1){
							// A label matches code 40 or 30 only through its fixed text. Otherwise
							// the table lookup runs under the same bound as in getLable, so the
							// same codes are reachable in both directions.
							if(list.get(c).equals("监管文件")
									&& aggregations.get(a).getItems().get(b).getN().equals("40")){
								aggregations.get(a).getItems().get(b).setIscheck(true);
							}else if(list.get(c).equals("预披露")
									&& aggregations.get(a).getItems().get(b).getN().equals("30")){
								aggregations.get(a).getItems().get(b).setIscheck(true);
							}else if(Integer.parseInt(aggregations.get(a).getItems().get(b).getN())<MainFilingHuShen_Announce.length+1){
								if (list.get(c).equals(MainFilingHuShen_Announce[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

									aggregations.get(a).getItems().get(b).setIscheck(true);
								}
							}

						}
						// Uses the tighter bound of the type 2 branch in getLable, keeping the two
						// methods consistent.
						if(type == 2){
							if(list.get(c).equals("监管文件")
									&& aggregations.get(a).getItems().get(b).getN().equals("40")){
								aggregations.get(a).getItems().get(b).setIscheck(true);
							}else if(list.get(c).equals("预披露")
									&& aggregations.get(a).getItems().get(b).getN().equals("30")){
								aggregations.get(a).getItems().get(b).setIscheck(true);
							}else if(Integer.parseInt(aggregations.get(a).getItems().get(b).getN())<MainFilingThreedBoard_Announce.length){
								if (list.get(c).equals(MainFilingThreedBoard_Announce[Integer.parseInt(aggregations.get(a).getItems().get(b).getN()) - 1])) {

									aggregations.get(a).getItems().get(b).setIscheck(true);
								}
							}
						}
						if(type==9
								|| type==10){
							// Direct comparison for the fifth row of types 9 and 10.
							if (list.get(c).equals(aggregations.get(a).getItems().get(b).getN())) {

								aggregations.get(a).getItems().get(b).setIscheck(true);
							}
						}
					}


				}
			}


		}

	}

	// Turns the selected labels back into request filters
	public static List<FiltersBean> getName(List<String> list_, int type,List<AggregationsBean> aggregations) {
		// Cleared here only; getData does the appending.
		list_filter.clear();
		// Labels form the outermost loop, so filters come out in label-list order. A label equal
		// to the computed labels of items in several rows produces one filter for each match.
		for (int i = 0; i < list_.size(); i++) {
			for (int y = 0; y < aggregations.size(); y++) {
				for (int z = 0; z < aggregations.get(y).getItems().size(); z++) {
					// A new bean is made for each item, but it reaches list_filter only if getData
					// is called, so beans for unmatched items are dropped.
					FiltersBean bean = new FiltersBean();
					if (y == 0) {
						if (type == 1) {
							if (list_.get(i).equals(MainFilingHuShen_TRPE[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								// Each call passes the matched label, the item's raw N code and
								// the row's aggKey. getData uses these to pick the value and the
								// field.
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}

						} else if (type == 12
								|| type == 5
								||type == 10) {
							// For these types the label and the code are the same string.
							if (list_.get(i).equals(aggregations.get(y).getItems().get(z).getN())) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}
						} else if (type == 2) {
							if (list_.get(i).equals(MainFilingThreedBoard_Type[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}
						} else if (type == 3) {
							if (list_.get(i).equals(MainFilingHKChinese_TRPE[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}
						} else if (type == 4) {
							if (list_.get(i).equals(MainFilingHKEnglish_TRPE[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}
						} else if (type == 9) {
							if (list_.get(i).equals(MainFilingBondMarketType[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}
						} else if (type == 8) {
							if (list_.get(i).equals(LawsRegulations_Type[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());

							}
						}
					} else if (y == 1) {
						if (type == 1) {
							// Second-row labels for types 1 and 2 come from the address table, so
							// N must be a valid index into it.
							if (list_.get(i).equals(MainFilingHuShen_Address[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}else if (type == 12) {

							if(list_.get(i).equals("监管文件")){
								if(aggregations.get(y).getItems().get(z).getN().equals("40")){
									// The label and value are passed as literals equal to what the
									// two checks just confirmed.
									getData(bean, aggregations,y, z, "监管文件", "40",type,aggregations.get(y).getAggKey());
								}
							}
							if(list_.get(i).equals("预披露")){
								if(aggregations.get(y).getItems().get(z).getN().equals("30")){
									getData(bean, aggregations,y, z, "预披露", "30",type,aggregations.get(y).getAggKey());
								}
							}
						}
						else if (type == 2) {
							if (list_.get(i).equals(MainFilingHuShen_Address[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						} else if (type == 3
								|| type == 4
								|| type == 5
								|| type == 9
								|| type == 8
								|| type == 10) {
							// When N is the label, getData receives the same string as both label
							// and value.
							if (list_.get(i).equals(aggregations.get(y).getItems().get(z).getN())) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}
					} else if (y == 2) {
						if(type==1
								|| type==2
								|| type==9
								|| type==5
								|| type==10){
							if (list_.get(i).equals(aggregations.get(y).getItems().get(z).getN())) {
								// N is passed as the label here; it equals list_.get(i) because
								// the test just compared them.
								getData(bean, aggregations,y, z, aggregations.get(y).getItems().get(z).getN(), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}else if(type==3){
							if (list_.get(i).equals(HKChinese_Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}else if(type==4){
							if (list_.get(i).equals(HKEnglish_Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}else if(type == 8) {
							if (list_.get(i).equals(LawsRegulations_Address[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}

						}
					} else if (y == 3) {
						if(type==1
								|| type==2){
							if (list_.get(i).equals(Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								// The table entry passed as the label is the same string that just
								// matched list_.get(i).
								getData(bean, aggregations,y, z, Industry_Statistics[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1], aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}else if(type == 9
								|| type==5
								|| type==10){
							if (list_.get(i).equals(aggregations.get(y).getItems().get(z).getN())) {
								// As above, N doubles as both label and value for these types.
								getData(bean, aggregations,y, z, aggregations.get(y).getItems().get(z).getN(), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}else if(type==3){
							// 99 is the application proof entry
							if (Integer.parseInt(aggregations.get(y).getItems().get(z).getN())==99) {
								if (list_.get(i).equals("申請版本")) {
									// The value sent for this label is the raw code "99".
									getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
								}
							}else if(list_.get(i).equals(MainFilingHKChinese_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations, y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(), type, aggregations.get(y).getAggKey());
							}
						}else if(type==4){
							if (Integer.parseInt(aggregations.get(y).getItems().get(z).getN())==99) {
								if (list_.get(i).equals("Application Proof")) {
									getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
								}
							}else if (list_.get(i).equals(MainFilingHKEnglish_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}
					} else if (y == 4) {

						if (type == 1){
							// The fixed labels are checked together with their codes, so one label
							// cannot match the item of the other code.
							if(aggregations.get(y).getItems().get(z).getN().equals("40")&&list_.get(i).equals("监管文件")){
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}else
						if(aggregations.get(y).getItems().get(z).getN().equals("30")&&list_.get(i).equals("预披露")){
							getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
						}else if(Integer.parseInt(aggregations.get(y).getItems().get(z).getN())<MainFilingHuShen_Announce.length+1){

							// The bound before this lookup keeps it in step with getLable and
							// deleteLabel for type 1.
							if (list_.get(i).equals(MainFilingHuShen_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}
						}
						if(type == 2){

							if(aggregations.get(y).getItems().get(z).getN().equals("40")&&list_.get(i).equals("监管文件")){
								getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}else
								if(aggregations.get(y).getItems().get(z).getN().equals("30")&&list_.get(i).equals("预披露")){
									getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
								}else if(Integer.parseInt(aggregations.get(y).getItems().get(z).getN())<MainFilingThreedBoard_Announce.length){

									if (list_.get(i).equals(MainFilingThreedBoard_Announce[Integer.parseInt(aggregations.get(y).getItems().get(z).getN()) - 1])) {
										// The type 2 bound matches the other two methods, so a
										// label they cannot produce is never turned into a filter.
										getData(bean, aggregations,y, z, list_.get(i), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
									}
								}
						}
						if(type==9
								|| type==10){
							if (list_.get(i).equals(aggregations.get(y).getItems().get(z).getN())) {
								// The fifth row of types 9 and 10 uses N as both label and value.
								getData(bean, aggregations,y, z,  aggregations.get(y).getItems().get(z).getN(), aggregations.get(y).getItems().get(z).getN(),type,aggregations.get(y).getAggKey());
							}
						}
					}
				}
			}
		}
		// Returns the shared static list, so the next getName call empties the list a caller
		// holds.
		return list_filter;
	}

	// Fills the filter and looks up its field name from the activity's field map
	public static void getData(FiltersBean bean,List<AggregationsBean> aggregations,int y, int z, String name, String value, int type, String key) {
		// Every bean built here is marked as selected with the string "true".
		bean.setIsSelect("true");
		bean.setLabel(name);
		// key is the row's aggKey at every call site, and it must not be null because equals runs
		// on it. For these three keys the filter value is the display label rather than the code:
		// a region item with label L and N "3" sends L, while other rows send "3".
		if(key.equals("parentIndustry")||key.equals("region")||key.equals("province")){
			bean.setValue(name);
		}else
		bean.setValue(value);

		  // Type 10 takes field names from ColumnSearchDetailActivity.sectorCodes, and every other
		  // type from SearchDetailActivity.aggregationIds. If no key equals the row's aggKey, the
		  // field stays unset.
		  if (type == 10) {
			  // Scanning keySet with equals selects the same entry a direct lookup by aggKey
			  // would.
			  for (String add: ColumnSearchDetailActivity.sectorCodes.keySet()) {
				  	if(aggregations.get(y).getAggKey().equals(add)){
						bean.setField(ColumnSearchDetailActivity.sectorCodes.get(add));
					}
			  }
		}else
			  for (String add: SearchDetailActivity.aggregationIds.keySet()) {
			 // The match is by exact string equality on the aggKey, as in the type 10 branch.
			 if(aggregations.get(y).getAggKey().equals(add)){
				 bean.setField(SearchDetailActivity.aggregationIds.get(add));
			 }

		  }

	// The bean goes into the shared list that getName returns, so the result grows by one bean for
	// each match found.
	list_filter.add(bean);
	}
}
