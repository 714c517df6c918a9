package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A channel of a package of the account.
 */
public class Channel implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("id_globo_videos")
    public int idGloboVideos;
    @SerializedName("acls")
    public List<String> acls;
}
