/*
 * Fixed once built: the constructor sets whether the role is VIP, its level and its potential, and
 * only getters follow. There are no range checks on the level or the potential.
 */
package com.dorrivan.integrate.bean;

/**
 * The VIP state the SDK server keeps for the current role.
 */
public class VipInfo {
    private boolean vip;
    private int vipLevel;
    private int vipPotential;

    public VipInfo(boolean vip, int vipLevel, int vipPotential) {
        this.vip = vip;
        this.vipLevel = vipLevel;
        this.vipPotential = vipPotential;
    }

    public boolean isVip() {
        return vip;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipPotential() {
        return vipPotential;
    }
}
