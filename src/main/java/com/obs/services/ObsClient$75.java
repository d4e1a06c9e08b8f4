/*
 * Holds a SetBucketFSStatusRequest for later execution; a() passes it to the client's b method and
 * returns that HeaderResponse.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.HeaderResponse;
import com.obs.services.model.fs.SetBucketFSStatusRequest;

class ObsClient$75 extends ObsClient.ActionCallbackWithResult<HeaderResponse> {
    final ObsClient client;
    final SetBucketFSStatusRequest request;

    ObsClient$75(ObsClient client, SetBucketFSStatusRequest request) {
        // The qualified super call makes the given client the enclosing instance of this inner
        // callback.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public HeaderResponse a() throws ServiceException {
        return this.client.b(this.request);
    }
}
