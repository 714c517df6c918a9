// Stand-in for the push helper's API environment (com.example.urbanairshipapi, served by no
// registry): the base URL of the association API. The system property urbanairshipapi.endpoint
// replaces it, so runs and tests send to this machine.
package com.example.urbanairshipapi;

public enum ApiEnvironment {
    PROD("https://urbanairship-api.example");

    public static final String ENDPOINT_PROPERTY = "urbanairshipapi.endpoint";

    private final String defaultEndpoint;

    ApiEnvironment(String defaultEndpoint) {
        this.defaultEndpoint = defaultEndpoint;
    }

    String endpoint() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY, defaultEndpoint);
        return endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }
}
