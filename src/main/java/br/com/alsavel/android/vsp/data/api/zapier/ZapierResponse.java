/*
 * Holds the status value from the webhook reply. The no-argument constructor leaves it null until
 * it is set.
 */
package br.com.alsavel.android.vsp.data.api.zapier;

public class ZapierResponse {
    public String status;

    public ZapierResponse() {
    }

    public ZapierResponse(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ZapierResponse{" +
                "status='" + status + '\'' +
                '}';
    }
}
