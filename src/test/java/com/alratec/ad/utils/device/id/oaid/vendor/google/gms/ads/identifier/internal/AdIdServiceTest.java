/*
 * Tests AdIdService.Stub.asInterface both ways. When no local interface is attached, it returns a
 * distinct proxy whose calls travel through a binder transaction to the service, carrying the
 * boolean argument and result each way. When one is attached, it returns the service itself, and a
 * null binder gives null.
 */
package com.alratec.ad.utils.device.id.oaid.vendor.google.gms.ads.identifier.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIdServiceTest {

    /** A service whose local interface is not attached, so callers go through Proxy and a real transaction. */
    private static class Service extends AdIdService.Stub {
        /**
         * Keeps the argument of the last isTrackingLimited call, so the test can check the value
         * that arrived on the service side.
         */
        boolean lastFlag;

        @Override
        public IBinder asBinder() {
            // The service is its own binder, so the proxy's asBinder is the service.
            return this;
        }

        @Override
        public String getAdvertisingId() {
            return "38400000-8cf0-11bd-b23e-10b96e40000d";
        }

        @Override
        public boolean isTrackingLimited(boolean enabled) {
            lastFlag = enabled;
            // Returning the negation shows the argument and result both crossed intact, rather
            // than a constant coming back.
            return !enabled;
        }
    }

    @Test
    public void readsIdAndTrackingFlagThroughBinderTransaction() throws RemoteException {
        Service service = new Service();
        AdIdService proxy = AdIdService.Stub.asInterface(service);
        assertNotSame(service, proxy);
        assertSame(service, proxy.asBinder());

        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", proxy.getAdvertisingId());
        assertTrue(proxy.isTrackingLimited(false));
        assertFalse(service.lastFlag);
        assertFalse(proxy.isTrackingLimited(true));
        assertTrue(service.lastFlag);
    }

    @Test
    public void asInterfaceGivesLocalServiceAndNullForNullBinder() {
        Service service = new Service();
        // With the local interface attached under this descriptor, asInterface skips the proxy.
        service.attachInterface(service, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        assertSame(service, AdIdService.Stub.asInterface(service));
        assertNull(AdIdService.Stub.asInterface(null));
    }
}
