/*
 * Holds the label tables that turn a filter code into its display name: code N, counted from 1,
 * names entry N - 1, so code 3 in MAIN_MARKET_TYPES reads 中小板 and code 1 reads 上海主板. Each table is
 * one array object. Every alias below stores that same reference rather than a copy, so writing an
 * element through any name changes it for all of them. Valid codes for a table run from 1 to its
 * length, for example 1 to 34 for REGIONS and 1 to 19 for INDUSTRIES.
 */
package data.micro.com.microdata.util;

/**
 * 旧版筛选侧栏的标签表：聚合项的编码 N 从 1 起，名称为 表[N - 1]。
 * 同一张表在各个旧界面里有不同的名字，它们都指向下面同一个数组。
 * 服务端（stubs/server 的 old_search.json）按同样的表给出编码。
 */
public class Constants {

    /** 沪深：市场类型 */
    public static final String[] MAIN_MARKET_TYPES = {"上海主板", "深圳主板", "中小板", "创业板", "科创板"};
    /** 新三板：市场分层 */
    public static final String[] OTC_MARKET_TYPES = {"基础层", "创新层", "精选层"};
    /** 债券：交易市场 */
    public static final String[] BOND_MARKET_TYPES = {"上交所", "深交所", "银行间", "柜台"};
    /** 地域分布 */
    public static final String[] REGIONS = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
            "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南",
            "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "香港", "澳门", "台湾"};
    /** 行业统计（证监会行业门类） */
    public static final String[] INDUSTRIES = {"农、林、牧、渔业", "采矿业", "制造业", "电力、热力、燃气及水生产和供应业",
            "建筑业", "批发和零售业", "交通运输、仓储和邮政业", "住宿和餐饮业", "信息传输、软件和信息技术服务业", "金融业",
            "房地产业", "租赁和商务服务业", "科学研究和技术服务业", "水利、环境和公共设施管理业", "居民服务、修理和其他服务业",
            "教育", "卫生和社会工作", "文化、体育和娱乐业", "综合"};
    /** 沪深：公告类型（30 预披露、40 监管文件不在表中） */
    public static final String[] MAIN_NOTICE_TYPES = {"年度报告", "半年度报告", "季度报告", "临时公告", "招股说明书",
            "业绩预告", "权益分派", "董事会决议", "股东大会决议", "其他"};
    /** 新三板：公告类型（与沪深同长） */
    public static final String[] OTC_NOTICE_TYPES = {"年度报告", "半年度报告", "临时公告", "公开转让说明书", "定向发行",
            "权益分派", "董事会决议", "股东大会决议", "挂牌公告", "其他"};
    /** 港股中文：市场 */
    public static final String[] HK_CHS_MARKET_TYPES = {"主板", "创业板"};
    /** 港股英文：市场 */
    public static final String[] HK_ENG_MARKET_TYPES = {"Main Board", "GEM"};
    /** 港股中文：行业 */
    public static final String[] HK_CHS_INDUSTRIES = {"能源业", "原材料业", "工业", "非必需性消费", "必需性消费",
            "医疗保健业", "电讯业", "公用事业", "金融业", "地产建筑业", "资讯科技业", "综合企业"};
    /** 港股英文：行业 */
    public static final String[] HK_ENG_INDUSTRIES = {"Energy", "Materials", "Industrials", "Consumer Discretionary",
            "Consumer Staples", "Healthcare", "Telecommunications", "Utilities", "Financials",
            "Properties & Construction", "Information Technology", "Conglomerates"};
    /** 港股中文：文件类型（99 申請版本不在表中） */
    public static final String[] HK_CHS_DOC_KINDS = {"年报", "中期报告", "业绩公告", "翌日披露报表", "通函",
            "公告及通告", "招股章程", "月报表"};
    /** 港股英文：文件类型（99 Application Proof 不在表中） */
    public static final String[] HK_ENG_DOC_KINDS = {"Annual Report", "Interim Report", "Final Results",
            "Interim Results", "Circular", "Announcements and Notices", "Prospectus", "Monthly Returns"};
    /** 法律法规：法规类型 */
    public static final String[] LAW_TYPES = {"法律", "行政法规", "部门规章", "司法解释", "业务规则", "地方性法规",
            "规范性文件", "其他"};
    /** 法律法规：地域 */
    public static final String[] LAW_REGIONS = {"全国", "北京", "上海", "深圳", "其他地区"};

