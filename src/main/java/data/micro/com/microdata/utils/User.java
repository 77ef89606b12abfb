/*
 * Serializable holder for a user's account fields and app token; the fixed serialVersionUID keeps
 * saved forms readable while it stays unchanged.
 */
package data.micro.com.microdata.utils;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String username;
    public  String password;
    public  String mobile;
    public  String email;
    public  String token_app;
}
