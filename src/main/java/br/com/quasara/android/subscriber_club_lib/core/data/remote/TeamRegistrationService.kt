/*
 * Retrofit description of the team-vote HTTP API, built by TeamRegistrationServiceFactory. Every
 * call returns a Deferred, which callers await inside a coroutine before reading the Response for
 * status and body, so a non-2xx code does not throw. The vote check, create and update calls need
 * a caller-supplied Authorization header.
 */
package br.com.quasara.android.subscriber_club_lib.core.data.remote

import br.com.quasara.android.subscriber_club_lib.core.domain.model.Availability
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.State
import br.com.quasara.android.subscriber_club_lib.core.domain.model.TeamList
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TeamRegistrationService {
    /**
     * A leading slash makes the path resolve from the host root, so any path in the base address
     * is dropped.
     */
    @GET("/v2/availability/")
    fun checkAvailabilityAsync(): Deferred<Response<Availability>>

    @GET("/v2/states/")
    fun getStatesAsync(): Deferred<Response<List<State>>>

    /**
     * stateId fills the path segment, so 5 requests /v2/states/5/cities/.
     */
    @GET("/v2/states/{stateId}/cities/")
    fun getCitiesAsync(@Path("stateId") stateId: Int): Deferred<Response<List<City>>>

    @GET("/v2/teams/")
    fun getTeamsAsync(): Deferred<Response<TeamList>>

    @GET("/v2/vote/check/")
    fun voteCheckAsync(@Header("Authorization") authorization: String): Deferred<Response<VoteCheckResponse>>

    @POST("/v2/vote/")
    fun voteAsync(@Header("Authorization") authorization: String, @Body newVote: NewVote): Deferred<Response<Void>>

    @PUT("/v2/vote/")
    fun voteUpdateAsync(@Header("Authorization") authorization: String, @Body updateVote: UpdateVote): Deferred<Response<Void>>
}
