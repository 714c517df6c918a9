package tv.com.selvoro.globocastsdk.api.auth

/**
 * The app's side of a device authentication: asked for the signed-in user's glbId for a
 * service, it answers through the responder.
 */
interface GlobocastAuthProvider {
    interface Responder {
        fun respond(glbId: String)
    }

    fun onRequestGlbId(serviceId: String, responder: Responder)
}
