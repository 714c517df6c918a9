/*
 * Profile data whose identity is its id alone: equals and hashCode compare only id and treat two
 * null ids as equal, so profiles with different names or emails can still be equal.
 */
package br.com.alsavel.android.vsp.domain.authentication.entity;

public class Profile {
    public String id;
    public String name;
    public Boolean isPrincipal;
    public String peid;
    public String email;
    public String nameFormated;
    public String avatarURL;
    public String firstName;

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Profile)
                && (this.id == null ? ((Profile) obj).id == null : this.id.equals(((Profile) obj).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals, since two null-id
        // profiles count as equal.
        return id == null ? 0 : id.hashCode();
    }
}
