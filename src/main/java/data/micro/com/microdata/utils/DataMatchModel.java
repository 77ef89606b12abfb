/*
 * Gives the old filter screens a second set of names for the label tables in util.Constants. Each
 * field copies the reference, not the array, so a code N resolves to the same label, table[N - 1],
 * whichever class is read.
 */
package data.micro.com.microdata.utils;

import data.micro.com.microdata.util.Constants;

/**
 * 旧版筛选标签（SeleteLabelUtil 静态导入）：编码 N 从 1 起，名称为 表[N - 1]；表即 util.Constants 的表。
 */
public class DataMatchModel {
    public static final String[] MainFilingHuShen_TRPE = Constants.MAIN_MARKET_TYPES;
    public static final String[] MainFilingThreedBoard_Type = Constants.OTC_MARKET_TYPES;
    public static final String[] MainFilingBondMarketType = Constants.BOND_MARKET_TYPES;
    public static final String[] MainFilingHuShen_Address = Constants.REGIONS;
    public static final String[] Industry_Statistics = Constants.INDUSTRIES;
    /**
     * Ten entries, so codes 1 to 10 resolve; code 5 gives 招股说明书.
     */
    public static final String[] MainFilingHuShen_Announce = Constants.MAIN_NOTICE_TYPES;
    public static final String[] MainFilingThreedBoard_Announce = Constants.OTC_NOTICE_TYPES;
    public static final String[] MainFilingHKChinese_TRPE = Constants.HK_CHS_MARKET_TYPES;
    public static final String[] MainFilingHKEnglish_TRPE = Constants.HK_ENG_MARKET_TYPES;
    public static final String[] HKChinese_Industry_Statistics = Constants.HK_CHS_INDUSTRIES;
    public static final String[] HKEnglish_Industry_Statistics = Constants.HK_ENG_INDUSTRIES;
    public static final String[] MainFilingHKChinese_Announce = Constants.HK_CHS_DOC_KINDS;
    public static final String[] MainFilingHKEnglish_Announce = Constants.HK_ENG_DOC_KINDS;
    /**
     * These two differ in size: 8 law types against 5 regions.
     */
    public static final String[] LawsRegulations_Type = Constants.LAW_TYPES;
    public static final String[] LawsRegulations_Address = Constants.LAW_REGIONS;
}
