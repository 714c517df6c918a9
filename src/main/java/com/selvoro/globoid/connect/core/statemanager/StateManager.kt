package com.selvoro.globoid.connect.core.statemanager

/**
 * Values are addressed only by their Class. There is no separate key, so each type holds at most
 * one stored value.
 */
interface StateManager {


    /**
     * Retrieval of the immplementationn of a generic interface from the storage.
     *
     * @param type the instance of the interface that you want to retrieve
     * @return an instance of the provided type. Null if there is no implementation
     * in the storage
     */
    fun <T> getInterface(type: Class<T>): T?


    /**
     * Retrieval of a generic value from the storage.
     *
     * @param type the instance of the value that you want to get
     * @param defaultValue value of type `T` returned in case there is no
     * value serialiazed in the storage. Default is `null`.
     * @return value the generic value. Null if there is none in storage
     */
    fun <T> get(type: Class<T>, defaultValue: T? = null): T?


    /**
     * Serialization of a generic value into storage. If there is already a value
     * stored (with the same `key`), then it will be overwritten.
     *
     * @param value the value to be serialized
     * @param type the type of `value`.
     */
    fun <T> put(value: T, type: Class<T>)


    /**
     * Removes values from storage, if they were stored there.
     */
    fun clear()


}
