// Stand-in for the account server of the sign-in library's account-management screens and kids
// (com.selvoro.globoid.connect.accountManagement, .kids): the /api/v1/account and /api/v1/kids
// endpoints of the devices server, and the provider API's list of an account's TV providers.
// SignInServer (the HTTPS stand-in on 127.0.0.1 that runs and tests reach through the JVM's
// proxy settings) hands it the requests of the signed-in account. It answers from
// account-data.json beside this file and keeps what it is sent (a new password, ...) for the life
// of the process; the passwords themselves are the sign-in stand-in's accounts.
package standin.signin.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Properties;

public final class AccountServer {

    /** A status and a JSON body. */
    public static final class Reply {
        public final int status;
        public final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final Properties accounts;
    private final JsonObject data;

    /**
     * @param accounts the sign-in stand-in's accounts (account.LOGIN.password ...), changed here
     *                 when a password is changed
     * @param dataFile what each account holds, by login
     */
    public AccountServer(Properties accounts, File dataFile) throws IOException {
        this.accounts = accounts;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
            .getAsJsonObject();
    }

    /** Answers a request of the account [login] to [path] under /api/v1. */
    public synchronized Reply handle(String login, String method, String path, String body) {
        JsonObject account = data.getAsJsonObject(login);
        if (account == null) {
            return new Reply(404, "{\"error\":\"no_account\"}");
        }
        String route = method + " " + path;
        switch (route) {
            case "GET /account/info":
                return new Reply(200, account.get("info").toString());
            case "PUT /account/password":
                return changePassword(login, account, JsonParser.parseString(body).getAsJsonObject());
            case "GET /account/associated-accounts":
                return new Reply(200, account.get("associatedAccounts").toString());
            case "GET /account/associated-providers":
                return new Reply(200, account.get("associatedProviders").toString());
            case "GET /account/family/owner":
                return familyOwnerInfo(account.getAsJsonObject("family"));
            case "POST /account/family/invite":
                return invite(account.getAsJsonObject("family"), JsonParser.parseString(body).getAsJsonObject());
            case "POST /account/family/invite/cancel":
            case "POST /account/family/invite/resend":
                return changeInvite(account.getAsJsonObject("family"), JsonParser.parseString(body).getAsJsonObject(),
                    path.endsWith("/cancel"));
            case "POST /account/family/member/remove/validate":
            case "POST /account/family/member/remove":
                return removeMember(account.getAsJsonObject("family"), JsonParser.parseString(body).getAsJsonObject(),
                    path.endsWith("/validate"));
            case "GET /account/family/member":
                return account.has("membership") ? new Reply(200, account.get("membership").toString())
                    : new Reply(404, "{\"error\":\"no_family\"}");
            case "GET /account/family/member/leave/validate":
                return new Reply(200, account.getAsJsonObject("membership").get("leaveValidation").toString());
            case "POST /account/family/member/leave":
                account.remove("membership");
                return new Reply(200, "{}");
            case "GET /account/sessions":
                return new Reply(200, account.get("sessions").toString());
            case "DELETE /account/sessions":
                return endSessions(account, null);
            case "GET /kids":
                return new Reply(200, account.get("kids").toString());
            case "POST /kids":
            case "PUT /kids":
            case "DELETE /kids":
                return kids(account, method, JsonParser.parseString(body).getAsJsonObject());
            default:
                if (method.equals("DELETE") && path.startsWith("/account/sessions/")) {
                    return endSessions(account, path.substring("/account/sessions/".length()));
                }
                return new Reply(404, "{\"error\":\"not_found\"}");
        }
    }

    /**
     * The provider API's answer for [login]: the TV providers associated with the account, with
     * the channels of each package; 404 when it has none.
     */
    public synchronized Reply providers(String login) {
        JsonObject account = login == null ? null : data.getAsJsonObject(login);
        JsonArray associated = account == null || !account.has("associatedProviders") ? new JsonArray()
            : account.getAsJsonObject("associatedProviders").getAsJsonArray("providers");
        if (associated.size() == 0) {
            return new Reply(404, "{\"error\":\"no_provider\"}");
        }
        JsonArray providers = new JsonArray();
        for (JsonElement each : associated) {
            JsonObject p = each.getAsJsonObject();
            JsonObject provider = new JsonObject();
            provider.add("name", p.get("name"));
            provider.addProperty("slug", p.get("name").getAsString().toLowerCase(Locale.ROOT).replace(' ', '-'));
            provider.add("image", p.get("imageUrl"));
            provider.add("image_white", p.get("imageUrl"));
            provider.add("association_date", p.get("associationDate"));
            provider.add("channels", p.has("channels") ? p.get("channels") : new JsonArray());
            providers.add(provider);
        }
        JsonObject body = new JsonObject();
        body.add("provider_accounts", providers);
        return new Reply(200, body.toString());
    }

    /**
     * Ends the session [id], or with a null id every session but the current one; a device left
     * without sessions goes too. 404 when [id] is no session of the account.
     */
    private Reply endSessions(JsonObject account, String id) {
        JsonArray groups = account.getAsJsonArray("sessions");
        boolean found = false;
        for (int g = groups.size() - 1; g >= 0; g--) {
            JsonArray sessions = groups.get(g).getAsJsonObject().getAsJsonArray("sessions");
            for (int i = sessions.size() - 1; i >= 0; i--) {
                JsonObject session = sessions.get(i).getAsJsonObject();
                boolean current = session.get("isCurrentSession").getAsBoolean();
                if (id == null ? !current : session.get("id").getAsString().equals(id)) {
                    sessions.remove(i);
                    found = true;
                }
            }
            if (sessions.size() == 0) {
                groups.remove(g);
            }
        }
        return found || id == null ? new Reply(200, "{}") : new Reply(404, "{\"error\":\"no_session\"}");
    }

