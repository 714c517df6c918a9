/*
 * Produces the use cases that link and unlink a user with remote push notifications. Both public
 * creators pair a freshly constructed UrbanAirshipManager with a repository built by
 * createRepository, which reads two string resources from the context and hands them to
 * NotificationUserAssociationManager.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.notification.remote.NotificationUserAssociationManager
import br.com.alsavel.android.vsp.data.manager.notification.remote.UrbanAirshipManager
import br.com.alsavel.android.vsp.domain.notification.remote.association.NotificationUserAssociationRepository
import br.com.alsavel.android.vsp.domain.notification.remote.association.associateuser.AssociateUserNotification
import br.com.alsavel.android.vsp.domain.notification.remote.association.disassociateuser.DisassociateUserNotification

class NotificationAssociationFactory {
    companion object {
        fun createAssociation(context: Context): AssociateUserNotification {
            // Constructs UrbanAirshipManager directly instead of going through
            // UrbanAirshipManagerFactory as the status factories do.
            return AssociateUserNotification(
                    UrbanAirshipManager(),
                    createRepository(context))
        }

        fun createDisassociation(context: Context): DisassociateUserNotification {
            return DisassociateUserNotification(
                    UrbanAirshipManager(),
                    createRepository(context))
        }

        /**
         * Each call reads the resources again and constructs a separate repository, so an
         * association and a disassociation use case never share one instance.
         */
        private fun createRepository(context: Context): NotificationUserAssociationRepository {
            val authorizationToken = context.resources.getString(R.string.authorization_token)
            val productSlug = context.resources.getString(R.string.product_slug_airship_api)
            return NotificationUserAssociationManager(authorizationToken, productSlug)
        }
    }
}
