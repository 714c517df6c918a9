/*
 * Holds one report's contact, message, device and app details; ip may be null, and the last five
 * fields can be reassigned.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

data class Report(val email: String, val subject: Subject, val message: String,
                  val rooted: Boolean, val ip: String?, val appVersion: String,
                  val duid: String, val soName: String, val soVersion: String,
                  val deviceModel: String, var name: String, var profileEmail: String,
                  var peid: String, var ueid: String, var authorizer: String)
