/*
 * Holds an authorizer's slug, name and white image URL.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

public class Authorizer {
    public String slug;
    public String name;
    public String whiteImageUrl;
}
