/*
 * SearchMainFilingResult is a Serializable response bean holding totals, status fields, an untyped
 * Hits list and typed aggregation groups. Each group is an AggregationsBean with a key, a Stretch
 * flag and a list of ItemsBean entries, and every class here consists only of getters and setters.
 */
package data.micro.com.microdata.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMainFilingResult implements Serializable{

	private int Total;
	private int Took;
	private Object Message;
	private int ResponseCode;
	private Object ResponseMessage;
	private String Token;
	/**
	 * Hits is List<?>, so this type gives no element shape, and callers must check and cast each
	 * element.
	 */
	private List<?> Hits;
	private List<AggregationsBean> Aggregations;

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

	public String getToken() {
		return Token;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

	public List<?> getHits() {
		return Hits;
	}

	public void setHits(List<?> Hits) {
		this.Hits = Hits;
	}

	public List<AggregationsBean> getAggregations() {
		return Aggregations;
	}

	public void setAggregations(List<AggregationsBean> Aggregations) {
		this.Aggregations = Aggregations;
	}

	public static class AggregationsBean implements Serializable {
		private String AggKey;
		/**
		 * Stretch and Ischeck are booleans that stay false until set; their accessors isStretch
		 * and isIscheck give the bean property names stretch and ischeck.
		 */
		private boolean Stretch;
		public boolean isStretch() {
			return Stretch;
		}

		public void setStretch(boolean stretch) {
			Stretch = stretch;
		}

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
		 * ItemsBean is Serializable, like AggregationsBean, so an Items list can be written along
		 * with the rest of the result.
		 */
		public static class ItemsBean implements Serializable {
			private String N;
			private int C;
			private int M;
			private boolean Ischeck;

			public boolean isIscheck() {
				return Ischeck;
			}

			public void setIscheck(boolean ischeck) {
				Ischeck = ischeck;
			}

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

}
