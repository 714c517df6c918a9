/*
 * Implements the kids operations by handing each one to its own request service inside a new
 * coroutine. Every public method launches on the IO dispatcher, runs the service call, and reports
 * success or the caught exception through the callback, so callbacks run on an IO worker thread,
 * not the caller's. The methods share no mutable state, so calls may overlap and their callbacks
 * can arrive in any order.
 */
package com.selvoro.globoid.connect.kids

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.kids.request.CreateKid
import com.selvoro.globoid.connect.kids.request.DeleteKid
import com.selvoro.globoid.connect.kids.request.UpdateKid
import com.selvoro.globoid.connect.kids.response.Kid
import com.selvoro.globoid.connect.kids.service.CreateKidService
import com.selvoro.globoid.connect.kids.service.CreateKidServiceProvider
import com.selvoro.globoid.connect.kids.service.DeleteKidService
import com.selvoro.globoid.connect.kids.service.DeleteKidServiceProvider
import com.selvoro.globoid.connect.kids.service.ListKidsService
import com.selvoro.globoid.connect.kids.service.ListKidsServiceProvider
import com.selvoro.globoid.connect.kids.service.UpdateKidService
import com.selvoro.globoid.connect.kids.service.UpdateKidServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one service per operation; each is used only by the matching method.
 */
internal class KidsServiceImpl(
    private val listKidsService: ListKidsService,
    private val createKidService: CreateKidService,
    private val updateKidService: UpdateKidService,
    private val deleteKidService: DeleteKidService
) : KidsService {

    companion object {
        /**
         * Each default builds its own AccountServiceProvider from context, so four are created
         * when no services are passed; callers can supply ready services instead.
         */
        fun create(context: Context,
                   listKidsService: ListKidsService = ListKidsServiceProvider(AccountServiceProvider(context)).provide(),
                   createKidService: CreateKidService = CreateKidServiceProvider(AccountServiceProvider(context)).provide(),
                   updateKidService: UpdateKidService = UpdateKidServiceProvider(AccountServiceProvider(context)).provide(),
                   deleteKidService: DeleteKidService = DeleteKidServiceProvider(AccountServiceProvider(context)).provide()): KidsService =
            KidsServiceImpl(
                listKidsService,
                createKidService,
                updateKidService,
                deleteKidService
            )
    }

    override fun list(listKidsCallback: (Result<List<Kid>>) -> Unit) {
        // The scope is made per call and its Job is not kept, so the work is not tied to any
        // caller lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    listKidsService.execute()
                }

                // Reached only when execute returns; an exception thrown by the callback itself is
                // caught below, making the callback run again with a failure.
                listKidsCallback(Result.success(result))
            } catch (exception: Exception) {
                // Any Exception from the service becomes a failure Result; throwables that are not
                // Exceptions are not caught here.
                listKidsCallback(Result.failure(exception))
            }
        }
    }

    override fun create(
        nickname: String,
        ageGroup: Int,
        gender: String,
        kidsCallback: (Result<Unit>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.IO) {
                    // CreateKid receives nickname, ageGroup and gender in that order, passed
                    // through without any checks.
                    createKidService.execute(
                        CreateKid(
                            nickname,
                            ageGroup,
                            gender
                        )
                    )
                }

                // Success carries only Unit, so callers learn that the request finished without an
                // exception but get no data back.
                kidsCallback(Result.success(Unit))
            } catch (exception: Exception) {
                kidsCallback(Result.failure(exception))
            }
        }
    }

    override fun update(kid: Kid, kidsCallback: (Result<Unit>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.IO) {
                    // Only these four Kid fields are sent, with globoid identifying which profile
                    // to change.
                    updateKidService.execute(
                        UpdateKid(
                            kid.globoid,
                            kid.nickname,
                            kid.ageGroup,
                            kid.gender
                        )
                    )
                }

                kidsCallback(Result.success(Unit))
            } catch (exception: Exception) {
                kidsCallback(Result.failure(exception))
            }
        }
    }

    override fun delete(globoId: String, kidsCallback: (Result<Unit>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.IO) {
                    // Only the id is sent; an empty or unknown id is passed through unchecked, and
                    // any resulting exception reaches the callback as a failure.
                    deleteKidService.execute(DeleteKid(globoId))
                }

                kidsCallback(Result.success(Unit))
            } catch (exception: Exception) {
                kidsCallback(Result.failure(exception))
            }
        }
    }
}
