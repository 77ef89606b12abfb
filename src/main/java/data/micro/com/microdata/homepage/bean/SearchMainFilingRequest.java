/*
 * SearchMainFilingRequest is a Serializable bean for a filing search that keeps paging, sort,
 * device, market and sector as Strings, whereas SearchFilingRequest holds them as ints. It also
 * carries law-related fields, an author, a subscription label, a URL, asset and group lists, and a
 * list of its own FiltersBean. The class has only getters and setters. Its fields are declared in
 * several places between the accessors, and Java serialization writes every one of them regardless
 * of where it is declared.
 */
package data.micro.com.microdata.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMainFilingRequest implements Serializable{

	private String Query;
	/**
	 * Device, PageNum, PageSize, Sort, Market and Sector are Strings, so filling the int fields of
	 * SearchFilingRequest from them needs parsing, which fails on null or non-numeric text.
	 */
	private String Device;
	private String PageNum;
	private String PageSize;
	private String Token;
	private String Sort;
	private String StartDate;
	private String EndDate;
	private String Label;
	/**
	 * The lowercase assets, url, groupList, titileNav and author fields break the capitalized
	 * pattern, so their accessor-derived property names match the field names, while the other
	 * fields differ from their property names only in the case of the first letter.
	 */
	private List<String> assets;
	private String url;
	private List<String> groupList;
	private String Stock;
	private String titileNav;

	public String getLabel() {
		return Label;
	}


	/**
	 * Setters assign without this because each parameter name differs from its field in case;
	 * renaming a parameter to match its field exactly would turn the line into a self-assignment
	 * and leave the field unchanged.
	 */
	public void setLabel(String label) {
		Label = label;
	}

	
	public void setGroupList(List<String> groupList) {
		this.groupList = groupList;
	}



	public List<String> getAssets() {
		return assets;
	}


	public void setAssets(List<String> assets) {
		this.assets = assets;
	}


	public String getLawTitle() {
		return LawTitle;
	}


	public void setLawTitle(String lawTitle) {
		LawTitle = lawTitle;
	}


	public String getDefinition() {
		return Definition;
	}


	public void setDefinition(String definition) {
		Definition = definition;
	}


	public String getDocNo() {
		return DocNo;
	}


	public void setDocNo(String docNo) {
		DocNo = docNo;
	}


	public String getInstitution() {
		return Institution;
	}


	public void setInstitution(String institution) {
		Institution = institution;
	}


	public String getLawContent() {
		return LawContent;
	}


	public void setLawContent(String lawContent) {
		LawContent = lawContent;
	}


	public String getStock() {
		return Stock;
	}


	public void setStock(String stock) {
		Stock = stock;
	}


	private String LawTitle;
	private String Definition;
	private String DocNo;
	private String Institution;
	private String LawContent;
	/**
	 * IsSimpleQuery is a String here, whereas SearchFilingRequest holds a boolean, so its text
	 * must be turned into true or false when copied across.
	 */
	private String IsSimpleQuery;
	public String getContentMust() {
		return ContentMust;
	}


	public void setContentMust(String contentMust) {
		ContentMust = contentMust;
	}

	private String ContentMust;


	public String getAuthor() {
		return author;
	}


	public void setAuthor(String author) {
		this.author = author;
	}

	private String author;
	private String Market;
	/**
	 * SearchType is the only int field in this class, matching the int SearchType in
	 * SearchFilingRequest.
	 */
	private int SearchType;
	private String SubscriptionLabel;
	
	
	public String getTitleMustNot() {
		return TitleMustNot;
	}


	public void setTitleMustNot(String titleMustNot) {
		TitleMustNot = titleMustNot;
	}


	public String getEndDate() {
		return EndDate;
	}


	public void setEndDate(String endDate) {
		EndDate = endDate;
	}


	
	public String getContentShould() {
		return ContentShould;
	}


	public void setContentShould(String contentShould) {
		ContentShould = contentShould;
	}


	public String getSort() {
		return Sort;
	}


	public void setSort(String sort) {
		Sort = sort;
	}


	

	public String getTitleShould() {
		return TitleShould;
	}


	public void setTitleShould(String titleShould) {
		TitleShould = titleShould;
	}


	public String getMarket() {
		return Market;
	}


	public void setMarket(String market) {
		Market = market;
	}


	public String getToken() {
		return Token;
	}


	public void setToken(String token) {
		Token = token;
	}


	public int getSearchType() {
		return SearchType;
	}


	public void setSearchType(int searchType) {
		SearchType = searchType;
	}


	public String getSubscriptionLabel() {
		return SubscriptionLabel;
	}


	public void setSubscriptionLabel(String subscriptionLabel) {
		SubscriptionLabel = subscriptionLabel;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public String getSector() {
		return Sector;
	}


	public void setSector(String sector) {
		Sector = sector;
	}


	public String getPageSize() {
		return PageSize;
	}


	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}


	public String getDevice() {
		return Device;
	}


	public void setDevice(String device) {
		Device = device;
	}


	public String getQuery() {
		return Query;
	}


	public void setQuery(String query) {
		Query = query;
	}


	public String getContentMustNot() {
		return ContentMustNot;
	}


	public void setContentMustNot(String contentMustNot) {
		ContentMustNot = contentMustNot;
	}


	public String getPageNum() {
		return PageNum;
	}


	public void setPageNum(String pageNum) {
		PageNum = pageNum;
	}


	public String getIsSimpleQuery() {
		return IsSimpleQuery;
	}


	public void setIsSimpleQuery(String isSimpleQuery) {
		IsSimpleQuery = isSimpleQuery;
	}


	public String getTitleMust() {
		return TitleMust;
	}


	public void setTitleMust(String titleMust) {
		TitleMust = titleMust;
	}


	public String getStartDate() {
		return StartDate;
	}


	public void setStartDate(String startDate) {
		StartDate = startDate;
	}


	public String getTitileNav() {
		return titileNav;
	}


	public void setTitileNav(String titileNav) {
		this.titileNav = titileNav;
	}


	private String Sector; 
	private String TitleMustNot;
	private String TitleShould; 
	private String ContentShould; 
	private String ContentMustNot; 
	private String TitleMust;
	private List<FiltersBean> Filters;//筛选条件

	public List<FiltersBean> getFilters() {
		return Filters;
	}


	public void setFilters(List<FiltersBean> filters) {
		Filters = filters;
	}


	/**
	 * FiltersBean implements Serializable because the Filters list is written along with the outer
	 * request; a non-serializable element would make Java serialization of the whole request fail.
	 */
	public static class FiltersBean implements Serializable{
		private String Field;
		private String Value;
		private String Label;
		/**
		 * isSelect is an extra String with no counterpart in SearchFilingRequest.FiltersBean, so
		 * any copy into that type loses it.
		 */
		private String isSelect;
		
		public String getIsSelect() {
			return isSelect;
		}


		public void setIsSelect(String isSelect) {
			this.isSelect = isSelect;
		}


		public String getField() {
			return Field;
		}

		public void setField(String Field) {
			this.Field = Field;
		}

		public String getValue() {
			return Value;
		}

		public void setValue(String Value) {
			this.Value = Value;
		}

		public String getLabel() {
			return Label;
		}

		public void setLabel(String Label) {
			this.Label = Label;
		}
	}
	
	
}
