// Stand-in for Samsung multiscreen's Result (com.samsung.multiscreen, served by no registry): the
// answer to an asynchronous request to a TV.
package com.samsung.multiscreen;

public interface Result<T> {
    void onSuccess(T value);

    void onError(Error error);
}
