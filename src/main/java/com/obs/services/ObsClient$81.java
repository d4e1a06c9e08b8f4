/*
 * Holds a SetBucketDirectColdAccessRequest until a() runs, then passes it to the client's b
 * overload and returns the HeaderResponse, leaving ServiceException to the caller.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.HeaderResponse;
import com.obs.services.model.SetBucketDirectColdAccessRequest;

class ObsClient$81 extends ObsClient.ActionCallbackWithResult<HeaderResponse> {
    final ObsClient client;
    final SetBucketDirectColdAccessRequest request;

    ObsClient$81(ObsClient client, SetBucketDirectColdAccessRequest request) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public HeaderResponse a() throws ServiceException {
        return this.client.b(this.request);
    }
}
