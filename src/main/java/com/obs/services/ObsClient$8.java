/*
 * Defers a call on a BaseBucketRequest: a() passes it to the client's L method and returns the
 * AccessControlList that call yields.
 */
package com.obs.services;

import com.obs.services.internal.ServiceException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.BaseBucketRequest;

class ObsClient$8 extends ObsClient.ActionCallbackWithResult<AccessControlList> {
    final ObsClient client;
    final BaseBucketRequest request;

    ObsClient$8(ObsClient client, BaseBucketRequest request) {
        // Binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
        this.request = request;
    }

    @Override
    public AccessControlList a() throws ServiceException {
        return this.client.L(this.request);
    }
}
