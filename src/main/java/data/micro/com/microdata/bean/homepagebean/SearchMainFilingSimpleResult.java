/*
 * Holds a shorter search response in which most data sits in public fields that also have plain
 * getters and setters. Each accessor only reads or writes its field, so reading the field directly
 * and calling the getter reach the same state. Top-level status fields lead to a list of hits.
 * Each hit has two highlight forms and a SourceBean with document, bond and law-related fields.
 * The nested types are separate from those in SearchMainFilingResultNew even where the names
 * match, and SourceBean.Id here is an int rather than a String.
 */
package data.micro.com.microdata.bean.homepagebean;

import java.util.List;

public class SearchMainFilingSimpleResult {

    public String Token;

    public int Took;
    public int Total;
    public int ResponseCode;
    /**
     * ResponseMessage and Message are typed Object, so they hold whatever value was assigned. Code
     * reading them must check the runtime type before casting.
     */
    public Object ResponseMessage;
    public Object Message;
    /**
     * This list uses the AggregationsBean nested in SearchMainFilingResult, not the one in this
     * file's sibling class. It has no getter or setter, so it is reached only as a public field.
     */
    public List<SearchMainFilingResult.AggregationsBean> Aggregations;
    public List<HitsBean> Hits;

    /**
     * Each accessor on this class and its nested types returns or assigns the matching public
     * field unchanged, with no checks or copies.
     */
    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getTook() {
        return Took;
    }

