/*
 * Defers a ReadAheadRequest: a() forwards it to the client's b method and returns the
 * ReadAheadResult, with any ServiceException left to the caller.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.ReadAheadRequest;
import com.obs.services.model.ReadAheadResult;

class ObsClient$78 extends ObsClient.ActionCallbackWithResult<ReadAheadResult> {
    final ObsClient client;
    final ReadAheadRequest request;

    ObsClient$78(ObsClient client, ReadAheadRequest request) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public ReadAheadResult a() throws ServiceException {
        return this.client.b(this.request);
    }
}
