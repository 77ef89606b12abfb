/*
 * Holds the parsed reply of a subscription fetch: a response code and message, a token, Latest and
 * Total as text, two label tables keyed by info type, a list of hits and a list of aggregations.
 * It is built for Gson, which fills fields by reflection, so each field's exact name, or its
 * @SerializedName value, is the JSON key it reads, and the getters and setters play no part in
 * parsing. A missing key leaves an int at 0, a boolean at false and any String, List or bean at
 * null, so callers must check Hits, Aggs and the nested beans before use. The nested static
 * classes mirror the nested JSON objects, one class per object shape.
 */
package data.micro.com.microdata.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubscriptionResult {

  /**
   * An int, so a reply without this key reads as 0, which a caller cannot tell apart from a reply
   * that really sent 0.
   */
  private int ResponseCode;
  private String ResponseMessage;
  private String Token;
  /**
   * Latest and Total arrive as strings; a caller that needs a number must parse them itself and
   * handle null or non-numeric text.
   */
  private String Latest;
  private String Total;
  /**
   * Uses the same JSON keys as InfoTypeLabels below, but here each key maps to an object of named
   * label fields instead of a list of label strings.
   */
  private InfoTypeLabelsWithCountBean InfoTypeLabelsWithCount;
  private InfoTypeLabelsBean InfoTypeLabels;
  /**
   * One entry per matched item; it is null, not an empty list, when the reply omits the key.
   */
  private List<HitsBean> Hits;

  /**
   * Each entry pairs an AggKey with the list of items filed under it.
   */
  private List<AggsBean> Aggs;

  public InfoTypeLabelsWithCountBean getInfoTypeLabelsWithCount() {
    return InfoTypeLabelsWithCount;
  }

  public void setInfoTypeLabelsWithCount(InfoTypeLabelsWithCountBean InfoTypeLabelsWithCount) {
    this.InfoTypeLabelsWithCount = InfoTypeLabelsWithCount;
  }

  public InfoTypeLabelsBean getInfoTypeLabels() {
    return InfoTypeLabels;
  }

  public void setInfoTypeLabels(InfoTypeLabelsBean InfoTypeLabels) {
    this.InfoTypeLabels = InfoTypeLabels;
  }

  public String getLatest() {
    return Latest;
  }

  public void setLatest(String Latest) {
    this.Latest = Latest;
  }

  public String getTotal() {
    return Total;
  }

  public void setTotal(String Total) {
    this.Total = Total;
  }

  public int getResponseCode() {
    return ResponseCode;
  }

  public void setResponseCode(int ResponseCode) {
    this.ResponseCode = ResponseCode;
  }

  public String getResponseMessage() {
    return ResponseMessage;
  }

  public void setResponseMessage(String ResponseMessage) {
    this.ResponseMessage = ResponseMessage;
  }

  public String getToken() {
    return Token;
  }

  public void setToken(String Token) {
    this.Token = Token;
  }

  /**
   * Getters return the stored reference itself, so a caller that changes the returned list also
   * changes this object's contents.
   */
  public List<HitsBean> getHits() {
    return Hits;
  }

  public void setHits(List<HitsBean> Hits) {
    this.Hits = Hits;
  }

  public List<AggsBean> getAggs() {
    return Aggs;
  }

  public void setAggs(List<AggsBean> Aggs) {
    this.Aggs = Aggs;
  }

  public static class AggsBean {

    private String AggKey;
    private List<ItemsBean> Items;

    public String getAggKey() {
      return AggKey;
    }

    public void setAggKey(String AggKey) {
      this.AggKey = AggKey;
    }

    public List<ItemsBean> getItems() {
      return Items;
    }

    public void setItems(List<ItemsBean> Items) {
      this.Items = Items;
    }

    /**
     * Reads the JSON keys C, M and N verbatim; the two ints fall back to 0 when absent and N to
     * null.
     */
    public static class ItemsBean {

      private int C;
      private int M;
      private String N;

      public String getN() {
        return N;
      }

      public void setN(String N) {
        this.N = N;
      }

      public int getC() {
        return C;
      }

      public void setC(int C) {
        this.C = C;
      }

      public int getM() {
        return M;
      }

      public void setM(int M) {
        this.M = M;
      }
    }
  }

  /**
   * One matched item: its id, type and label, its subscription label, the source record, and two
   * highlight shapes. Highlight keeps raw untyped lists, while IOSHighlight parses its content
   * into fragment objects.
   */
  public static class HitsBean {

    private String Id;
    /**
     * This InfoType and the one inside SubscriptionLabel are separate values; nothing in this
     * class keeps them equal.
     */
    private int InfoType;
    private String Label;
    private SubscriptionLabelBean SubscriptionLabel;
    private SourceBean Source;
    private HighlightBean Highlight;
    private IOSHighlightBean IOSHighlight;
    private String NewPercolate;
    /**
     * Read from the JSON key IsStretch and false when the key is absent. Its accessors are named
     * isStretch and setStretch, which has no effect on Gson, because Gson binds the field name
     * rather than the accessor names.
     */
    private boolean IsStretch;

    public boolean isStretch() {
      return IsStretch;
    }

    public void setStretch(boolean stretch) {
      IsStretch = stretch;
    }

    public SourceBean getSource() {
      return Source;
    }

    public void setSource(SourceBean Source) {
      this.Source = Source;
    }

    public String getNewPercolate() {
      return NewPercolate;
    }

    public void setNewPercolate(String newPercolate) {
      NewPercolate = newPercolate;
    }

    public int getInfoType() {
      return InfoType;
    }

    public void setInfoType(int InfoType) {
      this.InfoType = InfoType;
    }

    public String getLabel() {
      return Label;
    }

    public void setLabel(String Label) {
      this.Label = Label;
    }

    public SubscriptionLabelBean getSubscriptionLabel() {
      return SubscriptionLabel;
    }

    public void setSubscriptionLabel(SubscriptionLabelBean SubscriptionLabel) {
      this.SubscriptionLabel = SubscriptionLabel;
    }

    public String getId() {
      return Id;
    }

    public void setId(String Id) {
      this.Id = Id;
    }

    public HighlightBean getHighlight() {
      return Highlight;
    }

    public void setHighlight(HighlightBean Highlight) {
      this.Highlight = Highlight;
    }

    public IOSHighlightBean getIOSHighlight() {
      return IOSHighlight;
    }

    public void setIOSHighlight(IOSHighlightBean IOSHighlight) {
      this.IOSHighlight = IOSHighlight;
    }

    /**
     * Has the same three keys as SubscribeResult.SubscriptionLabelsBean, without SubscriptionType.
     * The two are distinct types, so one cannot be passed where the other is expected; ReadStatus
     * reads 0 when absent.
     */
    public static class SubscriptionLabelBean {

      private int InfoType;
      private String Label;
      private int ReadStatus;

      public int getInfoType() {
        return InfoType;
      }

      public void setInfoType(int InfoType) {
        this.InfoType = InfoType;
      }

      public String getLabel() {
        return Label;
      }

      public void setLabel(String Label) {
        this.Label = Label;
      }

      public int getReadStatus() {
        return ReadStatus;
      }

      public void setReadStatus(int ReadStatus) {
        this.ReadStatus = ReadStatus;
      }
    }

    /**
     * Title stays an untyped list, so Gson fills it with its default types (strings, doubles, or
     * maps for objects). Content, by contrast, is parsed into ContentBean objects whose fragments
     * each carry a text piece and an int style.
     */
    public static class IOSHighlightBean {
      private List<?> Title;

      private List<ContentBean> Content;

      public List<?> getTitle() {
        return Title;
      }

      public void setTitle(List<?> Title) {
        this.Title = Title;
      }

      public List<ContentBean> getContent() {
        return Content;
      }

      public void setContent(List<ContentBean> Content) {
        this.Content = Content;
      }

      public static class ContentBean {
        private List<FragmentsBean> Fragments;

        public List<FragmentsBean> getFragments() {
          return Fragments;
        }

        public void setFragments(List<FragmentsBean> Fragments) {
          this.Fragments = Fragments;
        }

        /**
         * Style is an int that defaults to 0 when its key is missing, so a fragment without a
         * style and one that sent 0 look the same.
         */
        public static class FragmentsBean {
          private String Str;
          private int Style;

          public String getStr() {
            return Str;
          }

          public void setStr(String Str) {
            this.Str = Str;
          }

          public int getStyle() {
            return Style;
          }

          public void setStyle(int Style) {
            this.Style = Style;
          }
        }
      }
    }

    /**
     * Both lists are untyped, so each element comes back as whatever Gson makes of raw JSON: a
     * String, a Double, a list or a LinkedTreeMap for an object. Callers must check the type of
     * each element and cast it.
     */
    public static class HighlightBean {
      private List<?> Title;
      private List<?> Content;

      public List<?> getTitle() {
        return Title;
      }

      public void setTitle(List<?> Title) {
        this.Title = Title;
      }

      public List<?> getContent() {
        return Content;
      }

      public void setContent(List<?> Content) {
        this.Content = Content;
      }
    }

    /**
     * Flat record of the hit's source data. Fields typed Object take any JSON value Gson sees (a
     * string, number, map, list or null), so callers must test the runtime type, and the List<?>
     * fields behave the same way for each element. Id here is an int, unlike the String Id on
     * HitsBean.
     */
    public static class SourceBean {
      private String LawTitle;
      private String BondCode;
      private String LawType;
      private String PrimarySymbol;
      private List<String> Institutions;
      private int Id;
      private String Key;
      private String Title;
      /**
       * PublishDate is kept as raw text; nothing here parses it or checks its format.
       */
      private String PublishDate;
      private String StockCode;
      private String StockTicker;
      private String Url;
      private int MarketType;
      private Object NoticeType;
      private Object Industry;
      private Object ParentIndustry;
      private Object Province;
      private String Href;
      private Object SourcePath;
      /**
       * TotalPage, FileType, Availability and IsDir read 0 whenever their keys are absent.
       */
      private int TotalPage;
      private int FileType;
      private int Availability;
      /**
       * IsDir is an int, not a boolean, so a JSON true or false under this key makes Gson's parse
       * of the whole reply fail.
       */
      private int IsDir;
      private Object Preview;
      private List<?> Paragraphs;
      private List<?> EngParagraphs;
      private List<?> UnigramParagraphs;
      private List<?> Pages;
      private List<?> SubTitles;
      private List<?> RelevantLaws;

      public String getLawTitle() {
        return LawTitle;
      }

      public void setLawTitle(String LawTitle) {
        this.LawTitle = LawTitle;
      }

      public String getBondCode() {
        return BondCode;
      }

      public void setBondCode(String BondCode) {
        this.BondCode = BondCode;
      }

      public String getLawType() {
        return LawType;
      }

      public void setLawType(String LawType) {
        this.LawType = LawType;
      }

      public String getPrimarySymbol() {
        return PrimarySymbol;
      }

      public void setPrimarySymbol(String PrimarySymbol) {
        this.PrimarySymbol = PrimarySymbol;
      }

      public List<String> getInstitutions() {
        return Institutions;
      }

      public void setInstitutions(List<String> Institutions) {
        this.Institutions = Institutions;
      }

      public int getId() {
        return Id;
      }

      public void setId(int Id) {
        this.Id = Id;
      }

      public String getKey() {
        return Key;
      }

      public void setKey(String Key) {
        this.Key = Key;
      }

      public String getTitle() {
        return Title;
      }

      public void setTitle(String Title) {
        this.Title = Title;
      }

      public String getPublishDate() {
        return PublishDate;
      }

      public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
      }

      public String getStockCode() {
        return StockCode;
      }

      public void setStockCode(String StockCode) {
        this.StockCode = StockCode;
      }

      public String getStockTicker() {
        return StockTicker;
      }

      public void setStockTicker(String StockTicker) {
        this.StockTicker = StockTicker;
      }

      public String getUrl() {
        return Url;
      }

      public void setUrl(String Url) {
        this.Url = Url;
      }

      public int getMarketType() {
        return MarketType;
      }

      public void setMarketType(int MarketType) {
        this.MarketType = MarketType;
      }

      public Object getNoticeType() {
        return NoticeType;
      }

      public void setNoticeType(Object NoticeType) {
        this.NoticeType = NoticeType;
      }

      public Object getIndustry() {
        return Industry;
      }

      public void setIndustry(Object Industry) {
        this.Industry = Industry;
      }

      public Object getParentIndustry() {
        return ParentIndustry;
      }

      public void setParentIndustry(Object ParentIndustry) {
        this.ParentIndustry = ParentIndustry;
      }

      public Object getProvince() {
        return Province;
      }

      public void setProvince(Object Province) {
        this.Province = Province;
      }

      public String getHref() {
        return Href;
      }

      public void setHref(String Href) {
        this.Href = Href;
      }

      public Object getSourcePath() {
        return SourcePath;
      }

      public void setSourcePath(Object SourcePath) {
        this.SourcePath = SourcePath;
      }

      public int getTotalPage() {
        return TotalPage;
      }

      public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
      }

      public int getFileType() {
        return FileType;
      }

      public void setFileType(int FileType) {
        this.FileType = FileType;
      }

      public int getAvailability() {
        return Availability;
      }

      public void setAvailability(int Availability) {
        this.Availability = Availability;
      }

      public int getIsDir() {
        return IsDir;
      }

      public void setIsDir(int IsDir) {
        this.IsDir = IsDir;
      }

      public Object getPreview() {
        return Preview;
      }

      public void setPreview(Object Preview) {
        this.Preview = Preview;
      }

      public List<?> getParagraphs() {
        return Paragraphs;
      }

      public void setParagraphs(List<?> Paragraphs) {
        this.Paragraphs = Paragraphs;
      }

      public List<?> getEngParagraphs() {
        return EngParagraphs;
      }

      public void setEngParagraphs(List<?> EngParagraphs) {
        this.EngParagraphs = EngParagraphs;
      }

      public List<?> getUnigramParagraphs() {
        return UnigramParagraphs;
      }

      public void setUnigramParagraphs(List<?> UnigramParagraphs) {
        this.UnigramParagraphs = UnigramParagraphs;
      }

      public List<?> getPages() {
        return Pages;
      }

      public void setPages(List<?> Pages) {
        this.Pages = Pages;
      }

      public List<?> getSubTitles() {
        return SubTitles;
      }

      public void setSubTitles(List<?> SubTitles) {
        this.SubTitles = SubTitles;
      }

      public List<?> getRelevantLaws() {
        return RelevantLaws;
      }

      public void setRelevantLaws(List<?> RelevantLaws) {
        this.RelevantLaws = RelevantLaws;
      }
    }
  }

  public static class InfoTypeLabelsBean {

    @SerializedName("1")
    private List<String> financeLabels;
    @SerializedName("2")
    private List<String> announcementLabels;
    @SerializedName("9")
    private List<String> bankLabels;

    @SerializedName("12")
    private List<String> nationalLoanLabels;

    public List<String> getFinanceLabels() {
      return financeLabels;
    }

    public void setFinanceLabels(List<String> financeLabels) {
      this.financeLabels = financeLabels;
    }

    public List<String> getAnnouncementLabels() {
      return announcementLabels;
    }

    public void setAnnouncementLabels(List<String> announcementLabels) {
      this.announcementLabels = announcementLabels;
    }

    public List<String> getBankLabels() {
      return bankLabels;
    }

    public void setBankLabels(List<String> bankLabels) {
      this.bankLabels = bankLabels;
    }

    public List<String> getNationalLoanLabels() {
      return nationalLoanLabels;
    }

    public void setNationalLoanLabels(List<String> nationalLoanLabels) {
      this.nationalLoanLabels = nationalLoanLabels;
    }
  }

  /**
   * Uses the same four keys as InfoTypeLabelsBean, but here each value is an object whose keys are
   * label names, and each key is read into its own bean class.
   */
  public static class InfoTypeLabelsWithCountBean {

    @SerializedName("1")
    private FinanceLabelBean financeLabels;
    @SerializedName("2")
    private AnnouncementLabelBean announcementLabels;
    @SerializedName("9")
    private BankLabelBean bankLabels;
    @SerializedName("12")
    private NationalLoanLabelBean nationalLoanLabels;

    public FinanceLabelBean getFinanceLabels() {
      return financeLabels;
    }

    public void setFinanceLabels(FinanceLabelBean financeLabels) {
      this.financeLabels = financeLabels;
    }

    public AnnouncementLabelBean getAnnouncementLabels() {
      return announcementLabels;
    }

    public void setAnnouncementLabels(AnnouncementLabelBean announcementLabels) {
      this.announcementLabels = announcementLabels;
    }

    public BankLabelBean getBankLabels() {
      return bankLabels;
    }

    public void setBankLabels(BankLabelBean bankLabels) {
      this.bankLabels = bankLabels;
    }

    public NationalLoanLabelBean getNationalLoanLabels() {
      return nationalLoanLabels;
    }

    public void setNationalLoanLabels(NationalLoanLabelBean nationalLoanLabels) {
      this.nationalLoanLabels = nationalLoanLabels;
    }

    /**
     * Each field name is itself the JSON key, so only these exact label names are captured and any
     * other label under key "1" is silently lost. Adding a label means adding a field with exactly
     * that name. All values are kept as strings.
     */
    public static class FinanceLabelBean {

      private String 年度报告;
      @SerializedName("002426")
      private String label002426;
      private String LOL;
      private String 上市;
      private String 公司成立;
      private String 经济;
      private String 证券;
      private String 金融;
      private String 颜某某;

      public String get年度报告() {
        return 年度报告;
      }

      public void set年度报告(String 年度报告) {
        this.年度报告 = 年度报告;
      }

      public String getLabel002426() {
        return label002426;
      }

      public void setLabel002426(String label002426) {
        this.label002426 = label002426;
      }

      public String getLOL() {
        return LOL;
      }

      public void setLOL(String LOL) {
        this.LOL = LOL;
      }

      public String get上市() {
        return 上市;
      }

      public void set上市(String 上市) {
        this.上市 = 上市;
      }

      public String get公司成立() {
        return 公司成立;
      }

      public void set公司成立(String 公司成立) {
        this.公司成立 = 公司成立;
      }

      public String get经济() {
        return 经济;
      }

      public void set经济(String 经济) {
        this.经济 = 经济;
      }

      public String get证券() {
        return 证券;
      }

      public void set证券(String 证券) {
        this.证券 = 证券;
      }

      public String get金融() {
        return 金融;
      }

      public void set金融(String 金融) {
        this.金融 = 金融;
      }

      public String get颜某某() {
        return 颜某某;
      }

      public void set颜某某(String 颜某某) {
        this.颜某某 = 颜某某;
      }
    }

    /**
     * Captures a single label key; every other key in this object is ignored during parsing.
     */
    public static class AnnouncementLabelBean {

      private String 公告;

      public String get公告() {
        return 公告;
      }

      public void set公告(String 公告) {
        this.公告 = 公告;
      }
    }

    /**
     * Three fixed label keys; renaming any of these fields changes which JSON key it reads.
     */
    public static class BankLabelBean {

      private String baidu;
      private String 公告;
      private String 银行;

      public String getBaidu() {
        return baidu;
      }

      public void setBaidu(String baidu) {
        this.baidu = baidu;
      }

      public String get公告() {
        return 公告;
      }

      public void set公告(String 公告) {
        this.公告 = 公告;
      }

      public String get银行() {
        return 银行;
      }

      public void set银行(String 银行) {
        this.银行 = 银行;
      }
    }

    /**
     * Captures a single label key; any other key under "12" is dropped.
     */
    public static class NationalLoanLabelBean {

      private String 全国贷款;

      public String get全国贷款() {
        return 全国贷款;
      }

      public void set全国贷款(String 全国贷款) {
        this.全国贷款 = 全国贷款;
      }
    }
  }
}
