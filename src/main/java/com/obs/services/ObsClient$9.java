/*
 * Holds a SetBucketAclRequest and, when a() runs, checks it before handing it to the client's b
 * method and returning the HeaderResponse.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.HeaderResponse;
import com.obs.services.model.SetBucketAclRequest;

class ObsClient$9 extends ObsClient.ActionCallbackWithResult<HeaderResponse> {
    final ObsClient client;
    final SetBucketAclRequest request;

    ObsClient$9(ObsClient client, SetBucketAclRequest request) {
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public HeaderResponse a() throws ServiceException {
        // The request is rejected only when c() and d() are both null, so at least one must be
        // set; the message names them CannedACL and AccessControlList.
        if (this.request.c() == null && this.request.d() == null) {
            throw new IllegalArgumentException("Both CannedACL and AccessControlList is null");
        }
        return this.client.b(this.request);
    }
}
