/*
 * Holds one Wi-Fi connection snapshot (IP, subnet, gateway, DNS, SSID and MAC address) as strings,
 * and is Serializable.
 */
package kr.lorreren.kstar.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class WifiInformation implements Serializable {

    /**
     * Given explicitly, so Java serialization does not compute it from the class shape.
     */
    private static final long serialVersionUID = -4835168041944895102L;

    private String ip;
    private String subnet;
    private String gateway;
    private String dns;
    private String ssid;
    private String mac_address;

    /**
     * Stores each argument as given, with no format check.
     */
    public WifiInformation(String ip, String subnet, String gateway, String dns, String ssid, String mac_address) {
        this.ip = ip;
        this.subnet = subnet;
        this.gateway = gateway;
        this.dns = dns;
        this.ssid = ssid;
        this.mac_address = mac_address;
    }

}
