/*
 * Holds the globoId and facebookID identifiers referenced from a User.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

public class GloboID {
    public String globoId;
    public String facebookID;
}
