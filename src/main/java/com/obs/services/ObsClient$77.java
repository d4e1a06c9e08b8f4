/*
 * Turns a DropFileRequest into a DeleteObjectRequest when a() runs, passes that to the client's b
 * method and casts the returned value to DropFileResult.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.internal.utils.ServiceUtils;
import com.obs.services.model.DeleteObjectRequest;
import com.obs.services.model.fs.DropFileRequest;
import com.obs.services.model.fs.DropFileResult;

class ObsClient$77 extends ObsClient.ActionCallbackWithResult<DropFileResult> {
    final ObsClient client;
    final DropFileRequest request;

    ObsClient$77(ObsClient client, DropFileRequest request) {
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public DropFileResult a() throws ServiceException {
        // Runs before any request is built, handing the drop request's c() value and the message
        // objectKey is null to ServiceUtils.b.
        ServiceUtils.b(this.request.c(), "objectKey is null");
        // The delete request takes the drop request's b(), c() and d() values in that order.
        return (DropFileResult)this.client.b(new DeleteObjectRequest(this.request.b(), this.request.c(), this.request.d()));
    }
}
