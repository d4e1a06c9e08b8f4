/*
 * Holds a GetBucketFSStatusRequest until a() runs, then passes it to the client's b overload and
 * returns the GetBucketFSStatusResult, letting any ServiceException reach the caller.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.fs.GetBucketFSStatusRequest;
import com.obs.services.model.fs.GetBucketFSStatusResult;

class ObsClient$76 extends ObsClient.ActionCallbackWithResult<GetBucketFSStatusResult> {
    final ObsClient client;
    final GetBucketFSStatusRequest request;

    ObsClient$76(ObsClient client, GetBucketFSStatusRequest request) {
        // Binds this inner callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public GetBucketFSStatusResult a() throws ServiceException {
        return this.client.b(this.request);
    }
}
