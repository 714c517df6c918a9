/*
 * Defines the contract for deciding on and building in-app review prompts. init must run before
 * instance is read, because reading the lateinit property earlier throws.
 */
package com.selvoro.globosatplay.app_review

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig

interface AppReviewManager {
    fun shouldShowDialog() : Int
    fun dialogAlreadyShowed() : Boolean
    fun setActivity(activity: Activity?)
    fun getAppReviewFirstDialog(): Dialog?
    fun getAppReviewSecondDialog(): Dialog?
    fun preLoad(appReviewConfig: AppReviewConfig, callback: ReviewManagerCallback)

    companion object {
        lateinit var instance: AppReviewManager
        fun init(context: Context) {
            instance = AppReviewManagerImpl(context)
        }
    }
}