    // 旧界面使用的名字
    public static final String[] site1Group0Labels = MAIN_MARKET_TYPES;
    /**
     * Each of these five names refers to the very same MAIN_MARKET_TYPES array, so codes 1 to 5
     * are valid here.
     */
    public static final String[] MAIN_FILING_LABELS_0 = MAIN_MARKET_TYPES;
    public static final String[] mainFilingNames = MAIN_MARKET_TYPES;
    public static final String[] mainFilingFirstLabels = MAIN_MARKET_TYPES;
    public static final String[] SECTOR_ONE_MARKET_TYPES = MAIN_MARKET_TYPES;

    /**
     * Same array as OTC_MARKET_TYPES, with three entries: code 2 gives 创新层.
     */
    public static final String[] site2Group0Labels = OTC_MARKET_TYPES;
    public static final String[] OTC_FILING_LABELS_0 = OTC_MARKET_TYPES;
    public static final String[] otcFilingNames = OTC_MARKET_TYPES;
    public static final String[] otcFirstLabels = OTC_MARKET_TYPES;
    public static final String[] SECTOR_TWO_MARKET_TYPES = OTC_MARKET_TYPES;

    /**
     * Same array as BOND_MARKET_TYPES; MARKET_TYPES, despite its general name, holds the four bond
     * markets, so code 4 gives 柜台.
     */
    public static final String[] site9Group0Labels = BOND_MARKET_TYPES;
    public static final String[] BOND_FILING_LABELS_0 = BOND_MARKET_TYPES;
    public static final String[] domesticBondNames = BOND_MARKET_TYPES;
    public static final String[] bondFirstLabels = BOND_MARKET_TYPES;
    public static final String[] MARKET_TYPES = BOND_MARKET_TYPES;

    /**
     * Same array as REGIONS, with 34 entries, so code 9 gives 上海 and code 34 gives 台湾.
     */
    public static final String[] group1Labels = REGIONS;
    public static final String[] FILING_LABELS_1 = REGIONS;
    public static final String[] mainFilingCategories = REGIONS;
    public static final String[] mainAndOtcSecondLabels = REGIONS;

    /**
     * Same array as INDUSTRIES, with 19 entries: code 10 gives 金融业 and code 19 gives 综合.
     */
    public static final String[] group3Labels = INDUSTRIES;
    public static final String[] FILING_LABELS_3 = INDUSTRIES;
    public static final String[] mainFilingSubTypes = INDUSTRIES;
    public static final String[] mainAndOtcFourthLabels = INDUSTRIES;

    /**
     * Same array as MAIN_NOTICE_TYPES; with 10 entries, the codes 30 and 40 named in its comment
     * have no element at index 29 or 39.
     */
    public static final String[] site1Group4Labels = MAIN_NOTICE_TYPES;
    public static final String[] MAIN_FILING_LABELS_4 = MAIN_NOTICE_TYPES;
    public static final String[] filingCategories = MAIN_NOTICE_TYPES;
    public static final String[] mainFilingFifthLabels = MAIN_NOTICE_TYPES;

    /**
     * Same array as OTC_NOTICE_TYPES; it has as many entries as the main-board list, but a code
     * can name a different type, e.g. code 3 is 季度报告 there and 临时公告 here.
     */
    public static final String[] site2Group4Labels = OTC_NOTICE_TYPES;
    public static final String[] OTC_FILING_LABELS_4 = OTC_NOTICE_TYPES;
    public static final String[] otcCategories = OTC_NOTICE_TYPES;
    public static final String[] otcFifthLabels = OTC_NOTICE_TYPES;

