/*
 * Declares an empty request type whose instances carry no data.
 */
package data.micro.com.microdata.bean.loginbean

class RetrieveCommonSessionRequest {
}
