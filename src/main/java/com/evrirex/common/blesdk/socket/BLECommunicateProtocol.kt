/*
 * Names the method strings that go in socket messages, covering connect, discover, server listing,
 * notifications, writes, ping, version queries and closing.
 */
package com.evrirex.common.blesdk.socket

interface BLECommunicateProtocol {
    companion object {
        const val PROTOCOL_CONNECT = "connect"
        const val PROTOCOL_GET_SERVER = "getServers"
        const val PROTOCOL_NOTIFICATION = "startNotifications"
        const val PROTOCOL_WRITE = "write"
        const val PROTOCOL_CLOSEWEBSOCKET = "closeWebSocket"
        const val PROTOCOL_PING = "ping"
        const val PROTOCOL_GET_VERSION = "getVersion"
        const val PROTOCOL_DISCOVER = "discover"
    }
}
