/*
 * Holds the list of AuthChannel entries in one of an account's packages.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

import java.util.List;

public class Package {
    public List<AuthChannel> channels;
}
