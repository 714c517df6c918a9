/*
 * Pairs each user category with the string value it carries.
 */
package com.selvoro.globosatplay.player

enum class UserType(val value: String) {
    ANONYMOUS("anonimo"),
    SUBSCRIBER("assinante"),
    FREE("nao_assinante")
}
