/*
 * Carries an update request that pairs an item Id with a NewFiling string and a token; the fields
 * are plain values with no validation, and Id is text here.
 */
package data.micro.com.microdata.subscribe.bean;

public class UpdateSubscriptionFilingRequest {

  private String Id;
  private String NewFiling;
  private String Token;

  public String getId() {
    return Id;
  }

  public void setId(String Id) {
    this.Id = Id;
  }

  public String getNewFiling() {
    return NewFiling;
  }

  public void setNewFiling(String NewFiling) {
    this.NewFiling = NewFiling;
  }

  public String getToken() {
    return Token;
  }

  public void setToken(String Token) {
    this.Token = Token;
  }
}
