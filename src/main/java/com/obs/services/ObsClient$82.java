/*
 * Defers a call on a BaseBucketRequest: a() passes it to the client's N method and returns the
 * BucketDirectColdAccess it yields.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.BaseBucketRequest;
import com.obs.services.model.BucketDirectColdAccess;

class ObsClient$82 extends ObsClient.ActionCallbackWithResult<BucketDirectColdAccess> {
    final ObsClient client;
    final BaseBucketRequest request;

    ObsClient$82(ObsClient client, BaseBucketRequest request) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public BucketDirectColdAccess a() throws ServiceException {
        return this.client.N(this.request);
    }
}
