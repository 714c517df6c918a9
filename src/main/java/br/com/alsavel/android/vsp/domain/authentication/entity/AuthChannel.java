/*
 * Data holder for one channel: its name, idGloboVideos number and acls strings.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

import java.util.List;

public class AuthChannel {
    public String name;
    public int idGloboVideos;
    public List<String> acls;
}
