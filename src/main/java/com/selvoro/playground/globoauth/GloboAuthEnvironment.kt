/*
 * Lists the environments that initialize maps one-to-one onto GloboID environments.
 */
package com.selvoro.playground.globoauth

enum class GloboAuthEnvironment {
    DEV, QA, PROD
}
