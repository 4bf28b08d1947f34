// Stand-in (WindMill mediation SDK, not served): a custom adapter's bid.
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
