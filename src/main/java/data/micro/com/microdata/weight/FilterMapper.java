/*
 * Translates between the checked items of a search result's aggregation groups and the filter list
 * of a search request, in both directions. buildFilters walks the groups by position and, for each
 * checked item, picks a label, a field code and a value by group index and website id, either
 * copying the item's n or looking text up in per-site arrays in Constants at index n minus one.
 * syncChecks runs the other way: it clears every item's check and sets it again when a passed-in
 * filter carries the label, and sometimes the field, that item would produce. Only group positions
 * 0 to 4 have any mapping, so later groups never yield filters and always end unchecked.
 * buildFilters fills and returns one static list shared by all calls, so each call replaces what
 * the previous call returned.
 */
package data.micro.com.microdata.weight;

import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest;
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResult;
import data.micro.com.microdata.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Used only through its static methods, and its only state is the list below.
 */
public class FilterMapper {

    /**
     * Reused by every buildFilters call: it is cleared at the start and returned at the end, so a
     * caller still holding an earlier result sees it emptied and refilled. In syncChecks the
     * parameter named filters shadows this field, so that method reads only the list its caller
     * passes.
     */
    private static List<SearchMainFilingRequest.FiltersBean> filters = new ArrayList<>();

    // 把选中的聚合项转换为筛选条件
    public static List<SearchMainFilingRequest.FiltersBean> buildFilters(int websiteId,
                                                                         List<SearchMainFilingResult.AggregationsBean> aggregationsBeansList) {
        // Clearing first keeps the result limited to this call's input; without it, filters from
        // earlier calls would accumulate. If a later step throws, the list keeps whatever was
        // added before the exception.
        filters.clear();

        // i1 is the group's position in the list, not an id. Each branch below assumes a fixed
        // group order per site, so inserting or reordering a group changes which mapping every
        // later group gets.
        for (int i1 = 0; i1 < aggregationsBeansList.size(); i1++) {
            // A group with null items is skipped. Later groups are still scanned for checked
            // items.
            if (aggregationsBeansList.get(i1).getItems() == null) {
                continue;
            }
            // Items are read in list order and each checked item adds at most one filter, so the
            // result follows group order, then item order. Two checked items with the same n give
            // two identical filters, because nothing removes duplicates.
            for (int i2 = 0; i2 < aggregationsBeansList.get(i1).getItems().size(); i2++) {

                // A checked item adds nothing when no branch below matches its group and site, for
                // example a site id not named in that group's branches, or any group at index 5 or
                // above.
                if (aggregationsBeansList.get(i1).getItems().get(i2).isIscheck()) {
                    // A fresh bean is made for every checked item but only added inside a matching
                    // branch, so unmatched beans are simply dropped.
                    SearchMainFilingRequest.FiltersBean filtersBean = new SearchMainFilingRequest.FiltersBean();
                    // Group 0: sites 1, 2, 3, 4, 8 and 9 turn n into text through their own label
                    // arrays with field "1"; site 12 uses the raw n; sites 5 and 10 use the raw n
                    // only when its count is nonzero.
                    if (i1 == 0) {
                        if (websiteId == 1) {
                            // n is a 1-based position in the label array: n "3" parses to 3 and
                            // reads index 2, the third label. An n of "0" or one greater than the
                            // array length throws ArrayIndexOutOfBoundsException, and a
                            // non-numeric n throws NumberFormatException. Either aborts the whole
                            // build. The value keeps the raw n, while the label carries the
                            // readable text.
                            filtersBean.setLabel(Constants.site1Group0Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("1");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 12 ) {
                            // For site 12, label and value are both the raw n, and the field is
                            // "4".
                            filtersBean.setLabel((aggregationsBeansList.get(i1).getItems().get(i2).getN()));
                            if (websiteId == 12) {
                                filtersBean.setField("4");
                            }
                            if (websiteId == 5) {
                                filtersBean.setField("3");
                            }
                            if (websiteId == 10) {
                                filtersBean.setField("2");
                            }
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 5 || websiteId == 10) {
                            // Sites 5 and 10 skip a checked item whose count c is 0, so an option
                            // with no hits never becomes a filter. Otherwise label and value are
                            // the raw n, with field "3" for site 5 and "2" for site 10.
                            if (aggregationsBeansList.get(i1).getItems().get(i2).getC() != 0) {
                                filtersBean.setLabel((aggregationsBeansList.get(i1).getItems().get(i2).getN()));
                                if (websiteId == 12) {
                                    filtersBean.setField("4");
                                }
                                if (websiteId == 5) {
                                    filtersBean.setField("3");
                                }
                                if (websiteId == 10) {
                                    filtersBean.setField("2");
                                }
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            }
                        } else if (websiteId == 2) {
                            // Same rule as site 1, but with site 2's array; syncChecks requires
                            // field "1" for this site when it restores the check.
                            filtersBean.setLabel(Constants.site2Group0Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("1");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 3) {
                            filtersBean.setLabel(Constants.site3Group0Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("1");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 4) {
                            filtersBean.setLabel(Constants.site4Group0Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("1");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 9) {
                            filtersBean.setLabel(Constants.site9Group0Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("1");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 8) {
                            filtersBean.setLabel(Constants.site8Group0Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("1");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        }
                    } else if (i1 == 1) {
                        if (websiteId == 1) {
                            // In group 1, sites 1 and 2 store the looked-up text as both label and
                            // value, with field "5". For example, n "2" gives group1Labels[1] in
                            // both, so the n code itself is not sent.
                            filtersBean.setLabel(Constants.group1Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("5");
                            filtersBean.setValue(Constants.group1Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filters.add(filtersBean);
                        } else if (websiteId == 12) {
                            // Site 12 in group 1 keeps only items with a nonzero count whose n is
                            // exactly "40" or "30". Each gets a fixed label and field "2", and any
                            // other n is dropped even when checked. The test is a string
                            // comparison, so "040" does not match.
                            if (aggregationsBeansList.get(i1).getItems().get(i2).getC() != 0) {
                                if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("40")) {/*监管文件*/
                                    filtersBean.setLabel("监管文件");
                                    filtersBean.setField("2");
                                    filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                    filters.add(filtersBean);
                                }
                                if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("30")) {/*预披露*/
                                    filtersBean.setLabel("预披露");
                                    filtersBean.setField("2");
                                    filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                    filters.add(filtersBean);
                                }
                            }
                        } else if (websiteId == 2) {
                            filtersBean.setLabel(Constants.group1Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("5");
                            filtersBean.setValue(Constants.group1Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filters.add(filtersBean);
                        } else if (websiteId == 3 || websiteId == 4 || websiteId == 5 || websiteId == 9
                                || websiteId == 8 || websiteId == 10) {
                            // Sites 3, 4, 5, 8, 9 and 10 send the raw n as both label and value.
                            // Only the field code differs: "4" for 3, 4 and 5, "8" for 9, "3" for
                            // 8 and "1" for 10.
                            filtersBean.setLabel((aggregationsBeansList.get(i1).getItems().get(i2).getN()));
                            if (websiteId == 3 || websiteId == 4 || websiteId == 5) {
                                filtersBean.setField("4");
                            }
                            if (websiteId == 9) {
                                filtersBean.setField("8");
                            }
                            if (websiteId == 8) {
                                filtersBean.setField("3");
                            }
                            if (websiteId == 10) {
                                filtersBean.setField("1");
                            }
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        }
                    } else if (i1 == 2) {
                        if (websiteId == 1 || websiteId == 2 || websiteId == 9 || websiteId == 5 || websiteId == 10) {
                            // Group 2 uses the raw n for these five sites. The field is "4" for 1
                            // and 2, "7" for 9, "2" for 5 and "3" for 10.
                            filtersBean.setLabel((aggregationsBeansList.get(i1).getItems().get(i2).getN()));
                            if (websiteId == 1 || websiteId == 2) {
                                filtersBean.setField("4");
                            }
                            if (websiteId == 9) {
                                filtersBean.setField("7");
                            }
                            if (websiteId == 5) {
                                filtersBean.setField("2");
                            }
                            if (websiteId == 10) {
                                filtersBean.setField("3");
                            }
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 3) {
                            // Sites 3, 4 and 8 store the looked-up text as both label and value in
                            // group 2, unlike group 0 where the value stays n. The field is "3"
                            // for sites 3 and 4 and "2" for site 8, and the same 1-based index
                            // rule and exceptions apply.
                            filtersBean.setLabel(Constants.site3Group2Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("3");
                            filtersBean.setValue(Constants.site3Group2Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filters.add(filtersBean);
                        } else if (websiteId == 4) {
                            filtersBean.setLabel(Constants.site4Group2Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("3");
                            filtersBean.setValue(Constants.site4Group2Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filters.add(filtersBean);
                        } else if (websiteId == 8) {
                            filtersBean.setLabel(Constants.site8Group2Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("2");
                            filtersBean.setValue(Constants.site8Group2Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filters.add(filtersBean);
                        }
                    } else if (i1 == 3) {
                        if (websiteId == 1 || websiteId == 2) {
                            // Group 3 for sites 1 and 2 stores text from group3Labels as both
                            // label and value, with field "3".
                            filtersBean.setLabel(Constants.group3Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filtersBean.setField("3");
                            filtersBean.setValue(Constants.group3Labels[Integer.parseInt(
                                    aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                            filters.add(filtersBean);
                        } else if (websiteId == 9) {
                            // Site 9 sends the raw n for group 3, with field "9".
                            filtersBean.setLabel((aggregationsBeansList.get(i1).getItems().get(i2).getN()));
                            filtersBean.setField("9");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        } else if (websiteId == 3) {
                            // n equal to 99 is caught before the array lookup, so that code never
                            // indexes the array; it gets a fixed label, value n and field "2". The
                            // comparison is numeric, so "099" also lands here, and a non-numeric n
                            // throws before anything is added for it.
                            if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) == 99) {
                                filtersBean.setLabel("申請版本");
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            } else {
                                filtersBean.setLabel(Constants.site3Group3Labels[Integer.parseInt(
                                        aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            }
                        } else if (websiteId == 4) {
                            // Site 4 follows site 3's rule with an English fixed label. syncChecks
                            // compares against the same literal, so the two must match exactly.
                            if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN())== 99) {
                                filtersBean.setLabel("Application Proof");
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            } else {
                                filtersBean.setLabel(Constants.site4Group3Labels[Integer.parseInt(
                                        aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            }
                        }
                    } else if (i1 == 4) {
                        // Group 4 for sites 1 and 2 checks the codes "40" and "30" as exact
                        // strings before any parsing, so those two get fixed labels whatever the
                        // array length. All other n go through the bounded lookup below, and every
                        // filter from this group uses field "2".
                        if (websiteId == 1) {
                            if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("40")) {/*监管文件*/
                                filtersBean.setLabel("监管文件");
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            } else if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("30")) {/*预披露*/
                                filtersBean.setLabel("预披露");
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            } else if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN())
                                    < Constants.site1Group4Labels.length + 1) {
                                // Reached only when n is at most the array length: with a 5-entry
                                // array, n "5" reads index 4, while n "6" fails the test and is
                                // skipped silently. n "0" or a negative n still passes the test
                                // and throws on the index.
                                filtersBean.setLabel(Constants.site1Group4Labels[Integer.parseInt(
                                        aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            }
                        } else if (websiteId == 2) {
                            // Site 2 repeats site 1's group 4 rules with its own label array. Its
                            // fixed labels for "40" and "30" are the same strings that group 1
                            // uses for site 12.
                            if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("40")) {/*监管文件*/
                                filtersBean.setLabel("监管文件");
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            } else if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("30")) {/*预披露*/
                                filtersBean.setLabel("预披露");
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            } else if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN())
                                    < Constants.site2Group4Labels.length + 1) {//数组下标
                                filtersBean.setLabel(Constants.site2Group4Labels[Integer.parseInt(
                                        aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1]);
                                filtersBean.setField("2");
                                filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                                filters.add(filtersBean);
                            }
                        } else if (websiteId == 9) {
                            // Site 9 sends the raw n for group 4, with field "2".
                            filtersBean.setLabel(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filtersBean.setField("2");
                            filtersBean.setValue(aggregationsBeansList.get(i1).getItems().get(i2).getN());
                            filters.add(filtersBean);
                        }
                    }

                }
            }
        }

        // This is the shared static list and is never null. It is empty when nothing is checked.
        return filters;
    }


    // 按筛选条件恢复聚合项的选中状态
    public static void syncChecks(int websiteId,
                                  List<SearchMainFilingResult.AggregationsBean> aggregationsBeansList,
                                  List<SearchMainFilingRequest.FiltersBean> filters) {
        // This is the inverse of buildFilters. It sets each item's check from the given filters,
        // matching on the label, and for some sites also the field, that buildFilters would have
        // written for that item. Label and field strings in the two methods must stay in step, or
        // an applied filter no longer shows as checked. Every group must have a non-null item list
        // here, because such groups are not skipped as in buildFilters.
        for (int i1 = 0; i1 < aggregationsBeansList.size(); i1++) {
            // The cost is groups times items times filters comparisons. For array-based sites, the
            // lookup with its parse is repeated for every filter instead of once per item.
            for (int i2 = 0; i2 < aggregationsBeansList.get(i1).getItems().size(); i2++) {
                // Each item is cleared before the filter scan and is set only when some filter
                // matches; a later filter that fails to match never clears it. With an empty
                // filter list, every item ends unchecked and n is never parsed, so bad n values
                // cannot throw then. A filter whose label is null, or whose field is null where
                // the field is compared, throws NullPointerException.
                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(false);
                //            遍历filters
                for (int j1 = 0; j1 < filters.size(); j1++) {
                    // The group dispatch is by position, as in buildFilters, so an item in group 5
                    // or later stays unchecked whatever the filters hold.
                    if (i1 == 0) {
                        if (websiteId == 1) {
                            // Site 1 in group 0 matches on text alone, without the field, so any
                            // filter whose label equals this item's looked-up text checks it,
                            // whatever group produced that filter. Out-of-range or non-numeric n
                            // throws as in buildFilters.
                            if (filters.get(j1).getLabel().equals(Constants.site1Group0Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 12  ) {
                            // Site 12 needs field "4" and a label equal to the raw n. The
                            // nonzero-count test from buildFilters is not repeated here, so an
                            // item with count 0 still shows as checked when a matching filter is
                            // passed in.
                            if (filters.get(j1).getField().equals("4")) {
                                if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            }
                        } else if (websiteId == 10) {
                            // Site 10 needs field "2", the code buildFilters gives it in group 0.
                            // Site 5 below compares the label only.
                            if (filters.get(j1).getField().equals("2")) {
                                if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            }
                        } else if (websiteId == 5) {
                            if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 2) {
                            // Site 2 adds a field test for "1" before comparing the looked-up
                            // text.
                            if (filters.get(j1).getField().equals("1")) {
                                if (filters.get(j1).getLabel().equals(Constants.site2Group0Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            }
                        } else if (websiteId == 3) {
                            if (filters.get(j1).getLabel().equals(Constants.site3Group0Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 4) {
                            if (filters.get(j1).getLabel().equals(Constants.site4Group0Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 9) {
                            if (filters.get(j1).getLabel().equals(Constants.site9Group0Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 8) {
                            if (filters.get(j1).getLabel().equals(Constants.site8Group0Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        }
                    } else if (i1 == 1) {
                        if (websiteId == 1) {
                            if (filters.get(j1).getLabel().equals(Constants.group1Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {//数组比后台少1
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 12) {
                            // Site 12 maps a field "2" filter back by its fixed label: the
                            // regulatory-document label checks the item with n "40", and the
                            // pre-disclosure label checks the item with n "30". All other items in
                            // this group stay unchecked.
                            if (filters.get(j1).getField().equals("2")) {
                                if (filters.get(j1).getLabel().equals("监管文件")) {/*监管文件*/
                                    if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("40")) {
                                        aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                    }
                                }
                                if (filters.get(j1).getLabel().equals("预披露")) {/*预披露*/
                                    if (aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("30")) {
                                        aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                    }
                                }
                            }
                        } else if (websiteId == 2) {
                            // Site 2 compares against group1Labels text without a field test, the
                            // same as site 1 above.
                            if (filters.get(j1).getLabel().equals(Constants.group1Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 3 || websiteId == 4 || websiteId == 5 || websiteId == 9
                                || websiteId == 8 || websiteId == 10) {
                            // Site 10 needs field "1". The other five sites compare the label with
                            // the raw n alone, so a filter from any group whose label equals n
                            // checks this item. For example, a site 3 filter labelled "X" checks a
                            // group 1 item whose n is "X".
                            if (websiteId == 10) {
                                if (filters.get(j1).getField().equals("1")) {
                                    if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                        aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                    }
                                }
                            } else if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {

                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        }
                    } else if (i1 == 2) {
                        if (websiteId == 1 || websiteId == 2 || websiteId == 9 || websiteId == 5 || websiteId == 10) {
                            // The field tests here follow what buildFilters writes for group 2:
                            // "4" for sites 1 and 2, "7" for 9 and "3" for 10. Site 5 compares the
                            // label only.
                            if (websiteId == 1 || websiteId == 2) {
                                if (filters.get(j1).getField().equals("4")) {
                                    if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                        aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                    }
                                }
                            } else if (websiteId == 9) {
                                if (filters.get(j1).getField().equals("7")) {
                                    if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                        aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                    }
                                }
                            } else if (websiteId == 5) {
                                if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            } else if (websiteId == 10) {
                                if (filters.get(j1).getField().equals("3")) {
                                    if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                        aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                    }
                                }
                            }
                        } else if (websiteId == 3) {
                            // Sites 3, 4 and 8 compare against the looked-up text, because
                            // buildFilters stored that text as the label for group 2.
                            if (filters.get(j1).getLabel().equals(Constants.site3Group2Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 4) {
                            if (filters.get(j1).getLabel().equals(Constants.site4Group2Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 8) {
                            if (filters.get(j1).getLabel().equals(Constants.site8Group2Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        }
                    } else if (i1 == 3) {
                        if (websiteId == 1 || websiteId == 2 ) {
                            // Sites 1 and 2 compare against group3Labels text, with no field test.
                            if (filters.get(j1).getLabel().equals(Constants.group3Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 9) {
                            // Site 9 needs field "9" as well as a label equal to n.
                            if (filters.get(j1).getField().equals("9")) {
                                if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            }
                        } else if (websiteId == 5 || websiteId == 10) {
                            // Sites 5 and 10 compare the raw n in group 3, although buildFilters
                            // adds no group 3 filters for them. Here an item is checked only when
                            // some passed-in filter's label equals its n.
                            if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {

                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 3) {
                            // The 99 test runs before the lookup, as in buildFilters, and only the
                            // fixed label checks the 99 item. Every other item does the array
                            // lookup, which throws for an out-of-range n.
                            if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) == 99) {
                                if (filters.get(j1).getLabel().equals("申請版本")) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            } else if (filters.get(j1).getLabel().equals(Constants.site3Group3Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        } else if (websiteId == 4) {
                            // Site 4 mirrors site 3 with the English fixed label.
                            if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) == 99) {
                                if (filters.get(j1).getLabel().equals("Application Proof")) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            } else if (filters.get(j1).getLabel().equals(Constants.site4Group3Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        }
                    } else if (i1 == 4) {
                        if (websiteId == 1) {
                            // Group 4 for sites 1 and 2 needs field "2". In the last branch, &&
                            // evaluates the length test first, so the array is read only when n is
                            // within range: with 5 entries, n "7" gives 7 < 6 false and skips the
                            // lookup.
                            if (filters.get(j1).getField().equals("2")) {
                                if (filters.get(j1).getLabel().equals("监管文件")
                                        && aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("40")) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                } else if (filters.get(j1).getLabel().equals("预披露")
                                        && aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("30")) {/*预披露*/
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                } else if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) < Constants.site1Group4Labels.length + 1
                                        && filters.get(j1).getLabel().equals(Constants.site1Group4Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            }

                        } else if (websiteId == 2) {
                            // Site 2 applies site 1's group 4 rules with its own label array.
                            if (filters.get(j1).getField().equals("2")) {
                                if (filters.get(j1).getLabel().equals("监管文件")
                                        && aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("40")) {
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                } else if (filters.get(j1).getLabel().equals("预披露")
                                        && aggregationsBeansList.get(i1).getItems().get(i2).getN().equals("30")) {/*预披露*/
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                } else if (Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN())
                                        < Constants.site2Group4Labels.length + 1
                                        && filters.get(j1).getLabel().equals(Constants.site2Group4Labels[Integer.parseInt(aggregationsBeansList.get(i1).getItems().get(i2).getN()) - 1])) {/*其他字段*/
                                    aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                                }
                            }
                        } else if (websiteId == 9 || websiteId == 10) {
                            // Sites 9 and 10 compare the label with the raw n and skip the field
                            // test, so a filter from another group whose label equals n also
                            // checks the item.
                            if (filters.get(j1).getLabel().equals((aggregationsBeansList.get(i1).getItems().get(i2).getN()))) {
                                aggregationsBeansList.get(i1).getItems().get(i2).setIscheck(true);
                            }
                        }
                    }
                }
            }
        }
    }
}
