/*
 * Turns a deeplink string into a navigation destination and the path values it needs. Each reader
 * strips scheme and host with removePrefix and the query with removeQuery, splits the rest on "/"
 * and reads segments by position, so the segment count decides the destination and which getters
 * apply.
 */
package br.com.alsavel.android.vsp.domain.deeplink;

import br.com.alsavel.android.vsp.domain.deeplink.destination.DeeplinkDestination;

public class Deeplink {

    //Removes prefix from Deeplink, understandable by the app.
    private static final String ALSAVEL_PLAY_APP = "AlsavelPlayApp://";

    public static String removePrefix(String deeplink) {
        if (deeplink.contains(ALSAVEL_PLAY_APP)) {
            deeplink = deeplink.replace(ALSAVEL_PLAY_APP, "");
        }

        if (deeplink.contains("play.streaming.example/")) {
            deeplink = deeplink.replace("play.streaming.example/", "");
        }

        if (deeplink.contains("play.streaming.example")) {
            deeplink = deeplink.replace("play.streaming.example", "");
        }

        if (deeplink.contains("http://")) {
            deeplink = deeplink.replace("http://", "");
        }

        if (deeplink.contains("https://")) {
            deeplink = deeplink.replace("https://", "");
        }

        return deeplink;
    }

    /**
     * Keeps the text before the first "?", so "globonews/ao-vivo?x=1" gives "globonews/ao-vivo".
     */
    public static String removeQuery(String deeplink){
        if (deeplink.contains("?")) {
            deeplink = deeplink.split("\\?")[0];
        }
        return deeplink;
    }

    public static DeeplinkDestination getDestination(String deeplink) {

        deeplink = removePrefix(deeplink.trim());

        deeplink = removeQuery(deeplink);

        // split drops trailing empty parts, so "globonews/" gives one part and an empty path gives
        // one empty part.
        String[] pathParts = deeplink.split("/");

        switch (pathParts.length) {
            // One part: empty means HOME, anything else is a channel slug.
            case 1:
                if (pathParts[0].isEmpty()) {
                    return DeeplinkDestination.HOME;
                } else {
                    return DeeplinkDestination.CHANNEL;
                }
            // Two parts: "globonews/ao-vivo" is LIVE; any other second segment means a program.
            case 2:
                if ("ao-vivo".equals(pathParts[1])){
                    return DeeplinkDestination.LIVE;
                } else {
                    return DeeplinkDestination.PROGRAM;
                }
            // Three parts: "channel/v/123" is a video and "channel/ao-vivo/42" a live stream with
            // id 42, both ids read by getVideoIdGloboVideos; other three-part shapes and four or
            // more parts go HOME.
            case 3:

                if ("v".equals(pathParts[1])) {
                    return DeeplinkDestination.VIDEO;
                } else if ("ao-vivo".equals(pathParts[1])){
                    return DeeplinkDestination.LIVE;
                }else {
                    return DeeplinkDestination.HOME;
                }
            default:
                return DeeplinkDestination.HOME;
        }
    }

    /** @return the second path segment of the deeplink, or null if there is none
     * */
    public static String getProgramSlug(String deeplink){
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);

        String[] pathParts = deeplink.split("/");

        if (pathParts.length >= 2){
            return pathParts[1];
        }
        return null;
    }

    public static String getChannel(String deeplink){
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        return pathParts[0];
    }

    /**
     * Parses the second segment; a non-numeric value or a single-segment path throws.
     */
    public static int getEventId(String deeplink){
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        return Integer.parseInt(pathParts[1]);
    }

    public static Integer getEventLiveId(String deeplink){
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        Integer eventLiveId = null;

        // Only exactly four segments carry this id; otherwise null is returned.
        if (pathParts.length == 4) {
            eventLiveId = Integer.parseInt(pathParts[3]);
        }

        return eventLiveId;
    }

    /**
     * Reads the third segment, e.g. 123 from "channel/v/123"; a short path or non-numeric id
     * throws to the caller.
     */
    public static Integer getVideoIdGloboVideos(String deeplink) throws NumberFormatException, IndexOutOfBoundsException {
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        return Integer.parseInt(pathParts[2]);
    }

    public static Integer getProgramId(String deeplink) throws NumberFormatException, IndexOutOfBoundsException {
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        return Integer.parseInt(pathParts[3]);
    }

    /**
     * True for exactly three segments, the shape in which getVideoIdGloboVideos finds a live id.
     */
    public static boolean hasLiveId(String deeplink){
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        return pathParts.length == 3;
    }

    public static boolean hasEventLiveId(String deeplink){
        deeplink = removePrefix(deeplink);
        deeplink = removeQuery(deeplink);
        String[] pathParts = deeplink.split("/");
        return pathParts.length == 4;
    }
}
