/*
 * Plain holder for order data that PluginManager passes to plugins on order creation and on
 * payment success.
 */
package com.dorrivan.integrate.plugin;

public class PluginPayParams {
    // 订单id
    private String orderId;
    // 商品名称
    private String productName;
    // 商品price
    private String productMoney;

    public String getOrderId() {
        return orderId;
    }

    /**
     * The price is a String, so any parsing or formatting is left to the code that sets or reads
     * it.
     */
    public String getProductMoney() {
        return productMoney;
    }

    public String getProductName() {
        return productName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductMoney(String productMoney) {
        this.productMoney = productMoney;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
