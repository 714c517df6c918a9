/*
 * A mutable bag of device, profile and message details for one error report. The caller sets the
 * fields it knows, then passes the object to ZapierApiClient.sendError. That method copies each
 * field into a matching form field of the webhook request. Unset strings stay null. toString
 * prints every field, including the null ones, for logging.
 */
package br.com.alsavel.android.vsp.data.api.zapier;

public class ZapierParams {
    public String soName;
    public String deviceModel;
    public String soVersion;
    public String profileEmail;
    public String profilePeid;
    public String profileUeid;
    public String profileName;
    public String autorizerName;
    public String message;
    public String email;
    public String subject;
    public String ip;
    public String duid;
    /**
     * Defaults to false, so a report built without checking sends so_unlocked=false.
     */
    public boolean isRooted = false;
    public String appVersion;

    @Override
    public String toString() {
        return "ZapierParams{" +
                "soName='" + soName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", soVersion='" + soVersion + '\'' +
                ", profileEmail='" + profileEmail + '\'' +
                ", profilePeid='" + profilePeid + '\'' +
                ", profileUeid='" + profileUeid + '\'' +
                ", profileName='" + profileName + '\'' +
                ", autorizerName='" + autorizerName + '\'' +
                ", message='" + message + '\'' +
                ", email='" + email + '\'' +
                ", subject='" + subject + '\'' +
                ", ip='" + ip + '\'' +
                ", duid='" + duid + '\'' +
                ", isRooted=" + isRooted +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
