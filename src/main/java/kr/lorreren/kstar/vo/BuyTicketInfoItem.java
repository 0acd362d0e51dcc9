/*
 * Holds one purchasable ticket offer: product id, ticket and bonus counts, an integer price and
 * its billing-library SkuDetails.
 */
package kr.lorreren.kstar.vo;

import com.anjlab.android.iab.v3.SkuDetails;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString.
 */
@Data
public class BuyTicketInfoItem {

    String productId;
    int ticket_count;
    int bonus_count;
    int price;
    SkuDetails sku;

    public BuyTicketInfoItem(String productId, int ticket_count, int bonus_count, int price, SkuDetails sku) {
        this.productId = productId;
        this.ticket_count = ticket_count;
        this.bonus_count = bonus_count;
        this.price = price;
        this.sku = sku;
    }
}
