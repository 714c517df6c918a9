/*
 * Runs each team registration service call on a new IO coroutine and publishes the outcome into
 * per-topic LiveData, which callers observe through the accessor methods. Each request method
 * awaits a deferred response within a 4000 ms timeout, then passes the body or a status code to a
 * private post helper. The helpers use postValue, so results produced on the background thread
 * reach main-thread observers. Error codes from several calls share the checkVoteError stream, so
 * its observers cannot tell by the stream alone which call failed. A single lazily created
 * instance is kept in the companion object.
 */
package br.com.quasara.android.subscriber_club_lib.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.quasara.android.subscriber_club_lib.core.data.remote.TeamRegistrationService
import br.com.quasara.android.subscriber_club_lib.core.data.remote.TeamRegistrationServiceFactory
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Availability
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.State
import br.com.quasara.android.subscriber_club_lib.core.domain.model.TeamList
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse
import br.com.quasara.android.subscriber_club_lib.core.domain.repository.TeamRegistrationRepository
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import br.com.quasara.android.subscriber_club_lib.core.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The service is supplied by the caller; getInstance supplies one built by
 * TeamRegistrationServiceFactory.
 */
class TeamRegistrationRepositoryImpl(private val service: TeamRegistrationService) :
    TeamRegistrationRepository {
    
    /**
     * Each MutableLiveData stays private and is handed out only as LiveData through its accessor,
     * so only this class writes values.
     */
    private val availability = MutableLiveData<Availability>()
    private val states = MutableLiveData<List<State>>()
    private val cities = MutableLiveData<List<City>>()
    private val teams = MutableLiveData<TeamList>()
    private val userVote = MutableLiveData<VoteCheckResponse>()
    /**
     * Both vote result streams carry an HTTP status code, or 503 when the call throws.
     */
    private val voteResponse = MutableLiveData<Int>()
    private val voteUpdateResponse = MutableLiveData<Int>()
    /**
     * Only getTeams writes here, and only from its catch block; an empty getTeams body goes to
     * checkVoteError instead.
     */
    private val teamListError = MutableLiveData<Int>()
    /**
     * Receives codes from getStates, getTeams, voteCheck and backPressed. An empty body posts its
     * HTTP status, a getStates or voteCheck failure posts 2002, and back press posts 9999999.
     */
    private val checkVoteError = MutableLiveData<Int>()
    
    override fun availability(): LiveData<Availability> = availability
    
    override fun backPressed() {
        // posts a sentinel error code to the vote check error observers
        postCheckVoteError(Constants.BACK_ERROR_CODE)
    }
    
    override fun checkAvailability() {
        CoroutineScope(Dispatchers.IO).launch {
            // The try sits inside withTimeout, so a timeout raised at await is a
            // TimeoutCancellationException caught by the catch block like any other exception.
            withTimeout(4000) {
                try {
                    service.checkAvailabilityAsync().await()
                        .apply {
                            // An unsuccessful response posts nothing, so observers keep the last
                            // availability; only a thrown exception posts Availability(false).
                            if (isSuccessful) {
                                // body() can be null here, and postAvailability accepts and posts
                                // null.
                                postAvailability(body())
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    postAvailability(Availability(false))
                }
            }
        }
    }
    
    override fun states(): LiveData<List<State>> = states
    
    override fun getStates() {
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(4000) {
                try {
                    service.getStatesAsync().await()
                        .apply {
                            // A response without a body posts its status code as an error; for
                            // example, a 404 with no body posts 404 to checkVoteError.
                            if (body() != null) {
                                postStates(body()!!)
                            } else {
                                postCheckVoteError(code())
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    postCheckVoteError(Constants.USER_VOTE_ERROR)
                }
            }
        }
    }
    
    override fun cities(): LiveData<List<City>> = cities
    
    override fun getCities(stateId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(4000) {
                try {
                    service.getCitiesAsync(stateId).await()
                        .apply { body()?.let { postCities(it) } }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    
    override fun teams(): LiveData<TeamList> = teams
    
    override fun getTeams() {
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(4000) {
                try {
                    service.getTeamsAsync().await()
                        .apply {
                            // Empty bodies and exceptions go to different streams: an empty body
                            // posts its status code to checkVoteError, while an exception posts
                            // TEAM_LIST_ERROR to teamListError.
                            if (body() != null) {
                                postTeams(body()!!)
                            } else {
                                postCheckVoteError(code())
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    postTeamLisError(Constants.TEAM_LIST_ERROR)
                }
            }
        }
    }
    
    override fun userVote(): LiveData<VoteCheckResponse> = userVote
    
    override fun voteCheck(authorization: String) {
        with(Logger.instance) {
            log(TAG, "voteCheck()")
        }
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(4000) {
                try {
                    with(Logger.instance) {
                        log(TAG, "voteCheck().service.voteCheckAsync().await()")
                    }
                    service.voteCheckAsync(authorization).await()
                        .apply {
                            // A body is posted whatever the status code; only a missing body turns
                            // into an error code.
                            if (body() != null) {
                                postVote(body()!!)
                            } else {
                                postCheckVoteError(code())
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    postCheckVoteError(Constants.USER_VOTE_ERROR)
                }
            }
        }
    }
    
    override fun voteResponse(): LiveData<Int> = voteResponse
    
    override fun vote(authorization: String, newVote: NewVote) {
        with(Logger.instance) {
            log(TAG, "vote(newVote: ${newVote.teamId})")
        }
        // setValue must run on the main thread, so vote has to be called from it; the reset makes
        // observers see null before the new status arrives.
        voteResponse.value = null
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(4000) {
                try {
                    service.voteAsync(authorization, newVote).await()
                        .also { response -> postVoteResponse(response.code()) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 503 covers any thrown exception, including the 4000 ms timeout.
                    postVoteResponse(503)
                }
            }
        }
    }
    
    override fun voteUpdateResponse(): LiveData<Int> = voteUpdateResponse
    
    override fun voteUpdate(authorization: String, updateVote: UpdateVote) {
        // Same main-thread reset as in vote, so observers receive null before the new status code.
        voteUpdateResponse.value = null
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(4000) {
                try {
                    service.voteUpdateAsync(authorization, updateVote).await()
                        .also { response -> postVoteUpdateResponse(response.code()) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    postVoteUpdateResponse(503)
                }
            }
        }
    }
    
    override fun teamListError(): LiveData<Int> = teamListError
    
    override fun checkVoteError(): LiveData<Int> = checkVoteError
    
    private fun postAvailability(availability: Availability?) {
        this.availability.postValue(availability)
    }
    
    private fun postStates(stateList: List<State>) {
        states.postValue(stateList)
    }
    
    private fun postCities(cityList: List<City>) {
        cities.postValue(cityList)
    }
    
    private fun postTeams(teamList: TeamList) {
        teams.postValue(teamList)
    }
    
    /**
     * Logs the selected team and team fields before publishing the vote check result.
     */
    private fun postVote(userVote: VoteCheckResponse) {
        with(Logger.instance) {
            log(TAG, "postVote(vote:${userVote.selectedTeam}, hasVoted: ${userVote.team})")
        }
        
        this.userVote.postValue(userVote)
    }
    
    private fun postVoteResponse(voteResponse: Int) {
        this.voteResponse.postValue(voteResponse)
    }
    
    private fun postVoteUpdateResponse(voteUpdateResponse: Int) {
        this.voteUpdateResponse.postValue(voteUpdateResponse)
    }
    
    private fun postTeamLisError(error: Int) {
        teamListError.postValue(error)
    }
    
    private fun postCheckVoteError(error: Int) {
        // Every code posted to checkVoteError is logged first, whichever call produced it.
        with(Logger.instance) { log(TAG, "postCheckVoteError(error:$error)") }
        checkVoteError.postValue(error)
    }
    
    companion object {
        const val TAG = "TeamRegistRepository"
        
        /**
         * Holds the shared repository once getInstance has built it.
         */
        private var instance: TeamRegistrationRepositoryImpl? = null
        
        /**
         * The first call builds the service and repository; later calls return that same object.
         */
        fun getInstance(): TeamRegistrationRepositoryImpl {
            if (instance == null) {
                val service =
                    TeamRegistrationServiceFactory.make()
                
                instance =
                    TeamRegistrationRepositoryImpl(
                        service
                    )
            }
            
            // instance is non-null here because the branch above assigns it whenever it was null.
            return instance!!
        }
    }
}
