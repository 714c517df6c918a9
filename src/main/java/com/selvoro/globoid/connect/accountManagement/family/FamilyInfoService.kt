package com.selvoro.globoid.connect.accountManagement.family

/** The signed-in user's family: as its owner, as a member, or none. */
internal interface FamilyInfoService {
    fun getFamilyInfo(familyInfoResult: FamilyInfoResult)
}