    /** The owner's family: its members, the invites not yet accepted and the products it shares. */
    private static Reply familyOwnerInfo(JsonObject family) {
        JsonObject info = new JsonObject();
        int size = family.getAsJsonArray("members").size() + family.getAsJsonArray("invites").size();
        info.add("name", family.get("name"));
        info.addProperty("maxSize", family.get("maxSize").getAsInt());
        info.addProperty("currentSize", size);
        info.addProperty("remainingSpots", family.get("maxSize").getAsInt() - size);
        info.add("members", family.get("members"));
        info.add("invites", family.get("invites"));
        info.add("products", family.get("products"));
        return new Reply(200, info.toString());
    }

    /**
     * 403 for an address that may not join a family, 422 with a code and message when the family
     * is full or already holds the address; otherwise the invite is kept, valid for a week.
     */
    private static Reply invite(JsonObject family, JsonObject request) {
        String email = request.get("email").getAsString();
        for (JsonElement forbidden : family.getAsJsonArray("forbiddenEmails")) {
            if (forbidden.getAsString().equals(email)) {
                return new Reply(403, "{\"error\":\"forbidden\"}");
            }
        }
        JsonArray invites = family.getAsJsonArray("invites");
        int size = family.getAsJsonArray("members").size() + invites.size();
        if (size >= family.get("maxSize").getAsInt()) {
            return new Reply(422, "{\"code\":\"FAMILY_FULL\",\"message\":\"The family is full.\"}");
        }
        for (String list : new String[] {"members", "invites"}) {
            for (JsonElement person : family.getAsJsonArray(list)) {
                if (email.equals(person.getAsJsonObject().get("email").getAsString())) {
                    return new Reply(422, "{\"code\":\"ALREADY_INVITED\",\"message\":\"This address is already in the family.\"}");
                }
            }
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("id", "invite-" + invites.size() + "-" + email.hashCode());
        invite.addProperty("email", email);
        invite.addProperty("expirationDate", java.time.Instant.now().plus(java.time.Duration.ofDays(7)).toString());
        invites.add(invite);
        return new Reply(201, "{}");
    }

    /** Cancels the invite, or sends it again valid for another week; 404 for no such invite. */
    private static Reply changeInvite(JsonObject family, JsonObject request, boolean cancel) {
        JsonArray invites = family.getAsJsonArray("invites");
        for (int i = 0; i < invites.size(); i++) {
            JsonObject invite = invites.get(i).getAsJsonObject();
            if (invite.get("id").equals(request.get("inviteId"))) {
                if (cancel) {
                    invites.remove(i);
                } else {
                    invite.addProperty("expirationDate", java.time.Instant.now().plus(java.time.Duration.ofDays(7)).toString());
                }
                return new Reply(200, "{}");
            }
        }
        return new Reply(404, "{\"error\":\"no_invite\"}");
    }

    /** Removes the member (or, with [validateOnly], tells what the member keeps); 404 for no member. */
    private static Reply removeMember(JsonObject family, JsonObject request, boolean validateOnly) {
        JsonArray members = family.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            JsonObject member = members.get(i).getAsJsonObject();
            if (member.get("id").equals(request.get("memberId"))) {
                if (validateOnly) {
                    return new Reply(200, family.getAsJsonObject("removalValidations").get(member.get("id").getAsString()).toString());
                }
                members.remove(i);
                return new Reply(200, "{}");
            }
        }
        return new Reply(404, "{\"error\":\"no_member\"}");
    }

    /** Creates a kid (with a new globoid), or changes or removes the kid that [request] names. */
    private Reply kids(JsonObject account, String method, JsonObject request) {
        JsonArray kids = account.getAsJsonArray("kids");
        if (method.equals("POST")) {
            request.addProperty("globoid", "kid-" + account.get("nextKid").getAsInt());
            account.addProperty("nextKid", account.get("nextKid").getAsInt() + 1);
            kids.add(request);
            return new Reply(201, "{}");
        }
        for (int i = 0; i < kids.size(); i++) {
            if (kids.get(i).getAsJsonObject().get("globoid").equals(request.get("globoid"))) {
                if (method.equals("PUT")) {
                    kids.set(i, request);
                } else {
                    kids.remove(i);
                }
                return new Reply(200, "{}");
            }
        }
        return new Reply(404, "{\"error\":\"no_kid\"}");
    }

    /** 412 when the current password is wrong, 409 when the new one was used before. */
    private Reply changePassword(String login, JsonObject account, JsonObject request) {
        String key = "account." + login + ".password";
        String current = accounts.getProperty(key);
        String newPassword = request.get("newPassword").getAsString();
        if (!current.equals(request.get("currentPassword").getAsString())) {
            return new Reply(412, "{\"error\":\"invalid_password\"}");
        }
        JsonArray used = account.getAsJsonArray("usedPasswords");
        for (JsonElement old : used) {
            if (old.getAsString().equals(newPassword)) {
                return new Reply(409, "{\"error\":\"password_already_used\"}");
            }
        }
        used.add(current);
        accounts.setProperty(key, newPassword);
        return new Reply(200, "{}");
    }
}
