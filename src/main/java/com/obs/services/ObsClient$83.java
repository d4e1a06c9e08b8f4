/*
 * Defers a call on a BaseBucketRequest: a() passes it to the client's D method and returns the
 * HeaderResponse it yields.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.BaseBucketRequest;
import com.obs.services.model.HeaderResponse;

class ObsClient$83 extends ObsClient.ActionCallbackWithResult<HeaderResponse> {
    final ObsClient client;
    final BaseBucketRequest request;

    ObsClient$83(ObsClient client, BaseBucketRequest request) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public HeaderResponse a() throws ServiceException {
        return this.client.D(this.request);
    }
}
