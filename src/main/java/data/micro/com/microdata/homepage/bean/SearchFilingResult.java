/*
 * Typed shape of a filing search response: SearchFilingResult holds totals, status fields and a
 * list of HitsBean, and each hit nests a SourceBean with document metadata, a HighlightBean with
 * plain highlight strings and an IOSHighlightBean whose content is split into styled fragments.
 * All classes are getter and setter pairs with no logic, so whatever fills them decides which
 * parts are present, and any nested bean or list may be null when absent. Reading a highlight
 * fragment walks getHits(), getIOSHighlight(), getContent(), getFragments() and finally getStr(),
 * with a null check at each step.
 */
package data.micro.com.microdata.homepage.bean;

import java.util.List;

public class SearchFilingResult {
   /**
    * Total and Took are ints, so a missing value reads as 0 and cannot be told apart from a real
    * zero.
    */
   private int Total;
private int Took;
private String Token;
/**
 * Message and ResponseMessage are typed Object, so callers must check the runtime type before
 * treating either as text or any other shape.
 */
private Object Message;
private int ResponseCode;
private Object ResponseMessage;
/**
 * Aggregations and HighlightFilters use List<?>, so their elements come back as Object and need a
 * cast; SearchMainFilingResult types its Aggregations as AggregationsBean instead.
 */
private List<?> Aggregations;
private List<?> HighlightFilters;
private List<HitsBean> Hits;

public int getTotal() {
  return Total;
 }

 public void setTotal(int Total) {
  this.Total = Total;
 }

 public int getTook() {
  return Took;
 }

 public void setTook(int Took) {
  this.Took = Took;
 }

 public String getToken() {
  return Token;
 }

 public void setToken(String Token) {
  this.Token = Token;
 }

 public Object getMessage() {
  return Message;
 }

 public void setMessage(Object Message) {
  this.Message = Message;
 }

 public int getResponseCode() {
  return ResponseCode;
 }

 public void setResponseCode(int ResponseCode) {
  this.ResponseCode = ResponseCode;
 }

 public Object getResponseMessage() {
  return ResponseMessage;
 }

 public void setResponseMessage(Object ResponseMessage) {
  this.ResponseMessage = ResponseMessage;
 }

 public List<?> getAggregations() {
  return Aggregations;
 }

 public void setAggregations(List<?> Aggregations) {
  this.Aggregations = Aggregations;
 }

 public List<?> getHighlightFilters() {
  return HighlightFilters;
 }

 public void setHighlightFilters(List<?> HighlightFilters) {
  this.HighlightFilters = HighlightFilters;
 }

 public List<HitsBean> getHits() {
  return Hits;
 }

 public void setHits(List<HitsBean> Hits) {
  this.Hits = Hits;
 }

 /**
  * The String Id of a hit is a separate field from the int Id inside SourceBean, and because the
  * two have different types they cannot be compared without a conversion.
  */
 public static class HitsBean {
  private String Id;
  private SourceBean Source;
  private HighlightBean Highlight;
  /**
   * Highlight and IOSHighlight are independent fields: the first keeps content as plain strings,
   * the second as ContentBean entries made of styled fragments, and either may be null.
   */
  private IOSHighlightBean IOSHighlight;

  public String getId() {
   return Id;
  }

  public void setId(String Id) {
   this.Id = Id;
  }

  public SourceBean getSource() {
   return Source;
  }

  public void setSource(SourceBean Source) {
   this.Source = Source;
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
   * Values are stored exactly as given, so dates such as PublishDate stay strings and are neither
   * parsed nor checked here.
   */
  public static class SourceBean {
   private int Id;
   private String Key;
   private String Title;
   private String PublishDate;
   private String StockCode;
   private String StockTicker;
   private String Url;
   private int MarketType;
   private String NoticeType;
   private String Industry;
   private String ParentIndustry;
   private String Province;
   private String Href;
   private String SourcePath;
   private int TotalPage;
   private int FileType;
   /**
    * Availability, IsDir, FileType and MarketType are plain ints; this class gives their values no
    * meaning, and an unset one reads as 0.
    */
   private int Availability;
   private int IsDir;
   private String Preview;
   private String BondCode;
   private String Publisher;
   /**
    * The paragraph, page, subtitle and law lists are List<?>, so each element is an Object to the
    * caller and must be cast after its type is checked.
    */
   private List<?> Paragraphs;
   private List<?> EngParagraphs;
   private List<?> UnigramParagraphs;
   private List<?> Pages;
   private List<?> SubTitles;
   private List<?> RelevantLaws;

   public String getPublisher() {
    return Publisher;
   }

   public void setPublisher(String Publisher) {
    this.Publisher = Publisher;
   }

   public String getBondCode() {
    return BondCode;
   }

   public void setBondCode(String BondCode) {
    this.BondCode = BondCode;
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

   public String getNoticeType() {
    return NoticeType;
   }

   public void setNoticeType(String NoticeType) {
    this.NoticeType = NoticeType;
   }

   public String getIndustry() {
    return Industry;
   }

   public void setIndustry(String Industry) {
    this.Industry = Industry;
   }

   public String getParentIndustry() {
    return ParentIndustry;
   }

   public void setParentIndustry(String ParentIndustry) {
    this.ParentIndustry = ParentIndustry;
   }

   public String getProvince() {
    return Province;
   }

   public void setProvince(String Province) {
    this.Province = Province;
   }

   public String getHref() {
    return Href;
   }

   public void setHref(String Href) {
    this.Href = Href;
   }

   public String getSourcePath() {
    return SourcePath;
   }

   public void setSourcePath(String SourcePath) {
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

   public String getPreview() {
    return Preview;
   }

   public void setPreview(String Preview) {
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

  /**
   * Title is List<?> while Content is List<String>, so only the content highlights can be read as
   * strings without a cast.
   */
  public static class HighlightBean {
   private List<?> Title;
   private List<String> Content;

   public List<?> getTitle() {
    return Title;
   }

   public void setTitle(List<?> Title) {
    this.Title = Title;
   }

   public List<String> getContent() {
    return Content;
   }

   public void setContent(List<String> Content) {
    this.Content = Content;
   }
  }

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

    public static class FragmentsBean {
     /**
      * Style is an int code paired with the text in Str; nothing here maps the code to a
      * presentation, and an unset Style reads as 0.
      */
     private int Style;
     private String Str;

     public int getStyle() {
      return Style;
     }

     public void setStyle(int Style) {
      this.Style = Style;
     }

     public String getStr() {
      return Str;
     }

     public void setStr(String Str) {
      this.Str = Str;
     }
    }
   }
  }
}
}
