/*
 * Appends a signature to a video id. sign splits the id into a kept prefix and a remainder, and
 * builds a ten-digit expiry and a ten-digit number. signParts then hashes the remainder with those
 * values into URL-safe Base64, and sign returns the prefix followed by the hash.
 */
package com.selvoro.video.player.http.signing;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class UrlSigner {

    public static class SigningException extends Exception {
        public SigningException(String message) {
            super(message);
        }

        public SigningException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * MD5 yields 16 bytes, so the unpadded, unwrapped Base64 result is always 22 characters.
     */
    private String md5Base64(String toSign) throws SigningException {
        try {
            byte[] bytes = toSign.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException exception) {
            throw new SigningException("Could not sign hash: " + exception.getMessage(), exception);
        }
    }

    private String signParts(String videoId, String ts, String rh, String ip, String extra) throws SigningException {
        StringBuilder signatureBuilder = new StringBuilder();
        // The remainder must be at least 22 characters long, and ts and rh at least 10, or
        // substring throws StringIndexOutOfBoundsException.
        signatureBuilder.append(videoId.substring(0, 22));
        signatureBuilder.append(ts.substring(0, 10));
        signatureBuilder.append(rh.substring(0, 10));
        char ipCh = ip.charAt(0);
        // A space marks the older id format, whose marker is left out of the hash input.
        if (ipCh != ' ') {
            signatureBuilder.append(ipCh);
        }
        signatureBuilder.append(extra);
        return md5Base64(signatureBuilder.toString());
    }

    public String sign(String videoId, int rh) throws SigningException {
        if (videoId == null) {
            return null;
        }

        long now;
        String ip;
        // Ids starting "04" or "14" take the older path. Any other id must hold ten digits at
        // positions 2 to 11, or parseLong throws NumberFormatException.
        boolean newFormat = !videoId.matches("^[0-1]4.*");
        if (newFormat) {
            ip = "2";
            now = Long.parseLong(videoId.substring(2, 12));
        } else {
            ip = " ";
            now = System.currentTimeMillis() / 1000;
        }

        String ts = String.format("%010d", now + 3600); // expire in 1 hour
        String rhStr = String.format("%010d", Math.abs(rh));

        String base;
        if (newFormat) {
            // Example: with now 1000000000 and rh 42, ts is "1000003600" and rhStr is
            // "0000000042". A new-format id keeps 22 characters, then ts, rhStr and "2".
            base = videoId.substring(0, 22) + ts + rhStr + ip;
        } else {
            base = videoId.substring(0, 23) + ts + rhStr;
        }

        String encoded = signParts(
                newFormat ? videoId.substring(22) : videoId.substring(24),
                ts, rhStr, ip, "<SIGNING_SECRET>");
        return base + encoded;
    }

    public String signRandom(String videoId) throws SigningException {
        Random random = new Random();
        return sign(videoId, Math.abs(random.nextInt()));
    }
}
