/*
 * A plain holder the game fills with setters before startPay; nothing here checks or converts any
 * value. PyManager sends orderId (as transactionId), productId and money when it asks for pay
 * ways. SDKHelper.paySuccess logs the order id and copies orderId, money and productName to the
 * plugins.
 */
package com.dorrivan.integrate.bean;

/**
 * Order data the game hands to startPay. Every field but the count is a string, and unset fields
 * stay null.
 */
public class PayParams {
    /**
     * The game's own order id; the pay-ways request sends it under the name transactionId.
     */
    private String orderId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String exchangeRate;
    private String roleBalance;
    private String roleVIPLevel;
    private String roleParty;
    /**
     * Kept as text, so the amount goes out exactly as the game wrote it, with no parsing or
     * rounding here.
     */
    private String money;
    private String coinType;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * The only primitive field, so an unset count reads as 0 rather than null.
     */
    private int count;
    /**
     * rExInfo and oExInfo are free-form strings; this class imposes no format on them.
     */
    private String rExInfo;
    private String oExInfo;
    private String channelProductId;
    /**
     * Like money, the price is held as text.
     */
    private String channelProductPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public String getMoney() {
        return money;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * The getter names keep the field's lower-case first letter: getrExInfo and getoExInfo.
     */
    public String getrExInfo() {
        return rExInfo;
    }

    public String getoExInfo() {
        return oExInfo;
    }

    /**
     * Each setter stores the reference as given, so passing null clears a field.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setRoleParty(String roleParty) {
        this.roleParty = roleParty;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public void setChannelProductPrice(String channelProductPrice) {
        this.channelProductPrice = channelProductPrice;
    }
}