    public void setTook(int took) {
        Took = took;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public Object getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(Object responseMessage) {
        ResponseMessage = responseMessage;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object message) {
        Message = message;
    }

    public List<HitsBean> getHits() {
        return Hits;
    }

    public void setHits(List<HitsBean> hits) {
        Hits = hits;
    }




    /**
     * Beyond the id, sector and source, each hit carries an up/down state string and two flags.
     */
    public static class HitsBean {

        public HighlightBean Highlight;
        public IOSHighlightBean IOSHighlight;
        public String Id;
        public int Sector;
        /**
         * Kept as a free-form String; nothing in this class limits its values.
         */
        public String UpDownState;
        public boolean IsCollection;
        public boolean IsStretch;
        public SourceBean Source;

        public HighlightBean getHighlight() {
            return Highlight;
        }

        public void setHighlight(HighlightBean highlight) {
            Highlight = highlight;
        }

        public IOSHighlightBean getIOSHighlight() {
            return IOSHighlight;
        }

        public void setIOSHighlight(IOSHighlightBean IOSHighlight) {
            this.IOSHighlight = IOSHighlight;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getSector() {
            return Sector;
        }

        public void setSector(int sector) {
            Sector = sector;
        }

        public String getUpDownState() {
            return UpDownState;
        }

        public void setUpDownState(String upDownState) {
            UpDownState = upDownState;
        }

        /**
         * The boolean accessors follow the bean "is"/"set" naming without the field's "Is" prefix.
         * A tool that derives property names from methods therefore sees "collection", not
         * "IsCollection".
         */
        public boolean isCollection() {
            return IsCollection;
        }

        public void setCollection(boolean isCollection) {
            IsCollection = isCollection;
        }

        /**
         * Like isCollection, this exposes IsStretch under the property name "stretch".
         */
        public boolean isStretch() {
            return IsStretch;
        }

        public void setStretch(boolean isStretch) {
            IsStretch = isStretch;
        }

        public SourceBean getSource() {
            return Source;
        }

        public void setSource(SourceBean Source) {
            this.Source = Source;
        }

        /**
         * Content is a list of strings, but Title is List<?>: its element type is open, and
         * callers must cast each element.
         */
        public static class HighlightBean {
            public List<String> Content;
            public List<?> Title;

            public List<String> getContent() {
                return Content;
            }

            public void setContent(List<String> Content) {
                this.Content = Content;
            }

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }
        }

        /**
         * Content is typed as a list of fragment lists, while Title stays untyped as List<?>.
         */
        public static class IOSHighlightBean {
            public List<ContentBean> Content;
            public List<?> Title;

            public List<ContentBean> getContent() {
                return Content;
            }

            public void setContent(List<ContentBean> Content) {
                this.Content = Content;
            }

            public List<?> getTitle() {
                return Title;
            }

            public void setTitle(List<?> Title) {
                this.Title = Title;
            }

            /**
             * Each ContentBean wraps one list of fragments, so a content highlight is a list of
             * these wrappers.
             */
            public static class ContentBean {

                public List<FragmentsBean> Fragments;

                public List<FragmentsBean> getFragments() {
                    return Fragments;
                }

                public void setFragments(List<FragmentsBean> Fragments) {
                    this.Fragments = Fragments;
                }

                /**
                 * One styled piece of highlight text: Str is the text and Style an int style code.
                 */
                public static class FragmentsBean {

                    public String Str;
                    public int Style;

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
         * A document's metadata, covering stock, bond and law-related fields side by side. Only
         * the fields relevant to a given hit are expected to be filled; the rest stay null, 0 or
         * false.
         */
        public static class SourceBean {

            public boolean IsFav;
            /**
             * An int here, unlike the String Id of the hit and of the other response class. It
             * stays 0 until assigned.
             */
            public int Id;
            public String Href;
            public String Title;
            public String PublishDate;
            public int FileType;
            public String Key;
            /**
             * IsDir is an int, not a boolean, and its getter is named getIsDir to match.
             */
            public int IsDir;
            public int MarketType;
            public String BondCode;
            public String BondTicker;
            public String BondType;
            public String NoticeType;
            public String PrimarySymbol;
            public String DisclosureKey;
            public String EncryptionKey;
            public String StockCode;
            public String StockTicker;
            public String Preview;
            /**
             * ShareHref has no getter or setter, unlike its neighbours, so it is read and written
             * only as a public field.
             */
            public String ShareHref;
            public String ParentIndustry;
            /**
             * Province is typed Object, so its getter and setter pass any value through and
             * callers must check its type.
             */
            public Object Province;
            public int TotalPage;
            public String Industry;
            public String SourcePath;
            public String Url;
            /**
             * These list fields are List<?>. Their element types are not fixed, so every read
             * needs a cast. Institutions is the only list of strings.
             */
            public List<?> EngParagraphs;
            public List<?> RelevantLaws;
            public List<?> Paragraphs;
            public List<?> SubTitles;
            public List<String> Institutions;
            public String LawLevel;
            public String LawTitle;
            public String LawType;
            public List<?> Pages;
            public List<?> UnigramParagraphs;

            /**
             * Exposes IsFav as the bean property "fav", following the same "is"/"set" naming as
             * the hit flags.
             */
            public boolean isFav() {
                return IsFav;
            }

            public void setFav(boolean isFav) {
                IsFav = isFav;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getHref() {
                return Href;
            }

            public void setHref(String href) {
                Href = href;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String publishDate) {
                PublishDate = publishDate;
            }

            public int getFileType() {
                return FileType;
            }

            public void setFileType(int fileType) {
                FileType = fileType;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String key) {
                Key = key;
            }

            public int getIsDir() {
                return IsDir;
            }

            public void setIsDir(int isDir) {
                IsDir = isDir;
            }

            public int getMarketType() {
                return MarketType;
            }

            public void setMarketType(int marketType) {
                MarketType = marketType;
            }

            public String getBondCode() {
                return BondCode;
            }

            public void setBondCode(String bondCode) {
                BondCode = bondCode;
            }

            public String getBondTicker() {
                return BondTicker;
            }

            public void setBondTicker(String bondTicker) {
                BondTicker = bondTicker;
            }

            public String getBondType() {
                return BondType;
            }

            public void setBondType(String bondType) {
                BondType = bondType;
            }

            public String getNoticeType() {
                return NoticeType;
            }

            public void setNoticeType(String noticeType) {
                NoticeType = noticeType;
            }

            public String getPrimarySymbol() {
                return PrimarySymbol;
            }

            public void setPrimarySymbol(String primarySymbol) {
                PrimarySymbol = primarySymbol;
            }

            public String getDisclosureKey() {
                return DisclosureKey;
            }

            public void setDisclosureKey(String disclosureKey) {
                DisclosureKey = disclosureKey;
            }

            public String getEncryptionKey() {
                return EncryptionKey;
            }

            public void setEncryptionKey(String encryptionKey) {
                EncryptionKey = encryptionKey;
            }

            public String getStockCode() {
                return StockCode;
            }

            public void setStockCode(String stockCode) {
                StockCode = stockCode;
            }

            public String getStockTicker() {
                return StockTicker;
            }

            public void setStockTicker(String stockTicker) {
                StockTicker = stockTicker;
            }

            public String getPreview() {
                return Preview;
            }

            public void setPreview(String preview) {
                Preview = preview;
            }

            public String getParentIndustry() {
                return ParentIndustry;
            }

            public void setParentIndustry(String parentIndustry) {
                ParentIndustry = parentIndustry;
            }

            /**
             * Returns Object, matching the field. A string province must be cast by the caller.
             */
            public Object getProvince() {
                return Province;
            }

            public void setProvince(Object province) {
                Province = province;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int totalPage) {
                TotalPage = totalPage;
            }

            public String getIndustry() {
                return Industry;
            }

            public void setIndustry(String industry) {
                Industry = industry;
            }

            public String getSourcePath() {
                return SourcePath;
            }

            public void setSourcePath(String sourcePath) {
                SourcePath = sourcePath;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }

            public List<?> getEngParagraphs() {
                return EngParagraphs;
            }

            public void setEngParagraphs(List<?> engParagraphs) {
                EngParagraphs = engParagraphs;
            }

            public List<?> getRelevantLaws() {
                return RelevantLaws;
            }

            public void setRelevantLaws(List<?> relevantLaws) {
                RelevantLaws = relevantLaws;
            }

            public List<?> getParagraphs() {
                return Paragraphs;
            }

            public void setParagraphs(List<?> paragraphs) {
                Paragraphs = paragraphs;
            }

            public List<?> getSubTitles() {
                return SubTitles;
            }

            public void setSubTitles(List<?> subTitles) {
                SubTitles = subTitles;
            }

            public List<String> getInstitutions() {
                return Institutions;
            }

            public void setInstitutions(List<String> institutions) {
                Institutions = institutions;
            }

            public String getLawLevel() {
                return LawLevel;
            }

            public void setLawLevel(String lawLevel) {
                LawLevel = lawLevel;
            }

            public String getLawTitle() {
                return LawTitle;
            }

            public void setLawTitle(String lawTitle) {
                LawTitle = lawTitle;
            }

            public String getLawType() {
                return LawType;
            }

            public void setLawType(String lawType) {
                LawType = lawType;
            }

            /**
             * Pages and UnigramParagraphs return the untyped lists unchanged.
             */
            public List<?> getPages() {
                return Pages;
            }

            public void setPages(List<?> pages) {
                Pages = pages;
            }

            public List<?> getUnigramParagraphs() {
                return UnigramParagraphs;
            }

            public void setUnigramParagraphs(List<?> unigramParagraphs) {
                UnigramParagraphs = unigramParagraphs;
            }


        }
    }
}
