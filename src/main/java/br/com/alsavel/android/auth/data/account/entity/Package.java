package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A package of channels that the account has.
 */
public class Package implements Serializable {

    @SerializedName("channels")
    public List<Channel> channels;
}
