/*
 * Captures two strings and, when a() runs, passes them in the same order to the client's p method,
 * returning its ReadAheadQueryResult.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.ReadAheadQueryResult;

class ObsClient$80 extends ObsClient.ActionCallbackWithResult<ReadAheadQueryResult> {
    final ObsClient client;
    final String first;
    final String second;

    ObsClient$80(ObsClient client, String first, String second) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.first = first;
        this.second = second;
    }

    @Override
    public ReadAheadQueryResult a() throws ServiceException {
        return this.client.p(this.first, this.second);
    }
}
