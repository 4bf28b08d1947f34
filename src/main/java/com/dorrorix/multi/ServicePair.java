/*
 * Holds a ServiceHandler and a ServiceConfig together in final fields as a ServiceBinding, with no
 * behavior of its own.
 */
package com.dorrorix.multi;

public final class ServicePair implements ServiceBinding {
    
    public final ServiceHandler handler;
    public final ServiceConfig config;

    public ServicePair(ServiceHandler handler, ServiceConfig config) {
        super();
        this.handler = handler;
        this.config = config;
    }
}
