/*
 * Converts an account from the auth library into the app's domain Account by copying fields level
 * by level. The top-level method hands the user (with its GloboID and profile), the authorizer and
 * each package (with each channel) to private helpers. Each helper builds a fresh domain object,
 * and lists are rebuilt element by element. The authorizer is the only nested object checked for
 * null; the others are dereferenced directly.
 */
package br.com.alsavel.android.vsp.data.manager.authentication;

import br.com.alsavel.android.auth.data.account.entity.Channel;
import br.com.alsavel.android.auth.data.account.entity.Package;
import br.com.alsavel.android.vsp.domain.authentication.entity.Account;
import br.com.alsavel.android.vsp.domain.authentication.entity.AuthChannel;
import br.com.alsavel.android.vsp.domain.authentication.entity.Authorizer;
import br.com.alsavel.android.vsp.domain.authentication.entity.GloboID;
import br.com.alsavel.android.vsp.domain.authentication.entity.Profile;
import br.com.alsavel.android.vsp.domain.authentication.entity.User;

import java.util.ArrayList;
import java.util.List;

class AccountEntityMapper {

    /**
     * Requires account, its user, the user's globoID and profile, and the packages list to be
     * non-null. An empty packages list yields an empty domain list, and package order is kept.
     */
    public static Account from(br.com.alsavel.android.auth.data.account.entity.Account account){
        Account accountEntity = new Account();
        accountEntity.accessToken = account.accessToken;
        accountEntity.user = UserEntityMapperFrom(account.user);
        accountEntity.authorizer = AuthorizerEntityMapperFrom(account.authorizer);

        List<br.com.alsavel.android.vsp.domain.authentication.entity.Package> packages = new ArrayList<>();
        for (Package p : account.packages){
            packages.add( PackageEntityMapperFrom(p) );
        }
        accountEntity.packages = packages;

        return accountEntity;
    }

    private static Authorizer AuthorizerEntityMapperFrom(br.com.alsavel.android.auth.data.account.entity.Authorizer authorizer) {
        // A null authorizer maps to a null domain authorizer rather than an empty object, so
        // readers of account.authorizer must check for null.
        if ( authorizer == null  ) return  null;

        Authorizer authorizerEntity = new Authorizer();
        authorizerEntity.name = authorizer.name;
        // The source field imagemUrlWhite is renamed to whiteImageUrl on the domain side.
        authorizerEntity.whiteImageUrl = authorizer.imagemUrlWhite;
        authorizerEntity.slug = authorizer.slug;

        return authorizerEntity;
    }

    /**
     * Only the channels are carried over; each package's channels list must be non-null, and its
     * order is kept.
     */
    private static br.com.alsavel.android.vsp.domain.authentication.entity.Package PackageEntityMapperFrom(Package authPackage) {
        br.com.alsavel.android.vsp.domain.authentication.entity.Package packageEntity = new br.com.alsavel.android.vsp.domain.authentication.entity.Package();
        packageEntity.channels = new ArrayList<>();

        for (Channel channel : authPackage.channels){
            packageEntity.channels.add( AuthChannelEntityMapperFrom(channel) );
        }

        return packageEntity;
    }

    private static AuthChannel AuthChannelEntityMapperFrom(Channel channel) {
        AuthChannel authChannel = new AuthChannel();
        authChannel.idGloboVideos = channel.idGloboVideos;
        // The field is assigned directly, so the domain channel refers to the same acls value as
        // the source channel.
        authChannel.acls = channel.acls;
        authChannel.name = channel.name;
        return authChannel;
    }

    /**
     * Delegates the nested globoID and profile to their own helpers, so both must be non-null on
     * the source user.
     */
    private static User UserEntityMapperFrom(br.com.alsavel.android.auth.data.account.entity.User user) {
        User userEntity = new User();
        userEntity.name = user.name;
        userEntity.email = user.email;
        userEntity.ueid = user.ueid;
        userEntity.uid = user.uid;
        userEntity.globoID = GloboIDEntityMapperFrom(user.globoID);
        userEntity.profile = ProfileEntityMapperFrom(user.profile);
        return userEntity;
    }

    private static GloboID GloboIDEntityMapperFrom(br.com.alsavel.android.auth.data.account.entity.GloboID globoID) {
        GloboID globoIdEntity = new GloboID();
        globoIdEntity.facebookID = globoID.facebookID;
        globoIdEntity.globoId = globoID.globoId;
        return globoIdEntity;
    }

    /**
     * Copies all eight profile fields one to one, including isPrincipal and peid.
     */
    private static Profile ProfileEntityMapperFrom(br.com.alsavel.android.auth.data.account.entity.Profile profile) {
        Profile profileEntity = new Profile();
        profileEntity.avatarURL = profile.avatarURL;
        profileEntity.email = profile.email;
        profileEntity.firstName = profile.firstName;
        profileEntity.isPrincipal = profile.isPrincipal;
        profileEntity.peid = profile.peid;
        profileEntity.name = profile.name;
        profileEntity.nameFormated = profile.nameFormated;
        profileEntity.id = profile.id;
        return profileEntity;
    }

}
