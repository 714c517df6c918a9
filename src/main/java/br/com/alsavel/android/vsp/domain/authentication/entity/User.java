/*
 * Holds a user's identifiers, name, email, profile and linked GloboID record.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

public class User {
    public String uid;
    public String name;
    public String email;
    public Profile profile;
    public String ueid;
    public GloboID globoID;
}