    /**
     * Same array as HK_CHS_MARKET_TYPES; code 2 gives 创业板, the same position as GEM in the English
     * table.
     */
    public static final String[] site3Group0Labels = HK_CHS_MARKET_TYPES;
    public static final String[] HK_CHS_LABELS_0 = HK_CHS_MARKET_TYPES;
    public static final String[] hkChsNames = HK_CHS_MARKET_TYPES;
    public static final String[] hkChsFirstLabels = HK_CHS_MARKET_TYPES;

    /**
     * Same array as HK_ENG_MARKET_TYPES, matching the Chinese table position by position.
     */
    public static final String[] site4Group0Labels = HK_ENG_MARKET_TYPES;
    public static final String[] HK_ENG_LABELS_0 = HK_ENG_MARKET_TYPES;
    public static final String[] hkEngNames = HK_ENG_MARKET_TYPES;
    public static final String[] hkEngFirstLabels = HK_ENG_MARKET_TYPES;

    /**
     * All five names hold the Hong Kong industry table, HK_CHS_DOC_TYPES included; it has 12
     * entries, and code 9 gives 金融业.
     */
    public static final String[] site3Group2Labels = HK_CHS_INDUSTRIES;
    public static final String[] HK_CHS_DOC_TYPES = HK_CHS_INDUSTRIES;
    public static final String[] HK_CHS_LABELS_2 = HK_CHS_INDUSTRIES;
    public static final String[] hkChsSubTypes = HK_CHS_INDUSTRIES;
    public static final String[] hkChsThirdLabels = HK_CHS_INDUSTRIES;

    /**
     * English counterpart of the group above, also with 12 entries, so code 9 gives Financials
     * here.
     */
    public static final String[] site4Group2Labels = HK_ENG_INDUSTRIES;
    public static final String[] HK_ENG_DOC_TYPES = HK_ENG_INDUSTRIES;
    public static final String[] HK_ENG_LABELS_2 = HK_ENG_INDUSTRIES;
    public static final String[] hkEngSubTypes = HK_ENG_INDUSTRIES;
    public static final String[] hkEngThirdLabels = HK_ENG_INDUSTRIES;

    /**
     * HK_CHS_STAGES and the other names here are the document-kind table of 8 entries; code 99,
     * noted in its comment, lies past index 7.
     */
    public static final String[] site3Group3Labels = HK_CHS_DOC_KINDS;
    public static final String[] HK_CHS_STAGES = HK_CHS_DOC_KINDS;
    public static final String[] HK_CHS_LABELS_3 = HK_CHS_DOC_KINDS;
    public static final String[] hkChsCategories = HK_CHS_DOC_KINDS;
    public static final String[] hkChsFourthLabels = HK_CHS_DOC_KINDS;

    /**
     * English document kinds, also 8 entries; code 8 gives Monthly Returns.
     */
    public static final String[] site4Group3Labels = HK_ENG_DOC_KINDS;
    public static final String[] HK_ENG_STAGES = HK_ENG_DOC_KINDS;
    public static final String[] HK_ENG_LABELS_3 = HK_ENG_DOC_KINDS;
    public static final String[] hkEngCategories = HK_ENG_DOC_KINDS;
    public static final String[] hkEngFourthLabels = HK_ENG_DOC_KINDS;

    /**
     * Five names for LAW_TYPES, which has 8 entries: code 1 gives 法律 and code 8 gives 其他.
     */
    public static final String[] site8Group0Labels = LAW_TYPES;
    public static final String[] LAW_LABELS_0 = LAW_TYPES;
    public static final String[] lawCategories = LAW_TYPES;
    public static final String[] lawFirstLabels = LAW_TYPES;
    public static final String[] lawTypes = LAW_TYPES;

    /**
     * LAW_DOC_TYPES and the other names here hold the law regions table of 5 entries, so code 1
     * gives 全国.
     */
    public static final String[] site8Group2Labels = LAW_REGIONS;
    public static final String[] LAW_DOC_TYPES = LAW_REGIONS;
    public static final String[] LAW_LABELS_2 = LAW_REGIONS;
    public static final String[] lawThirdLabels = LAW_REGIONS;
}
