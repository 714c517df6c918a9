package br.com.alsavel.android.auth.data.sso;

/**
 * Body of the logout answer; its content is not read.
 */
public class SSOLogoutResponse {
}
