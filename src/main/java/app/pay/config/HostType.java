/*
 * Host kinds whose names are the keys of BuildTypeHolder's URL map.
 */
package app.pay.config;

public enum HostType {
    GateWay("gateWay"),//支付网关
    CashierUrl("cashierUrl");//收银台URL
    HostType(String type) {
    }
}
