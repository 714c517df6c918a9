/*
 * Plain data holder for an account: its access token, authorizer, user and packages.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

import java.util.List;

public class Account {
    public String accessToken;
    public Authorizer authorizer;
    public User user;
    public List<Package> packages;
}
