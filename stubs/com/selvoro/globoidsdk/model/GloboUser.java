// Stand-in for the legacy sign-in SDK's user (com.selvoro.globoidsdk, served by no registry):
// the user that the legacy SDK kept for this app.
package com.selvoro.globoidsdk.model;

import java.util.Date;

public class GloboUser {
    private final String globoId;
    private final String name;
    private final String email;
    private final String gender;
    private final Date birthdate;
    private final String photoURL;
    private final String glbId;

    public GloboUser(String globoId, String name, String email, String gender, Date birthdate, String photoURL, String glbId) {
        this.globoId = globoId;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.birthdate = birthdate;
        this.photoURL = photoURL;
        this.glbId = glbId;
    }

    public String globoID() {
        return globoId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getGlbId() {
        return glbId;
    }
}
