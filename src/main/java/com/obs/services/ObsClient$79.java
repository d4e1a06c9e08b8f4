/*
 * Captures two strings and, when a() runs, passes them in the same order to the client's m method,
 * returning its ReadAheadResult.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.ReadAheadResult;

class ObsClient$79 extends ObsClient.ActionCallbackWithResult<ReadAheadResult> {
    final ObsClient client;
    final String first;
    final String second;

    ObsClient$79(ObsClient client, String first, String second) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.first = first;
        this.second = second;
    }

    @Override
    public ReadAheadResult a() throws ServiceException {
        return this.client.m(this.first, this.second);
    }
}
